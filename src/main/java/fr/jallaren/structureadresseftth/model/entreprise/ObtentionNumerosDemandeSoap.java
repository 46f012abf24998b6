/*
 * Root-level JAXB binding for the obtentionNumerosDemandeSoap element: a required request header,
 * followed by a street given through referenceRivoliVoie, referenceHexacleVoie or referenceVoieOI.
 * Only the header is required, and the three street references are separate optional fields rather
 * than a schema choice.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;
import fr.jallaren.structureadresseftth.model.commun.VoieRivoliType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "referenceRivoliVoie",
    "referenceHexacleVoie",
    "referenceVoieOI"
})
@XmlRootElement(name = "obtentionNumerosDemandeSoap")
public class ObtentionNumerosDemandeSoap {

    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // The class lets any combination of these three be set, including none or all. Each null one
    // is omitted on output, and each one that is set is written at its propOrder position.
    protected VoieRivoliType referenceRivoliVoie;
    protected String referenceHexacleVoie;
    protected String referenceVoieOI;

    public EnteteRequeteType getEntete() {
        return entete;
    }

    public void setEntete(EnteteRequeteType value) {
        this.entete = value;
    }

    public VoieRivoliType getReferenceRivoliVoie() {
        return referenceRivoliVoie;
    }

    public void setReferenceRivoliVoie(VoieRivoliType value) {
        this.referenceRivoliVoie = value;
    }

    public String getReferenceHexacleVoie() {
        return referenceHexacleVoie;
    }

    public void setReferenceHexacleVoie(String value) {
        this.referenceHexacleVoie = value;
    }

    public String getReferenceVoieOI() {
        return referenceVoieOI;
    }

    public void setReferenceVoieOI(String value) {
        this.referenceVoieOI = value;
    }

}
