package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CoordonneesGeographiquesType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CoordonneesGeographiquesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="typeProjection" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="coordonneeImmeubleX" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="coordonneeImmeubleY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoordonneesGeographiquesType")
public class CoordonneesGeographiquesType {

    /**
     * All three values are strings, so no numeric parsing or range check happens here. Callers
     * that need numbers must convert them and handle bad input themselves.
     */
    @XmlAttribute(name = "typeProjection", required = true)
    protected String typeProjection;
    /**
     * Marked required but not enforced. Setting X without Y still marshals, with the missing
     * attribute left out.
     */
    @XmlAttribute(name = "coordonneeImmeubleX", required = true)
    protected String coordonneeImmeubleX;
    @XmlAttribute(name = "coordonneeImmeubleY", required = true)
    protected String coordonneeImmeubleY;

    /**
     * Gets the value of the typeProjection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeProjection() {
        // Returned exactly as received; nothing checks that it matches the form of the X and Y
        // values.
        return typeProjection;
    }

    /**
     * Sets the value of the typeProjection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeProjection(String value) {
        this.typeProjection = value;
    }

    /**
     * Gets the value of the coordonneeImmeubleX property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoordonneeImmeubleX() {
        return coordonneeImmeubleX;
    }

    /**
     * Sets the value of the coordonneeImmeubleX property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoordonneeImmeubleX(String value) {
        this.coordonneeImmeubleX = value;
    }

    /**
     * Gets the value of the coordonneeImmeubleY property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCoordonneeImmeubleY() {
        return coordonneeImmeubleY;
    }

    /**
     * Sets the value of the coordonneeImmeubleY property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCoordonneeImmeubleY(String value) {
        this.coordonneeImmeubleY = value;
    }

}
