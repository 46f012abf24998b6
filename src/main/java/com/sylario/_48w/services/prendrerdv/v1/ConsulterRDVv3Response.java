package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.RendezVousv3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="consulterRDVv3Return" type="RendezVousv3" maxOccurs="unbounded"/>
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
    "consulterRDVv3Return"
})
@XmlRootElement(name = "consulterRDVv3Response")
public class ConsulterRDVv3Response {

    // The schema requires at least one consulterRDVv3Return and sets no upper bound. An empty or
    // null list marshals no elements at all, so this class does not enforce the lower bound.
    @XmlElement(required = true)
    protected List<RendezVousv3> consulterRDVv3Return;

    /**
     * Gets the value of the consulterRDVv3Return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the consulterRDVv3Return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConsulterRDVv3Return().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RendezVousv3 }
     * 
     * 
     */
    public List<RendezVousv3> getConsulterRDVv3Return() {
        // Lazy creation means callers never get null and can add items directly. There is no
        // setter, so the returned list is the only way to change the content.
        if (consulterRDVv3Return == null) {
            consulterRDVv3Return = new ArrayList<>();
        }
        return this.consulterRDVv3Return;
    }

}
