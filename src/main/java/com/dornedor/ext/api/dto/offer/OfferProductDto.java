/*
 * Describes one product tied to a charge: product and charge codes, label, description, price type
 * and price plan code, a mandatory flag, image paths, prices with and without tax, and a tax
 * percentage. Each field has a getter and setter. A chaining method named after each field calls
 * that setter and returns this. The catalog subclass overrides every chaining method to narrow its
 * return type. The images list is the only field with a non-null default and the only one copied
 * when set.
 */
package com.dornedor.ext.api.dto.offer;

import java.math.BigDecimal;
import java.util.List;

/**
 * Product-Charge association DTO.
 */
public class OfferProductDto {

    /**
     * The product's label.
     */
    private String label;

    /**
     * The price's detail.
     */
    private String detail;

    /**
     * The price type.
     */
    private String priceType;

    /**
     * Whether the product is mandatory.
     */
    private boolean mandatory;

    /**
     * The charge code.
     */
    private String chargeCode;

    /**
     * The product's code.
     */
    private String productCode;
    
    /**
     * The product's description.
     */
    private String description;

    /**
     * Product price plan Code.
     */
    private String pricePlanCode;

    /**
     * Product price with Tax.
     */
    private BigDecimal priceWithTax;

    /**
     * Product tax percentage.
     */
    private BigDecimal taxPercentage;

     /**
     * Product price without Tax.
     */
    private BigDecimal priceWithoutTax;

    /**
     * The image paths of the product.
     */
    private List<String> images = List.of();

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Mandatory is a primitive boolean, so it defaults to false and can never be null, unlike
     * every other field here.
     */
    public boolean isMandatory() {
        return mandatory;
    }
    
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public List<String> getImages() {
        // Returns the stored unmodifiable list, so modifying the result throws
        // UnsupportedOperationException.
        return images;
    }

    public void setImages(List<String> images) {
        // A null argument becomes the empty immutable list, so getImages never returns null. Any
        // other list is copied with List.copyOf, which detaches it from the caller and throws
        // NullPointerException if an element is null.
        this.images = (images == null) ? List.of() : List.copyOf(images);
    }
    
    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }
    
    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPricePlanCode() {
        return pricePlanCode;
    }

    public void setPricePlanCode(String pricePlanCode) {
        this.pricePlanCode = pricePlanCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public BigDecimal getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(BigDecimal priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    /**
     * The tax percentage and the two prices are stored independently; no method here checks that
     * priceWithTax equals priceWithoutTax plus the percentage.
     */
    public BigDecimal getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(BigDecimal taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public BigDecimal getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(BigDecimal priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    /**
     * Each chaining method calls the setter rather than the field, so the subclass overrides and
     * setter rules such as the images copy apply to chained calls too.
     */
    public OfferProductDto productCode(String productCode) {
        setProductCode(productCode);
        return this;
    }

    public OfferProductDto label(String label) {
        setLabel(label);
        return this;
    }
    
    public OfferProductDto description(String description) {
        setDescription(description);
        return this;
    }
    
    public OfferProductDto mandatory(boolean mandatory) {
        setMandatory(mandatory);
        return this;
    }    
   
    /**
     * Chained image setting goes through setImages, so null still yields an empty list.
     */
    public OfferProductDto images(List<String> images) {
        setImages(images);
        return this;
    }

    public OfferProductDto chargeCode(String chargeCode) {
        setChargeCode(chargeCode);
        return this;
    }
    
    public OfferProductDto priceType(String priceType) {
        setPriceType(priceType);
        return this;
    }

    public OfferProductDto pricePlanCode(String pricePlanCode) {
        setPricePlanCode(pricePlanCode);
        return this;
    }

    public OfferProductDto detail(String detail) {
        setDetail(detail);
        return this;
    }

    public OfferProductDto priceWithoutTax(BigDecimal priceWithoutTax) {
        setPriceWithoutTax(priceWithoutTax);
        return this;
    }

    public OfferProductDto taxPercentage(BigDecimal taxPercentage) {
        setTaxPercentage(taxPercentage);
        return this;
    }

    /**
     * Like the other price setters, this stores the value as given, null included, and computes
     * nothing from the other price fields.
     */
    public OfferProductDto priceWithTax(BigDecimal priceWithTax) {
        setPriceWithTax(priceWithTax);
        return this;
    }
}
