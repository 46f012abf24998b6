package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeReferencePmType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone arrière Point de raccordement des mutualisés utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "listeReferencePm"
})
@XmlRootElement(name = "obtentionZoneArrierePrdmReponseSoap")
public class ObtentionZoneArrierePrdmReponseSoap {

    // This response has no reference field of its own: header, return code, then the list, in
    // propOrder.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // Required, so the element is expected even when the list is empty. A null field drops the
    // element from the output.
    @XmlElement(required = true)
    protected ListeReferencePmType listeReferencePm;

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
     *     {@link ListeReferencePmType }
     *     
     */
    public ListeReferencePmType getListeReferencePm() {
        return listeReferencePm;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ListeReferencePmType }
     *     
     */
    public void setListeReferencePm(ListeReferencePmType value) {
        this.listeReferencePm = value;
    }

}
