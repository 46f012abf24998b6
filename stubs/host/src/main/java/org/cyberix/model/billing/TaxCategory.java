// Stand-in of the host platform: tax category of an account (e.g. REGULAR).
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_tax_category")
public class TaxCategory extends BusinessEntity {
}
