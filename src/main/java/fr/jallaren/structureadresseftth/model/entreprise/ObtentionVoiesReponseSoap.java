package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeVoiesType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention des voies utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "listeVoies"
})
@XmlRootElement(name = "obtentionVoiesReponseSoap")
public class ObtentionVoiesReponseSoap {

    // The type name is empty, making it anonymous, so this structure is reachable only through its
    // root element. Header and return code come first, as propOrder lists them.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // Optional: listeVoies is null when the response carries no list, so check it before reading.
    protected ListeVoiesType listeVoies;

    /**
     * 
     * @return
     *     possible object is
     *     {@link EnteteReponseType }
     *     
     */
    public EnteteReponseType getEntete() {
        return entete;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link EnteteReponseType }
     *     
     */
    public void setEntete(EnteteReponseType value) {
        this.entete = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link CodeRetourType }
     *     
     */
    public CodeRetourType getCodeRetour() {
        return codeRetour;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link CodeRetourType }
     *     
     */
    public void setCodeRetour(CodeRetourType value) {
        this.codeRetour = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link ListeVoiesType }
     *     
     */
    public ListeVoiesType getListeVoies() {
        return listeVoies;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ListeVoiesType }
     *     
     */
    public void setListeVoies(ListeVoiesType value) {
        this.listeVoies = value;
    }

}
