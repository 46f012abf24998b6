// Stand-in of the host platform: reason for terminating a subscription or a service.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_subscrip_termin_reason")
public class SubscriptionTerminationReason extends BusinessEntity {
}
