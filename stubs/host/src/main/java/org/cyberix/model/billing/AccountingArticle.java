// Stand-in of the host platform: accounting article with its tax class. Read by the project's JPQL and SQL only.
package org.cyberix.model.billing;

import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "billing_accounting_article")
public class AccountingArticle extends BusinessEntity {

    @Convert(converter = NumericBooleanConverter.class)
    private Boolean disabled;

    @ManyToOne
    @JoinColumn(name = "tax_class_id")
    private TaxClass taxClass;
}
