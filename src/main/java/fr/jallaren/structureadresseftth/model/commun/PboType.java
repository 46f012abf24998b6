package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour PboType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PboType")
public class PboType {
	/**
	 * This value is written as an attribute of the PBO element, not as a child element.
	 */
	@XmlAttribute(name = "referencePBO", required = true)
	protected String referencePBO;
	/**
	 * typePbo is optional; when it is null the attribute is not written.
	 */
	@XmlAttribute(name = "typePbo")
	protected String typePbo;
	/**
	 * Like referencePBO, naturePBO is required by the schema. If either is left null, it is
	 * silently omitted on output unless the marshaller validates against the schema.
	 */
	@XmlAttribute(name = "naturePBO", required = true)
	protected String naturePBO;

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
	 * Obtient la valeur de la propriété typePbo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypePbo() {
		return typePbo;
	}

	/**
	 * Définit la valeur de la propriété typePbo.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypePbo(String value) {
		this.typePbo = value;
	}

	/**
	 * Obtient la valeur de la propriété naturePBO.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNaturePBO() {
		return naturePBO;
	}

	/**
	 * Définit la valeur de la propriété naturePBO.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNaturePBO(String value) {
		this.naturePBO = value;
	}

}
