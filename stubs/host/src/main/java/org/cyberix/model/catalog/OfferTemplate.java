// Stand-in of the host platform: commercial offer made of products.
package org.cyberix.model.catalog;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;
import org.cyberix.model.cpq.Media;
import org.cyberix.model.cpq.offer.OfferComponent;
import org.cyberix.model.cpq.tags.Tag;

@Entity
@Table(name = "cat_offer_template")
public class OfferTemplate extends BusinessCFEntity {

    private String name;

    @Column(name = "long_description", columnDefinition = "text")
    private String longDescription;

    @Column(name = "image_path")
    private String imagePath;

    @OneToMany(mappedBy = "offerTemplate")
    private List<OfferComponent> offerComponents = new ArrayList<>();

    // The associations below are read by the project's SQL only.
    @ManyToMany
    @JoinTable(name = "cat_product_offer_tmpl_cat", joinColumns = @JoinColumn(name = "product_id"),
            inverseJoinColumns = @JoinColumn(name = "offer_template_cat_id"))
    private List<OfferTemplateCategory> offerTemplateCategories = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "cpq_offer_template_tags", joinColumns = @JoinColumn(name = "offer_template_id"),
            inverseJoinColumns = @JoinColumn(name = "tag_id"))
    private List<Tag> tags = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "cpq_offer_template_media", joinColumns = @JoinColumn(name = "offer_template_id"),
            inverseJoinColumns = @JoinColumn(name = "media_id"))
    private List<Media> medias = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "cat_offer_tmpl_discount_plan", joinColumns = @JoinColumn(name = "offer_tmpl_id"),
            inverseJoinColumns = @JoinColumn(name = "discount_plan_id"))
    private List<DiscountPlan> allowedDiscountPlans = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLongDescription() { return longDescription; }
    public void setLongDescription(String longDescription) { this.longDescription = longDescription; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public List<OfferComponent> getOfferComponents() { return offerComponents; }
    public void setOfferComponents(List<OfferComponent> offerComponents) { this.offerComponents = offerComponents; }
}
