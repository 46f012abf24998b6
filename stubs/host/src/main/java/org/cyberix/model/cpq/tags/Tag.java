// Stand-in of the host platform: tag of an offer or a product version, typed by a tag type.
package org.cyberix.model.cpq.tags;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cpq_tag")
public class Tag extends BusinessEntity {

    private String name;

    @ManyToOne
    @JoinColumn(name = "tag_type_id")
    private TagType tagType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public TagType getTagType() { return tagType; }
    public void setTagType(TagType tagType) { this.tagType = tagType; }
}
