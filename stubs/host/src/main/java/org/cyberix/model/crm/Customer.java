// Stand-in of the host platform: customer, top of the account hierarchy.
package org.cyberix.model.crm;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.AccountEntity;

@Entity
@Table(name = "crm_customer")
public class Customer extends AccountEntity {
}
