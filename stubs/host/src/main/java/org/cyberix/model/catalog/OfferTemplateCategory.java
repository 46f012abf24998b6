// Stand-in of the host platform: category of offers (e.g. PRO, PARTICULIER).
package org.cyberix.model.catalog;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cat_offer_template_category")
public class OfferTemplateCategory extends BusinessEntity {
}
