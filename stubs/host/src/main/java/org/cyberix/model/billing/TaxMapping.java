// Stand-in of the host platform: tax applicable to a tax class and a tax category. Read by the project's JPQL and SQL only.
package org.cyberix.model.billing;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.DatePeriod;

@Entity
@Table(name = "billing_tax_mapping")
public class TaxMapping extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "tax_class_id")
    private TaxClass chargeTaxClass;

    @ManyToOne
    @JoinColumn(name = "tax_category_id")
    private TaxCategory accountTaxCategory;

    @ManyToOne
    @JoinColumn(name = "tax_id")
    private Tax tax;

    @ManyToOne
    @JoinColumn(name = "seller_country_id")
    private Country sellerCountry;

    @ManyToOne
    @JoinColumn(name = "buyer_country_id")
    private Country buyerCountry;

    @Embedded
    private DatePeriod valid;

    private Integer priority;
}
