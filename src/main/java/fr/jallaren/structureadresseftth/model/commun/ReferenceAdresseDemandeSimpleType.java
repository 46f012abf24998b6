package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour ReferenceAdresseDemandeSimpleType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceAdresseDemandeSimpleType", propOrder = {"referenceRivoli", "referenceHexacleVoie"})
public class ReferenceAdresseDemandeSimpleType {
	// With FIELD access these unannotated fields map to child elements, written in propOrder
	// sequence. A null field is omitted, so neither element is forced to appear.
	protected ReferenceRivoliType referenceRivoli;
	protected ReferenceHexacleVoieType referenceHexacleVoie;
	// Here referenceHexacle and referenceBAN are optional attributes. In
	// ReferenceAdresseDemandeType the same names are child elements, so the two XML shapes are not
	// interchangeable.
	@XmlAttribute(name = "referenceHexacle")
	protected String referenceHexacle;
	@XmlAttribute(name = "referenceBAN")
	protected String referenceBAN;

	/**
	 * Obtient la valeur de la propriété referenceRivoli.
	 * 
	 * @return possible object is {@link ReferenceRivoliType }
	 * 
	 */
	public ReferenceRivoliType getReferenceRivoli() {
		return referenceRivoli;
	}

	/**
	 * Définit la valeur de la propriété referenceRivoli.
	 * 
	 * @param value allowed object is {@link ReferenceRivoliType }
	 * 
	 */
	public void setReferenceRivoli(ReferenceRivoliType value) {
		this.referenceRivoli = value;
	}

	/**
	 * Obtient la valeur de la propriété referenceHexacleVoie.
	 * 
	 * @return possible object is {@link ReferenceHexacleVoieType }
	 * 
	 */
	public ReferenceHexacleVoieType getReferenceHexacleVoie() {
		return referenceHexacleVoie;
	}

	/**
	 * Définit la valeur de la propriété referenceHexacleVoie.
	 * 
	 * @param value allowed object is {@link ReferenceHexacleVoieType }
	 * 
	 */
	public void setReferenceHexacleVoie(ReferenceHexacleVoieType value) {
		this.referenceHexacleVoie = value;
	}

	/**
	 * Obtient la valeur de la propriété referenceHexacle.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferenceHexacle() {
		return referenceHexacle;
	}

	/**
	 * Définit la valeur de la propriété referenceHexacle.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferenceHexacle(String value) {
		this.referenceHexacle = value;
	}

	/**
	 * Obtient la valeur de la propriété referenceBAN.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferenceBAN() {
		return referenceBAN;
	}

	/**
	 * Définit la valeur de la propriété referenceBAN.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferenceBAN(String value) {
		this.referenceBAN = value;
	}

}
