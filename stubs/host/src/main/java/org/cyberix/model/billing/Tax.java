// Stand-in of the host platform: tax rate. Read by the project's JPQL and SQL only.
package org.cyberix.model.billing;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_tax")
public class Tax extends BusinessEntity {

    @Column(name = "tax_percentage")
    private BigDecimal percent;
}
