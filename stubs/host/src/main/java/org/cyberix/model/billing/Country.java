// Stand-in of the host platform: country.
package org.cyberix.model.billing;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "billing_country")
public class Country extends BaseEntity {

    @Column(name = "country_code")
    private String countryCode;

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
}
