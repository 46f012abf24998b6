// Stand-in of the host platform: offer of a commercial order, with its products.
package org.cyberix.model.cpq.commercial;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "cpq_order_offer")
public class OrderOffer extends BaseEntity {

    @OneToMany(mappedBy = "orderOffer")
    private List<OrderProduct> products = new ArrayList<>();

    /** The products, each once. */
    public List<OrderProduct> getProductswithoutDuplication() { return new ArrayList<>(new LinkedHashSet<>(products)); }

    public List<OrderProduct> getProducts() { return products; }
    public void setProducts(List<OrderProduct> products) { this.products = products; }
}
