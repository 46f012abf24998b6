package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Produit complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Produit">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeProduit" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Produit", propOrder = {
    "codeProduit"
})
public class Produit {

    // This is required by the schema but not checked here. A null codeProduit is dropped from the
    // output, which a schema-validating reader would reject.
    @XmlElement(required = true)
    protected String codeProduit;

    /**
     * Gets the value of the codeProduit property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getCodeProduit() {
        return codeProduit;
    }

    /**
     * Sets the value of the codeProduit property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setCodeProduit(String value) {
        // The string is stored as given, with no trimming or format check.
        this.codeProduit = value;
    }

}
