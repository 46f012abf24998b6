/*
 * Root-level JAXB binding for the obtentionNumerosReponseSoap element: a required response header
 * and return code, then the same three optional street references as the request, then an optional
 * listeNumeros. propOrder fixes that element order on output, and fields are bound directly with
 * plain accessors.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeNumerosVoieType;
import fr.jallaren.structureadresseftth.model.commun.VoieRivoliType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "referenceRivoliVoie",
    "referenceHexacleVoie",
    "referenceVoieOI",
    "listeNumeros"
})
@XmlRootElement(name = "obtentionNumerosReponseSoap")
public class ObtentionNumerosReponseSoap {

    // Only entete and codeRetour carry required=true; every other field may be null after
    // unmarshalling when its element is absent.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // These three mirror the request's street references. Each is independent, so a reader checks
    // each one for null instead of assuming exactly one is present.
    protected VoieRivoliType referenceRivoliVoie;
    protected String referenceHexacleVoie;
    protected String referenceVoieOI;
    // Null when the response carries no listeNumeros element. No lazy list is created here, unlike
    // the list getters elsewhere.
    protected ListeNumerosVoieType listeNumeros;

    public EnteteReponseType getEntete() {
        return entete;
    }

    public void setEntete(EnteteReponseType value) {
        this.entete = value;
    }

    public CodeRetourType getCodeRetour() {
        return codeRetour;
    }

    public void setCodeRetour(CodeRetourType value) {
        this.codeRetour = value;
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

    public ListeNumerosVoieType getListeNumeros() {
        return listeNumeros;
    }

    public void setListeNumeros(ListeNumerosVoieType value) {
        this.listeNumeros = value;
    }

}
