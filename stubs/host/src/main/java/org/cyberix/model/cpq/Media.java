// Stand-in of the host platform: image or document attached to a product or an offer.
package org.cyberix.model.cpq;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "cpq_media")
public class Media extends BaseEntity {

    @Column(name = "media_path")
    private String mediaPath;

    /** Stored as an integer flag (0/1), as the project's SQL reads it. */
    @Convert(converter = NumericBooleanConverter.class)
    private Boolean main;

    public String getMediaPath() { return mediaPath; }
    public void setMediaPath(String mediaPath) { this.mediaPath = mediaPath; }
    public Boolean getMain() { return main; }
    public void setMain(Boolean main) { this.main = main; }
}
