// Stand-in of the host platform: product lines (list).
package org.cyberix.service.cpq;

import jakarta.ejb.Stateless;

import org.cyberix.model.cpq.ProductLine;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class ProductLineService extends PersistenceService<ProductLine> {

    public ProductLineService() {
        super(ProductLine.class);
    }
}
