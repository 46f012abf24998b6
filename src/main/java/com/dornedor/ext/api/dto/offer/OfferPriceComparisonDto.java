/*
 * Carries one flat row of offer, price and media data as plain getters and setters, with no JSON
 * annotations and no equals, hashCode or toString. Without those overrides, two rows holding
 * identical values are unequal, so removing duplicate rows needs a field-by-field comparison.
 * Every field is a boxed or reference type and may be null.
 */
package com.dornedor.ext.api.dto.offer;

import java.math.BigDecimal;

/**
 * One row of the offer price comparison: an offer, one priority-1 price line of its price plan
 * version, and one linked media (null when the offer has none). customFields is the raw cf_values
 * JSON of the offer.
 */
public class OfferPriceComparisonDto {

    /**
     * Long, so a row without an id holds null rather than 0.
     */
    private Long offerId;
    private String offerCode;
    private String offerName;
    private String longDescription;
    private String pricePlanCode;
    /**
     * Boxed Integer: unboxing a null version or priority into int throws NullPointerException.
     */
    private Integer version;
    private String lineDescription;
    /**
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 differ; compareTo returns 0 for
     * them and suits price comparison.
     */
    private BigDecimal priceWithoutTax;
    private Integer priority;
    private String imagePath;
    /**
     * Stored as unparsed JSON text, so reading a single value means parsing it first.
     */
    private String customFields;
    private String mediaPath;

    public Long getOfferId() {
        return offerId;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getPricePlanCode() {
        return pricePlanCode;
    }

    public void setPricePlanCode(String pricePlanCode) {
        this.pricePlanCode = pricePlanCode;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getLineDescription() {
        return lineDescription;
    }

    public void setLineDescription(String lineDescription) {
        this.lineDescription = lineDescription;
    }

    public BigDecimal getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(BigDecimal priceWithoutTax) {
        // BigDecimal is immutable, so the stored price cannot change after this call.
        this.priceWithoutTax = priceWithoutTax;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
}
