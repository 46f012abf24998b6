/*
 * Extends the product-charge DTO with pricing-row details: a formula, price row ID, priority,
 * seniority, pricing type, calendar code, billing period and charge type label. Each inherited
 * chaining method is overridden to call the parent version and then return this typed as the
 * subclass. As a result, a chain that starts with a parent-field method can still reach
 * subclass-only methods such as priceRowId. The new fields have plain getters and setters plus
 * chaining methods that go through those setters. All of them start null and are stored unchanged.
 */
package com.dornedor.ext.api.dto.offer;

import java.math.BigDecimal;
import java.util.List;

public class OfferProductCatalogDto extends OfferProductDto  {
	
	/**
	 * Formula to be applied for price
	 */
	private String formula;
	
	/**
	 * Price id
	 */
	private Long  priceRowId;
	
	/**
	 * Priority of the pricing
	 */
	private Integer priority;

	/**
	 * Seniority
	 */
	private String seniority;
	
	/**
	 * Pricing type
	 */
	private String pricingType;
	
	/**
	 * Calendar code
	 */
	private String calendarCode;
	
	/**
	 * Billing period
	 */
	private String billingPeriod;
	
	/**
	 * Charge type label
	 */
	private String chargeTypeLabel;

	public Long getPriceRowId() {
		return priceRowId;
	}

	public void setPriceRowId(Long priceRowId) {
		this.priceRowId = priceRowId;
	}

	public String getPricingType() {
		return pricingType;
	}

	public void setPricingType(String pricingType) {
		this.pricingType = pricingType;
	}

	/**
	 * The formula is held only as text; nothing in this class evaluates it or applies it to a
	 * price.
	 */
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * This pricing-row priority is unrelated to the offer-level priority in OfferDto, because this
	 * class does not extend OfferDto.
	 */
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	
	public String getSeniority() {
		return seniority;
	}

	public void setSeniority(String seniority) {
		this.seniority = seniority;
	}
	
	public String getBillingPeriod() {
		return billingPeriod;
	}

	public void setBillingPeriod(String billingPeriod) {
		this.billingPeriod = billingPeriod;
	}
	
	/**
	 * @return chargeTypeLabel
	 */
	public String getChargeTypeLabel() {
		return chargeTypeLabel;
	}

	/**
	 * @param chargeTypeLabel the chargeTypeLabel to set
	 */
	public void setChargeTypeLabel(String chargeTypeLabel) {
		this.chargeTypeLabel = chargeTypeLabel;
	}

	/**
	 * @return the calendarCode
	 */
	public String getCalendarCode() {
		return calendarCode;
	}

	/**
	 * @param calendarCode the calendarCode to set
	 */
	public void setCalendarCode(String calendarCode) {
		this.calendarCode = calendarCode;
	}

	/**
	 * Without these overrides, new OfferProductCatalogDto().label(x) would be typed as
	 * OfferProductDto, and calling formula(...) next would need a cast.
	 */
	@Override
	public OfferProductCatalogDto productCode(String productCode) {
        // Delegating to super keeps the parent's setter logic, while the covariant return type
        // keeps the chain on this class.
        super.productCode(productCode);
        return this;
	}

	@Override
	public OfferProductCatalogDto label(String label) {
        super.label(label);
        return this;
	}

	@Override
	public OfferProductCatalogDto description(String description) {
        super.description(description);
        return this;
	}

	@Override
	public OfferProductCatalogDto mandatory(boolean mandatory) {
        super.mandatory(mandatory);
        return this;
	}

	@Override
	public OfferProductCatalogDto images(List<String> images) {
        // The parent setter turns null into an empty list and copies any other list, so the same
        // holds here.
        super.images(images);
        return this;
	}

	@Override
	public OfferProductCatalogDto chargeCode(String chargeCode) {
        super.chargeCode(chargeCode);
        return this;
	}

	@Override
	public OfferProductCatalogDto priceType(String priceType) {
        super.priceType(priceType);
        return this;
	}

	@Override
	public OfferProductCatalogDto pricePlanCode(String pricePlanCode) {
        super.pricePlanCode(pricePlanCode);
        return this;
	}

	@Override
	public OfferProductCatalogDto detail(String detail) {
        super.detail(detail);
        return this;
	}

	@Override
	public OfferProductCatalogDto priceWithoutTax(BigDecimal priceWithoutTax) {
        super.priceWithoutTax(priceWithoutTax);
        return this;
	}

	/**
	 * Only stores the percentage; neither class recomputes priceWithTax from it.
	 */
	@Override
	public OfferProductCatalogDto taxPercentage(BigDecimal taxPercentage) {
        super.taxPercentage(taxPercentage);
        return this;
	}

	@Override
	public OfferProductCatalogDto priceWithTax(BigDecimal priceWithTax) {
        super.priceWithTax(priceWithTax);
        return this;
	}

	/**
	 * The ID is a nullable Long and is stored as given, with no check for uniqueness or sign.
	 */
	public OfferProductCatalogDto priceRowId(Long priceRowId) {
        setPriceRowId(priceRowId);
        return this;
	}

	public OfferProductCatalogDto pricingType(String pricingType) {
        setPricingType(pricingType);
        return this;
	}
	public OfferProductCatalogDto formula(String formula) {
        setFormula(formula);
        return this;
	}
	public OfferProductCatalogDto priority(Integer priority) {
        setPriority(priority);
        return this;
	}

	public OfferProductCatalogDto seniority(String seniority) {
        setSeniority(seniority);
        return this;
	}

	public OfferProductCatalogDto billingPeriod(String billingPeriod) {
        setBillingPeriod(billingPeriod);
        return this;
	}
	
	public OfferProductCatalogDto chargeTypeLabel(String chargeTypeLabel) {
        setChargeTypeLabel(chargeTypeLabel);
        return this;
	}

	/**
	 * This is the last chaining method; like the others it goes through its setter and returns the
	 * same instance.
	 */
	public OfferProductCatalogDto calendarCode(String calendarCode) {
        setCalendarCode(calendarCode);
        return this;
	}
}
