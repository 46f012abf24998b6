// Stand-in of the host platform: version of a product, with its tags.
package org.cyberix.model.cpq;

import java.util.LinkedHashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.cpq.tags.Tag;

@Entity
@Table(name = "cpq_product_version")
public class ProductVersion extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "product_id")
    private Product product;

    @Column(name = "current_version")
    private int currentVersion;

    @Column(name = "short_description")
    private String shortDescription;

    @ManyToMany
    @JoinTable(name = "cpq_product_version_tags", joinColumns = @JoinColumn(name = "product_version_id"),
            inverseJoinColumns = @JoinColumn(name = "tag_id"))
    private Set<Tag> tags = new LinkedHashSet<>();

    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
    public int getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(int currentVersion) { this.currentVersion = currentVersion; }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }
    public Set<Tag> getTags() { return tags; }
    public void setTags(Set<Tag> tags) { this.tags = tags; }
}
