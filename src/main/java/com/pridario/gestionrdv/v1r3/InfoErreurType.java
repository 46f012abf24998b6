/*
 * Binds the error block of every reply shown here: a numeric CodeErreur followed by a
 * DetailErreurType. Both use capitalised XML names set through the name attributes.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InfoErreurType", propOrder = {
    "codeErreur",
    "detailErreur"
})
public class InfoErreurType {

    // A primitive int, so it is always written, as 0 when never set. An absent element on reading
    // also leaves 0, so 0 cannot mark a missing code.
    @XmlElement(name = "CodeErreur")
    protected int codeErreur;
    @XmlElement(name = "DetailErreur", required = true)
    protected DetailErreurType detailErreur;

    public int getCodeErreur() {
        return codeErreur;
    }

    public void setCodeErreur(int value) {
        this.codeErreur = value;
    }

    public DetailErreurType getDetailErreur() {
        return detailErreur;
    }

    public void setDetailErreur(DetailErreurType value) {
        this.detailErreur = value;
    }

}
