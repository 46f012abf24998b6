/*
 * Binds a reply with the shared header, the error block, a response code and a
 * ListeOrdreTravauxType wrapper whose list holds OrdreTravailType items. JAXB reads and writes the
 * four fields directly, in propOrder sequence, and the accessors simply expose them.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsulterOrdreTravauxReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "listeOrdreTravaux"
})
public class ConsulterOrdreTravauxReponse {

    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    // The code is plain text; nothing in this class restricts which values may appear, so any
    // interpretation is left to the caller.
    @XmlElement(required = true)
    protected String codeReponse;
    @XmlElement(required = true)
    protected ListeOrdreTravauxType listeOrdreTravaux;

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

    public String getCodeReponse() {
        return codeReponse;
    }

    public void setCodeReponse(String value) {
        this.codeReponse = value;
    }

    public ListeOrdreTravauxType getListeOrdreTravaux() {
        return listeOrdreTravaux;
    }

    public void setListeOrdreTravaux(ListeOrdreTravauxType value) {
        this.listeOrdreTravaux = value;
    }

}
