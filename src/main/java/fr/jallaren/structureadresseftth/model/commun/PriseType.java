package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Classe Java pour PriseType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriseType", propOrder = {"referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH"})
public class PriseType {
	// A single list holds all three child elements in document order. Each entry is a JAXBElement
	// whose name identifies the element. Entries must come from the ObjectFactory
	// createPriseType... methods so that the name and scope match these refs. A value with any
	// other name is not mapped.
	@XmlElementRefs({@XmlElementRef(name = "referencePTO", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false), @XmlElementRef(name = "referencePrisePromoteur", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false), @XmlElementRef(name = "statutLigneFTTH", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false)})
	protected List<JAXBElement<?>> referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH;
	@XmlAttribute(name = "naturePTO", required = true)
	protected String naturePTO;
	// bandeauOptique is a Boolean so that an absent attribute stays distinct from false. A null
	// value means the attribute is not written.
	@XmlAttribute(name = "bandeauOptique")
	protected Boolean bandeauOptique;
	@XmlAttribute(name = "informationPTO")
	protected String informationPTO;
	// Like naturePTO, this attribute is required by the schema but is omitted on output when null,
	// unless validation is on.
	@XmlAttribute(name = "referencePBO", required = true)
	protected String referencePBO;
	// etiquetteAPoser is a primitive boolean. It is always written, and it defaults to false, so a
	// document missing the attribute reads back as false.
	@XmlAttribute(name = "etiquetteAPoser", required = true)
	protected boolean etiquetteAPoser;

	/**
	 * Gets the value of the referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH property.
	 * 
	 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH property.
	 * 
	 * <p> For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReferencePTOAndReferencePrisePromoteurAndStatutLigneFTTH().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p> Objects of the following type(s) are allowed in the list {@link JAXBElement }{@code <}{@link String }{@code >} {@link
	 * JAXBElement }{@code <}{@link String }{@code >} {@link JAXBElement }{@code <}{@link StatutLigneFTTHType }{@code >}
	 * 
	 */
	public List<JAXBElement<?>> getReferencePTOAndReferencePrisePromoteurAndStatutLigneFTTH() {
		// The list is created on first access, so this getter never returns null. There is no
		// setter, so callers add entries through the returned live list. An empty list writes no
		// child elements.
		if (referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH == null) {
			referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH = new ArrayList<JAXBElement<?>>();
		}
		return this.referencePTOAndReferencePrisePromoteurAndStatutLigneFTTH;
	}

	/**
	 * Obtient la valeur de la propriété naturePTO.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNaturePTO() {
		return naturePTO;
	}

	/**
	 * Définit la valeur de la propriété naturePTO.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNaturePTO(String value) {
		this.naturePTO = value;
	}

	/**
	 * Obtient la valeur de la propriété bandeauOptique.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isBandeauOptique() {
		// This returns null when the attribute was absent, so unboxing it without a check throws
		// NullPointerException.
		return bandeauOptique;
	}

	/**
	 * Définit la valeur de la propriété bandeauOptique.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setBandeauOptique(Boolean value) {
		this.bandeauOptique = value;
	}

	/**
	 * Obtient la valeur de la propriété informationPTO.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInformationPTO() {
		return informationPTO;
	}

	/**
	 * Définit la valeur de la propriété informationPTO.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInformationPTO(String value) {
		this.informationPTO = value;
	}

	/**
	 * Obtient la valeur de la propriété referencePBO.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencePBO() {
		return referencePBO;
	}

	/**
	 * Définit la valeur de la propriété referencePBO.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferencePBO(String value) {
		this.referencePBO = value;
	}

	/**
	 * Obtient la valeur de la propriété etiquetteAPoser.
	 * 
	 */
	public boolean isEtiquetteAPoser() {
		return etiquetteAPoser;
	}

	/**
	 * Définit la valeur de la propriété etiquetteAPoser.
	 * 
	 */
	public void setEtiquetteAPoser(boolean value) {
		this.etiquetteAPoser = value;
	}

}
