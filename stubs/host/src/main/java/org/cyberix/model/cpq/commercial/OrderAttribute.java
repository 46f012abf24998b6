// Stand-in of the host platform: attribute value of an order product.
package org.cyberix.model.cpq.commercial;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.cpq.AttributeValue;

@Entity
@Table(name = "cpq_order_attribute")
public class OrderAttribute extends AttributeValue<OrderAttribute> {

    @ManyToOne
    @JoinColumn(name = "order_product_id")
    private OrderProduct orderProduct;

    public OrderProduct getOrderProduct() { return orderProduct; }
    public void setOrderProduct(OrderProduct orderProduct) { this.orderProduct = orderProduct; }
}
