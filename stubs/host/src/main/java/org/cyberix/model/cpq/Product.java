// Stand-in of the host platform: catalogue product with its versions.
package org.cyberix.model.cpq;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;

@Entity
@Table(name = "cpq_product")
public class Product extends BusinessCFEntity {

    private String reference;

    @ManyToOne
    @JoinColumn(name = "product_line_id")
    private ProductLine productLine;

    @ManyToOne
    @JoinColumn(name = "product_version_id")
    private ProductVersion currentVersion;

    @OneToMany(mappedBy = "product")
    private List<ProductVersion> productVersions = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "cpq_product_media", joinColumns = @JoinColumn(name = "product_id"),
            inverseJoinColumns = @JoinColumn(name = "media_id"))
    private List<Media> medias = new ArrayList<>();

    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public ProductLine getProductLine() { return productLine; }
    public void setProductLine(ProductLine productLine) { this.productLine = productLine; }
    public ProductVersion getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(ProductVersion currentVersion) { this.currentVersion = currentVersion; }
    public List<ProductVersion> getProductVersions() { return productVersions; }
    public void setProductVersions(List<ProductVersion> productVersions) { this.productVersions = productVersions; }
    public List<Media> getMedias() { return medias; }
    public void setMedias(List<Media> medias) { this.medias = medias; }
}
