package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BatimentSimpleType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BatimentSimpleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}referenceGeographique" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="reference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="identifiantImmeuble" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="referenceBAN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BatimentSimpleType", propOrder = {
    "referenceGeographique"
})
public class BatimentSimpleType {

    // With FIELD access this unannotated field is still written as an element. It is optional, so
    // a null value simply leaves the element out of the XML.
    protected CoordonneesGeographiquesType referenceGeographique;
    // Both attributes are marked required, but the Java side never checks this. A null value is
    // left out when marshalled and is not rejected.
    @XmlAttribute(name = "reference", required = true)
    protected String reference;
    @XmlAttribute(name = "identifiantImmeuble", required = true)
    protected String identifiantImmeuble;
    // Optional attribute; null when it is absent from the XML.
    @XmlAttribute(name = "referenceBAN")
    protected String referenceBAN;

    /**
     * Gets the value of the referenceGeographique property.
     * 
     * @return
     *     possible object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public CoordonneesGeographiquesType getReferenceGeographique() {
        return referenceGeographique;
    }

    /**
     * Sets the value of the referenceGeographique property.
     * 
     * @param value
     *     allowed object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public void setReferenceGeographique(CoordonneesGeographiquesType value) {
        this.referenceGeographique = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReference(String value) {
        this.reference = value;
    }

    /**
     * Gets the value of the identifiantImmeuble property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifiantImmeuble() {
        return identifiantImmeuble;
    }

    /**
     * Sets the value of the identifiantImmeuble property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifiantImmeuble(String value) {
        this.identifiantImmeuble = value;
    }

    /**
     * Gets the value of the referenceBAN property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceBAN() {
        return referenceBAN;
    }

    /**
     * Sets the value of the referenceBAN property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceBAN(String value) {
        this.referenceBAN = value;
    }

}
