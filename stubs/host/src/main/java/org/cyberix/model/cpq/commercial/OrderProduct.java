// Stand-in of the host platform: product of an order offer, with its attribute values.
package org.cyberix.model.cpq.commercial;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.cpq.ProductVersion;

@Entity
@Table(name = "cpq_order_product")
public class OrderProduct extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "order_offer_id")
    private OrderOffer orderOffer;

    @ManyToOne
    @JoinColumn(name = "product_version_id")
    private ProductVersion productVersion;

    @OneToMany(mappedBy = "orderProduct")
    private List<OrderAttribute> orderAttributes = new ArrayList<>();

    public OrderOffer getOrderOffer() { return orderOffer; }
    public void setOrderOffer(OrderOffer orderOffer) { this.orderOffer = orderOffer; }
    public ProductVersion getProductVersion() { return productVersion; }
    public void setProductVersion(ProductVersion productVersion) { this.productVersion = productVersion; }
    public List<OrderAttribute> getOrderAttributes() { return orderAttributes; }
    public void setOrderAttributes(List<OrderAttribute> orderAttributes) { this.orderAttributes = orderAttributes; }
}
