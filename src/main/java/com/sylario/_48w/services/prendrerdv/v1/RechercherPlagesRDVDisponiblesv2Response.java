/*
 * Carries the PlageHorairev2 entries found by the v2 slot search, marshalled as repeated
 * rechercherPlagesRDVDisponiblesv2Return elements under one root element.
 */
package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.PlageHorairev2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rechercherPlagesRDVDisponiblesv2Return"})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesv2Response")
public class RechercherPlagesRDVDisponiblesv2Response {

    // There is no setter: JAXB writes the field directly under FIELD access, and callers add
    // entries to the live list the getter returns.
    protected List<PlageHorairev2> rechercherPlagesRDVDisponiblesv2Return;

    /**
     * Gets the value of the rechercherPlagesRDVDisponiblesv2Return property.
     * 
     */
    public List<PlageHorairev2> getRechercherPlagesRDVDisponiblesv2Return() {
        // Lazily creates an empty list so callers never get null; an absent element and an empty
        // list both read back as zero entries.
        if (rechercherPlagesRDVDisponiblesv2Return == null) {
            rechercherPlagesRDVDisponiblesv2Return = new ArrayList<PlageHorairev2>();
        }
        return this.rechercherPlagesRDVDisponiblesv2Return;
    }

}
