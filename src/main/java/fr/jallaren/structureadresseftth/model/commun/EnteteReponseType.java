package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for EnteteReponseType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EnteteReponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="operateurCommercial" type="{}OperateurCommercialType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="versionWS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="horodatageRequete" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="horodatageReponse" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="identifiantReponse" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnteteReponseType", propOrder = {
    "operateurCommercial"
})
public class EnteteReponseType {

    // This is the only child element, so propOrder lists just this one. The four attributes below
    // are not ordered by it. Required by the schema, but a null value is not rejected by this
    // class.
    @XmlElement(required = true)
    protected OperateurCommercialType operateurCommercial;
    @XmlAttribute(name = "versionWS", required = true)
    protected String versionWS;
    // Both timestamps are mapped as xs:dateTime. Nothing here checks that the response time comes
    // after the request time.
    @XmlAttribute(name = "horodatageRequete", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horodatageRequete;
    // The getter hands back the stored mutable calendar itself, so changes made through it alter
    // this header.
    @XmlAttribute(name = "horodatageReponse", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horodatageReponse;
    // BigInteger because xs:integer is unbounded. Narrowing it to long can overflow.
    @XmlAttribute(name = "identifiantReponse", required = true)
    protected BigInteger identifiantReponse;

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
        this.horodatageRequete = value;
    }

    /**
     * Gets the value of the horodatageReponse property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getHorodatageReponse() {
        return horodatageReponse;
    }

    /**
     * Sets the value of the horodatageReponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setHorodatageReponse(XMLGregorianCalendar value) {
        this.horodatageReponse = value;
    }

    /**
     * Gets the value of the identifiantReponse property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIdentifiantReponse() {
        // Null when the header was built in code and never set; the required flag does not prevent
        // that.
        return identifiantReponse;
    }

    /**
     * Sets the value of the identifiantReponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIdentifiantReponse(BigInteger value) {
        this.identifiantReponse = value;
    }

}
