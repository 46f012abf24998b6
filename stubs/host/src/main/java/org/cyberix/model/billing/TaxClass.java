// Stand-in of the host platform: tax class of an accounting article.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_tax_class")
public class TaxClass extends BusinessEntity {
}
