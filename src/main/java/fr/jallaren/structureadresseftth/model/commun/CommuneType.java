package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommuneType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CommuneType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="codeInsee" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nomCommune" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommuneType")
public class CommuneType {

    /**
     * Kept as text, so any leading zeros are preserved exactly as received. The required flag is
     * not enforced, and a null value is omitted on marshalling.
     */
    @XmlAttribute(name = "codeInsee", required = true)
    protected String codeInsee;
    /**
     * Required by the schema only; nothing here rejects a null or empty name.
     */
    @XmlAttribute(name = "nomCommune", required = true)
    protected String nomCommune;

    /**
     * Gets the value of the codeInsee property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeInsee() {
        return codeInsee;
    }

    /**
     * Sets the value of the codeInsee property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeInsee(String value) {
        this.codeInsee = value;
    }

    /**
     * Gets the value of the nomCommune property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomCommune() {
        return nomCommune;
    }

    /**
     * Sets the value of the nomCommune property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomCommune(String value) {
        this.nomCommune = value;
    }

}
