// Stand-in of the host platform: definition of a custom field of an entity, a job or a custom table.
package org.cyberix.model.crm;

import java.util.Locale;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.cyberix.model.crm.custom.CustomFieldStorageTypeEnum;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;

@Entity
@Table(name = "crm_custom_field_tmpl")
public class CustomFieldTemplate extends BusinessEntity {

    @Enumerated(EnumType.STRING)
    @Column(name = "field_type")
    private CustomFieldTypeEnum fieldType;

    @Enumerated(EnumType.STRING)
    @Column(name = "storage_type")
    private CustomFieldStorageTypeEnum storageType;

    /** Entity (or "JobInstance_<job>", "CE_<table>") the field applies to. */
    @Column(name = "applies_to")
    private String appliesTo;

    @Column(name = "default_value")
    private String defaultValue;

    @Column(name = "value_required")
    private boolean valueRequired;

    private boolean active = true;

    @Column(name = "gui_position")
    private String guiPosition;

    /** Column of the field in a custom table: the lower-cased code. */
    public String getDbFieldname() { return getCode() == null ? null : getCode().toLowerCase(Locale.ROOT); }

    public CustomFieldTypeEnum getFieldType() { return fieldType; }
    public void setFieldType(CustomFieldTypeEnum fieldType) { this.fieldType = fieldType; }
    public CustomFieldStorageTypeEnum getStorageType() { return storageType; }
    public void setStorageType(CustomFieldStorageTypeEnum storageType) { this.storageType = storageType; }
    public String getAppliesTo() { return appliesTo; }
    public void setAppliesTo(String appliesTo) { this.appliesTo = appliesTo; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public boolean isValueRequired() { return valueRequired; }
    public void setValueRequired(boolean valueRequired) { this.valueRequired = valueRequired; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getGuiPosition() { return guiPosition; }
    public void setGuiPosition(String guiPosition) { this.guiPosition = guiPosition; }
}
