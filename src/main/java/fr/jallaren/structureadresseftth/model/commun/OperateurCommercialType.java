package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour OperateurCommercialType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperateurCommercialType")
public class OperateurCommercialType {
	/**
	 * nom is optional; when it is null the attribute is not written.
	 */
	@XmlAttribute(name = "nom")
	protected String nom;
	/**
	 * The schema marks identifiant as required, but a null value is simply left out of the output
	 * unless schema validation is set on the marshaller.
	 */
	@XmlAttribute(name = "identifiant", required = true)
	protected String identifiant;

	/**
	 * Obtient la valeur de la propriété nom.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNom() {
		return nom;
	}

	/**
	 * Définit la valeur de la propriété nom.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNom(String value) {
		this.nom = value;
	}

	/**
	 * Obtient la valeur de la propriété identifiant.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentifiant() {
		return identifiant;
	}

	/**
	 * Définit la valeur de la propriété identifiant.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIdentifiant(String value) {
		this.identifiant = value;
	}

}
