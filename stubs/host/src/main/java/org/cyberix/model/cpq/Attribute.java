// Stand-in of the host platform: definition of a product attribute.
package org.cyberix.model.cpq;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.cyberix.model.cpq.enums.AttributeTypeEnum;

@Entity
@Table(name = "cpq_attribute")
public class Attribute extends BusinessEntity {

    @Enumerated(EnumType.STRING)
    @Column(name = "attribute_type")
    private AttributeTypeEnum attributeType;

    public AttributeTypeEnum getAttributeType() { return attributeType; }
    public void setAttributeType(AttributeTypeEnum attributeType) { this.attributeType = attributeType; }
}
