// Stand-in of the host platform: civility / legal entity type.
package org.cyberix.model.shared;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "adm_title")
public class Title extends BusinessEntity {
}
