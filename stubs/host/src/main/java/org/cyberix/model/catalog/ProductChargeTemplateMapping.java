// Stand-in of the host platform: link between a product and one of its charges.
package org.cyberix.model.catalog;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.cpq.Product;

@Entity
@Table(name = "cpq_product_charge_template_mapping")
public class ProductChargeTemplateMapping extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "product_id")
    private Product product;

    @ManyToOne
    @JoinColumn(name = "charge_template_id")
    private ChargeTemplate chargeTemplate;

    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
    public ChargeTemplate getChargeTemplate() { return chargeTemplate; }
    public void setChargeTemplate(ChargeTemplate chargeTemplate) { this.chargeTemplate = chargeTemplate; }
}
