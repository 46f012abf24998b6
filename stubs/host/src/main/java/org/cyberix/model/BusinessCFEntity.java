// Stand-in of the host platform: business entity with custom fields (jsonb column cf_values) and audit dates.
package org.cyberix.model;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embedded;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;

import org.cyberix.model.admin.Auditable;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.model.crm.custom.CustomFieldValuesConverter;
import org.hibernate.annotations.ColumnTransformer;

@MappedSuperclass
public abstract class BusinessCFEntity extends BusinessEntity implements ICustomFieldEntity {

    @Column(name = "uuid", length = 60)
    private String uuid = UUID.randomUUID().toString();

    @Convert(converter = CustomFieldValuesConverter.class)
    @Column(name = "cf_values", columnDefinition = "jsonb")
    @ColumnTransformer(write = "?::jsonb")
    private CustomFieldValues cfValues = new CustomFieldValues();

    @Embedded
    private Auditable auditable;

    @PrePersist
    void onCreate() {
        Date now = new Date();
        getAuditable().setCreated(now);
        getAuditable().setLastModified(now);
    }

    @PreUpdate
    void onUpdate() { getAuditable().setLastModified(new Date()); }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public Auditable getAuditable() { return auditable == null ? (auditable = new Auditable()) : auditable; }
    public void setAuditable(Auditable auditable) { this.auditable = auditable; }

    public CustomFieldValues getCfValues() { return cfValues == null ? (cfValues = new CustomFieldValues()) : cfValues; }
    public void setCfValues(CustomFieldValues cfValues) { this.cfValues = cfValues; }

    public Object getCfValue(String code) { return getCfValues().getValue(code); }
    public void setCfValue(String code, Object value) { getCfValues().setValue(code, value); }

    public Map<String, Object> getCfValuesAsValues() { return getCfValues().getValues(); }

    public String getCfValuesAsJson() { return getCfValues().asJson(); }
    public void setCfValuesAsJson(String json) { this.cfValues = json == null ? new CustomFieldValues() : new CustomFieldValues(json); }
}
