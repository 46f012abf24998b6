// Stand-in of the host platform: type of a tag (e.g. TECHNO, RESEAU).
package org.cyberix.model.cpq.tags;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cpq_tag_type")
public class TagType extends BusinessEntity {
}
