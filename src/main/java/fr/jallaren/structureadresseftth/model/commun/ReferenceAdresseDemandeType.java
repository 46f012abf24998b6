package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour ReferenceAdresseDemandeType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceAdresseDemandeType", propOrder = {"referenceGeographique", "referenceHexacleVoie", "referenceHexacle", "identifiantImmeuble", "referencePTO", "referenceRivoli", "referenceBAN"})
public class ReferenceAdresseDemandeType {
	// Every field is an unannotated child element, written in propOrder sequence. The fields and
	// propOrder must name the same members, or JAXB context creation fails. Null fields are left
	// out, so any subset of references may be sent. Nothing in this class enforces that exactly
	// one reference is present.
	protected CoordonneesGeographiquesType referenceGeographique;
	protected ReferenceHexacleVoieType referenceHexacleVoie;
	// referenceHexacle and referenceBAN are child elements here but attributes in
	// ReferenceAdresseDemandeSimpleType. Moving data between the two types changes its XML form.
	protected String referenceHexacle;
	protected String identifiantImmeuble;
	// referencePTO is a plain String element here, not the JAXBElement form that PriseType uses
	// for the same name.
	protected String referencePTO;
	protected ReferenceRivoliType referenceRivoli;
	protected String referenceBAN;

	/**
	 * Obtient la valeur de la propriété referenceGeographique.
	 * 
	 * @return possible object is {@link CoordonneesGeographiquesType }
	 * 
	 */
	public CoordonneesGeographiquesType getReferenceGeographique() {
		return referenceGeographique;
	}

	/**
	 * Définit la valeur de la propriété referenceGeographique.
	 * 
	 * @param value allowed object is {@link CoordonneesGeographiquesType }
	 * 
	 */
	public void setReferenceGeographique(CoordonneesGeographiquesType value) {
		this.referenceGeographique = value;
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
	 * Obtient la valeur de la propriété identifiantImmeuble.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentifiantImmeuble() {
		return identifiantImmeuble;
	}

	/**
	 * Définit la valeur de la propriété identifiantImmeuble.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIdentifiantImmeuble(String value) {
		this.identifiantImmeuble = value;
	}

	/**
	 * Obtient la valeur de la propriété referencePTO.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencePTO() {
		return referencePTO;
	}

	/**
	 * Définit la valeur de la propriété referencePTO.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferencePTO(String value) {
		this.referencePTO = value;
	}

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
