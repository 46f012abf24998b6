// Stand-in of the host platform: value of an attribute, stored in the column of its type.
package org.cyberix.model.cpq;

import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import org.cyberix.model.BaseEntity;

@MappedSuperclass
public abstract class AttributeValue<T extends AttributeValue<T>> extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "cpq_attribute_id")
    private Attribute attribute;

    @Column(name = "string_value", columnDefinition = "text")
    private String stringValue;

    @Column(name = "date_value")
    private Date dateValue;

    @Column(name = "double_value")
    private Double doubleValue;

    @Column(name = "boolean_value")
    private Boolean booleanValue;

    /** The value in the column that the attribute type uses. */
    public Object getValue() {
        if (attribute == null || attribute.getAttributeType() == null) {
            return stringValue;
        }
        return switch (attribute.getAttributeType()) {
            case DATE -> dateValue;
            case BOOLEAN -> booleanValue;
            case TOTAL, COUNT, NUMERIC, LIST_NUMERIC, INTEGER -> doubleValue;
            default -> stringValue;
        };
    }

    public Attribute getAttribute() { return attribute; }
    public void setAttribute(Attribute attribute) { this.attribute = attribute; }
    public String getStringValue() { return stringValue; }
    public void setStringValue(String stringValue) { this.stringValue = stringValue; }
    public Date getDateValue() { return dateValue; }
    public void setDateValue(Date dateValue) { this.dateValue = dateValue; }
    public Double getDoubleValue() { return doubleValue; }
    public void setDoubleValue(Double doubleValue) { this.doubleValue = doubleValue; }
    public Boolean getBooleanValue() { return booleanValue; }

    /** Also kept as text in string_value. */
    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
        this.stringValue = booleanValue == null ? null : booleanValue.toString();
    }
}
