package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.PlageHorairev2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rechercherPlagesRDVDisponiblesPourModificationv2Return" type="{urn:48W.sylario.com:types:rdv}PlageHorairev2" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rechercherPlagesRDVDisponiblesPourModificationv2Return"
})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesPourModificationv2Response")
public class RechercherPlagesRDVDisponiblesPourModificationv2Response {

    // The element name comes from this field name and must equal the @WebResult name of
    // rechercherPlagesRDVDisponiblesPourModificationv2 in PrendreRDV. The list under that name is
    // what the port method returns.
    protected List<PlageHorairev2> rechercherPlagesRDVDisponiblesPourModificationv2Return;

    /**
     * Gets the value of the rechercherPlagesRDVDisponiblesPourModificationv2Return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rechercherPlagesRDVDisponiblesPourModificationv2Return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRechercherPlagesRDVDisponiblesPourModificationv2Return().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlageHorairev2 }
     * 
     * 
     */
    public List<PlageHorairev2> getRechercherPlagesRDVDisponiblesPourModificationv2Return() {
        // A response with no slots yields an empty list, never null.
        if (rechercherPlagesRDVDisponiblesPourModificationv2Return == null) {
            rechercherPlagesRDVDisponiblesPourModificationv2Return = new ArrayList<PlageHorairev2>();
        }
        return this.rechercherPlagesRDVDisponiblesPourModificationv2Return;
    }

}
