/*
 * Holds the data of one offer: identifiers, long and short descriptions, prices with and without
 * tax, welcome prices, priority, image and media paths, custom fields, product line codes and a
 * discount duration in months. Every field has a plain getter and setter. Each field also has a
 * method ending in Of that calls its setter and returns this, so an instance can be filled in one
 * chained expression. The product line codes list is the only field with a non-null default and
 * the only one whose setter changes its input; every other field starts null and keeps exactly
 * what is passed.
 */
package com.dornedor.ext.api.dto.offer;

import java.math.BigDecimal;
import java.util.List;

/**
 * Offer DTO.
 */
public class OfferDto {

    /**
     * The offer's ID.
     */
    private Long offerId;

    /**
     * The offer's unique code.
     */
    private String offerCode;

    /**
     * The offer's name.
     */
    private String offerName;

    /**
     * The offer's long description.
     */
    private String longDescription;

    /**
     * The offer's short description.
     */
    private String lineDescription;

    /**
     * The offer's price (without tax).
     */
    private BigDecimal priceWithoutTax;
    
    /**
     * The offer's price (with tax).
     */
    private BigDecimal priceWithTax;
    
    /**
     * The offer's welcome price (without tax).
     */
    private BigDecimal welcomePriceWithoutTax;
    
    /**
     * The offer's welcome price (with tax).
     */
    private BigDecimal welcomePriceWithTax;    

    /**
     * The offer's priority.
     */
    private Integer priority;

    /**
     * The image path of the offer.
     */
    private String imagePath;

    /**
     * The custom fields.
     */
    private String customFields;
    
    /**
     * The media path of the offer.
     */
    private String mediaPath;
    
	/**
	 * List of BusinessOffer productLineCodes
	 */
	private List<String> productLineCodes = List.of();
	
	/**
	 * Discount duration in months, defines the limit of months to apply a special discount
	 */
	private Integer bienvenueDiscountDurationInMonths;    
    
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
    
    public String getLineDescription() {
        return lineDescription;
    }

    public void setLineDescription(String lineDescription) {
        this.lineDescription = lineDescription;
    }

    /**
     * The price with tax and the price without tax are independent fields; nothing in this class
     * derives one from the other or checks that they agree.
     */
    public BigDecimal getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(BigDecimal priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public BigDecimal getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(BigDecimal priceWithTax) {
        this.priceWithTax = priceWithTax;
    }
    
    /**
     * The welcome prices are likewise stored as given, with no link to the regular prices or to
     * the discount duration.
     */
    public BigDecimal getWelcomePriceWithoutTax() {
        return welcomePriceWithoutTax;
    }

    public void setWelcomePriceWithoutTax(BigDecimal welcomePriceWithoutTax) {
        this.welcomePriceWithoutTax = welcomePriceWithoutTax;
    }
    
    public BigDecimal getWelcomePriceWithTax() {
        return welcomePriceWithTax;
    }

    public void setWelcomePriceWithTax(BigDecimal welcomePriceWithTax) {
        this.welcomePriceWithTax = welcomePriceWithTax;
    }

    /**
     * Priority is a nullable Integer, and this class applies no ordering or range to it.
     */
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

    /**
     * Custom fields are kept as a single String; nothing here parses or checks its content.
     */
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
    
	public List<String> getProductLineCodes() {
		// Returns the stored unmodifiable list itself, so a caller that adds or removes elements
		// gets UnsupportedOperationException.
		return productLineCodes;
	}

	public void setProductLineCodes(List<String> productLineCodes) {
		// A null argument becomes the empty immutable list, so getProductLineCodes never returns
		// null. Any other list is copied with List.copyOf, so later changes to the caller's list
		// do not show here. A list holding a null element makes List.copyOf throw
		// NullPointerException.
		this.productLineCodes = (productLineCodes == null) ? List.of() : List.copyOf(productLineCodes);
	}
	
    /**
     * Nullable Integer with no range check, so a zero or negative duration is stored as given.
     */
    public Integer getBienvenueDiscountDurationInMonths() {
		return bienvenueDiscountDurationInMonths;
	}

	public void setBienvenueDiscountDurationInMonths(Integer bienvenueDiscountDurationInMonths) {
		this.bienvenueDiscountDurationInMonths = bienvenueDiscountDurationInMonths;
	}   
    
    /**
     * Each Of method goes through the matching setter, so any rule a setter applies also holds for
     * chained calls.
     */
    public OfferDto offerIdOf(Long offerId) {
        setOfferId(offerId);
        return this;
    }

    public OfferDto offerCodeOf(String offerCode) {
        setOfferCode(offerCode);
        return this;
    }

    public OfferDto offerNameOf(String offerName) {
        setOfferName(offerName);
        return this;
    }
    
    public OfferDto longDescriptionOf(String longDescription) {
        setLongDescription(longDescription);
        return this;
    }
    
    public OfferDto lineDescriptionOf(String lineDescription) {
        setLineDescription(lineDescription);
        return this;
    }
    
    public OfferDto priceWithoutTaxOf(BigDecimal priceWithoutTax) {
        setPriceWithoutTax(priceWithoutTax);
        return this;
    }

    public OfferDto priceWithTaxOf(BigDecimal priceWithTax) {
        setPriceWithTax(priceWithTax);
        return this;
    }

    public OfferDto welcomePriceWithoutTaxOf(BigDecimal welcomePriceWithoutTax) {
        setWelcomePriceWithoutTax(welcomePriceWithoutTax);
        return this;
    }    
    
    public OfferDto welcomePriceWithTaxOf(BigDecimal welcomePriceWithTax) {
        setWelcomePriceWithTax(welcomePriceWithTax);
        return this;
    }
    
    public OfferDto priorityOf(Integer priority) {
        setPriority(priority);
        return this;
    }
    
    public OfferDto imagePathOf(String imagePath) {
        setImagePath(imagePath);
        return this;
    }
    
    public OfferDto customFieldsOf(String customFields) {
        setCustomFields(customFields);
        return this;
    }
    
    public OfferDto mediaPathOf(String mediaPath) {
        setMediaPath(mediaPath);
        return this;
    }

    /**
     * Through setProductLineCodes, null becomes an empty list and any other list is copied,
     * exactly as with the plain setter.
     */
    public OfferDto productLineCodesOf(List<String> productLineCodes) {
    	setProductLineCodes(productLineCodes);
    	return this;
    }

	/**
	 * Same behaviour as the setter: the value, null included, is stored unchanged.
	 */
	public OfferDto bienvenueDiscountDurationInMonthsOf(Integer bienvenueDiscountDurationInMonths) {
		setBienvenueDiscountDurationInMonths(bienvenueDiscountDurationInMonths);
    	return this;
	}   
}
