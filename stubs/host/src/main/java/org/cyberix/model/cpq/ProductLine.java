// Stand-in of the host platform: product line (range) of a product.
package org.cyberix.model.cpq;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cpq_product_line")
public class ProductLine extends BusinessEntity {
}
