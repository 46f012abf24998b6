// Stand-in of the host platform: ISO 6523 ICD code of a registration number.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_iso_icd")
public class IsoIcd extends BusinessEntity {
}
