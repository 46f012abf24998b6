/*
 * Binds the text part of an error: a label followed by a detail string. InfoErreurType embeds this
 * class as DetailErreur.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetailErreurType", propOrder = {
    "libelle",
    "detail"
})
public class DetailErreurType {

    // The XML names are capitalised (Libelle, Detail) while the Java fields are not. The name
    // attribute is what fixes the wire name, so it must be kept if the field is renamed.
    @XmlElement(name = "Libelle", required = true)
    protected String libelle;
    @XmlElement(name = "Detail", required = true)
    protected String detail;

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String value) {
        this.libelle = value;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String value) {
        this.detail = value;
    }

}
