// Stand-in of the host platform: maps a product (and optionally a charge) to an accounting article. Read by the project's JPQL and SQL only.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.catalog.ChargeTemplate;
import org.cyberix.model.cpq.Product;

@Entity
@Table(name = "billing_article_mapping_line")
public class ArticleMappingLine extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "product_id")
    private Product product;

    @ManyToOne
    @JoinColumn(name = "article_id")
    private AccountingArticle accountingArticle;

    @ManyToOne
    @JoinColumn(name = "charge_template_id")
    private ChargeTemplate chargeTemplate;
}
