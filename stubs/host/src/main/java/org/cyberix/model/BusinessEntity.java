// Stand-in of the host platform: entity with a business code and a description.
package org.cyberix.model;

import jakarta.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class BusinessEntity extends BaseEntity {

    private String code;
    private String description;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
