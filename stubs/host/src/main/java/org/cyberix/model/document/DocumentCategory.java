// Stand-in of the host platform: category of documents, stored under a relative path.
package org.cyberix.model.document;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "document_category")
public class DocumentCategory extends BusinessEntity {

    @Column(name = "relative_path")
    private String relativePath;

    public String getRelativePath() { return relativePath; }
    public void setRelativePath(String relativePath) { this.relativePath = relativePath; }
}
