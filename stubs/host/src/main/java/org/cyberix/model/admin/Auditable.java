// Stand-in of the host platform: creation and last modification dates of an entity.
package org.cyberix.model.admin;

import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

@Embeddable
public class Auditable {

    @Column(name = "created")
    private Date created;

    @Column(name = "updated")
    private Date lastModified;

    public Date getCreated() { return created; }
    public void setCreated(Date created) { this.created = created; }
    public Date getLastModified() { return lastModified; }
    public void setLastModified(Date lastModified) { this.lastModified = lastModified; }
}
