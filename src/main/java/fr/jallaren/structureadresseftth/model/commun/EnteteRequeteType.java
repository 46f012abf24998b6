package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for EnteteRequeteType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EnteteRequeteType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="operateurCommercial" type="{}OperateurCommercialType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="versionWS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="horodatageRequete" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnteteRequeteType", propOrder = {
    "operateurCommercial"
})
public class EnteteRequeteType {

    // Request-side header: the same operateurCommercial element as the response header, but with
    // only two attributes. The element is required by the schema yet may be null here.
    @XmlElement(required = true)
    protected OperateurCommercialType operateurCommercial;
    @XmlAttribute(name = "versionWS", required = true)
    protected String versionWS;
    // Mapped as xs:dateTime. The stored calendar is shared with whoever set it, so changes made
    // outside show up here.
    @XmlAttribute(name = "horodatageRequete", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horodatageRequete;

    /**
     * Gets the value of the operateurCommercial property.
     * 
     * @return
     *     possible object is
     *     {@link OperateurCommercialType }
     *     
     */
    public OperateurCommercialType getOperateurCommercial() {
        return operateurCommercial;
    }

    /**
     * Sets the value of the operateurCommercial property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperateurCommercialType }
     *     
     */
    public void setOperateurCommercial(OperateurCommercialType value) {
        this.operateurCommercial = value;
    }

    /**
     * Gets the value of the versionWS property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionWS() {
        return versionWS;
    }

    /**
     * Sets the value of the versionWS property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionWS(String value) {
        this.versionWS = value;
    }

    /**
     * Gets the value of the horodatageRequete property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getHorodatageRequete() {
        return horodatageRequete;
    }

    /**
     * Sets the value of the horodatageRequete property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setHorodatageRequete(XMLGregorianCalendar value) {
        // No check that the value is set. A null leaves out an attribute the schema requires.
        this.horodatageRequete = value;
    }

}
