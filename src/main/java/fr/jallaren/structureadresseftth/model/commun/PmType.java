package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour PmType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmType", propOrder = {"typeEmplacementPM", "responsableBrassage"})
public class PmType {
	// The two child elements are written in propOrder sequence: typeEmplacementPM, then
	// responsableBrassage. If a field is renamed without updating propOrder, JAXB context creation
	// fails. @XmlSchemaType string makes each enum appear as its text value.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected EmplacementPmType typeEmplacementPM;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected BrassageType responsableBrassage;
	// referencePM and referencePMT are required attributes of the PM element itself. If left null,
	// they are dropped on output unless the schema is validated.
	@XmlAttribute(name = "referencePM", required = true)
	protected String referencePM;
	@XmlAttribute(name = "referencePMT", required = true)
	protected String referencePMT;
	// The last three attributes are optional; each one is written only when it is non-null.
	@XmlAttribute(name = "identifiantLienPMPRDM")
	protected String identifiantLienPMPRDM;
	@XmlAttribute(name = "identifiantPRDM")
	protected String identifiantPRDM;
	@XmlAttribute(name = "informationPM")
	protected String informationPM;

	/**
	 * Obtient la valeur de la propriété typeEmplacementPM.
	 * 
	 * @return possible object is {@link EmplacementPmType }
	 * 
	 */
	public EmplacementPmType getTypeEmplacementPM() {
		return typeEmplacementPM;
	}

	/**
	 * Définit la valeur de la propriété typeEmplacementPM.
	 * 
	 * @param value allowed object is {@link EmplacementPmType }
	 * 
	 */
	public void setTypeEmplacementPM(EmplacementPmType value) {
		this.typeEmplacementPM = value;
	}

	/**
	 * Obtient la valeur de la propriété responsableBrassage.
	 * 
	 * @return possible object is {@link BrassageType }
	 * 
	 */
	public BrassageType getResponsableBrassage() {
		return responsableBrassage;
	}

	/**
	 * Définit la valeur de la propriété responsableBrassage.
	 * 
	 * @param value allowed object is {@link BrassageType }
	 * 
	 */
	public void setResponsableBrassage(BrassageType value) {
		this.responsableBrassage = value;
	}

	/**
	 * Obtient la valeur de la propriété referencePM.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencePM() {
		return referencePM;
	}

	/**
	 * Définit la valeur de la propriété referencePM.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferencePM(String value) {
		this.referencePM = value;
	}

	/**
	 * Obtient la valeur de la propriété referencePMT.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencePMT() {
		return referencePMT;
	}

	/**
	 * Définit la valeur de la propriété referencePMT.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setReferencePMT(String value) {
		this.referencePMT = value;
	}

	/**
	 * Obtient la valeur de la propriété identifiantLienPMPRDM.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentifiantLienPMPRDM() {
		return identifiantLienPMPRDM;
	}

	/**
	 * Définit la valeur de la propriété identifiantLienPMPRDM.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIdentifiantLienPMPRDM(String value) {
		this.identifiantLienPMPRDM = value;
	}

	/**
	 * Obtient la valeur de la propriété identifiantPRDM.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentifiantPRDM() {
		return identifiantPRDM;
	}

	/**
	 * Définit la valeur de la propriété identifiantPRDM.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIdentifiantPRDM(String value) {
		this.identifiantPRDM = value;
	}

	/**
	 * Obtient la valeur de la propriété informationPM.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInformationPM() {
		return informationPM;
	}

	/**
	 * Définit la valeur de la propriété informationPM.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInformationPM(String value) {
		this.informationPM = value;
	}

}
