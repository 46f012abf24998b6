/*
 * Holds a two-part reply: a required EnteteType header followed by a required InfoErreurType
 * block, in that order. JAXB binds the fields directly because access is FIELD, and the getters
 * and setters only give Java code access to the same fields.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnnulationRDVReponse", propOrder = {
    "entete",
    "infoErreur"
})
public class AnnulationRDVReponse {

    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;

    public EnteteType getEntete() {
        return entete;
    }

    public void setEntete(EnteteType value) {
        this.entete = value;
    }

    public InfoErreurType getInfoErreur() {
        return infoErreur;
    }

    public void setInfoErreur(InfoErreurType value) {
        this.infoErreur = value;
    }

}
