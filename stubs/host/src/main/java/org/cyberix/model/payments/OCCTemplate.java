// Stand-in of the host platform: template of account operations (accounting scheme settings).
package org.cyberix.model.payments;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "ar_occ_template")
public class OCCTemplate extends BusinessEntity {
}
