package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EscalierType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EscalierType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}etage" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="reference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EscalierType", propOrder = {
    "etage"
})
public class EscalierType {

    // The schema expects at least one etage. An empty list still marshals, just without any etage
    // elements.
    @XmlElement(required = true)
    protected List<EtageType> etage;
    // Required by the schema only; a null reference is simply omitted.
    @XmlAttribute(name = "reference", required = true)
    protected String reference;

    /**
     * Gets the value of the etage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the etage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEtage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EtageType }
     * 
     * 
     */
    public List<EtageType> getEtage() {
        // Created lazily, so this never returns null. Because there is no setter, this is the only
        // way to fill the list.
        if (etage == null) {
            etage = new ArrayList<EtageType>();
        }
        return this.etage;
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

}
