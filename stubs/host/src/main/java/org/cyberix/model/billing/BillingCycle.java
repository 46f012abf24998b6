// Stand-in of the host platform: billing cycle.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_cycle")
public class BillingCycle extends BusinessEntity {
}
