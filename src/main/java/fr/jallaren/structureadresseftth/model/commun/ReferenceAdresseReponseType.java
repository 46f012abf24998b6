package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Classe Java pour ReferenceAdresseReponseType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceAdresseReponseType", propOrder = {"referenceRivoliAndReferenceHexacleVoie"})
public class ReferenceAdresseReponseType {
	// One list mixes both element kinds in document order. On output, the element name is chosen
	// from each entry's Java class, so only ReferenceRivoliType or ReferenceHexacleVoieType
	// instances can be marshalled. Any other object fails when written.
	@XmlElements({@XmlElement(name = "referenceRivoli", type = ReferenceRivoliType.class), @XmlElement(name = "referenceHexacleVoie", type = ReferenceHexacleVoieType.class)})
	protected List<Object> referenceRivoliAndReferenceHexacleVoie;
	// referenceHexacle is optional; when it is null the attribute is not written.
	@XmlAttribute(name = "referenceHexacle")
	protected String referenceHexacle;

	/**
	 * Gets the value of the referenceRivoliAndReferenceHexacleVoie property.
	 * 
	 * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the referenceRivoliAndReferenceHexacleVoie property.
	 * 
	 * <p> For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReferenceRivoliAndReferenceHexacleVoie().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p> Objects of the following type(s) are allowed in the list {@link ReferenceRivoliType } {@link ReferenceHexacleVoieType }
	 * 
	 */
	public List<Object> getReferenceRivoliAndReferenceHexacleVoie() {
		// The list is created on first access, so the getter never returns null. An empty list
		// writes no child element.
		if (referenceRivoliAndReferenceHexacleVoie == null) {
			referenceRivoliAndReferenceHexacleVoie = new ArrayList<Object>();
		}
		return this.referenceRivoliAndReferenceHexacleVoie;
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

}
