package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone de collecte des immeubles ou des adresses utilise cet objet en demande
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "referencePM",
    "referencePBO"
})
@XmlRootElement(name = "obtentionZoneArrierePboDemandeSoap")
public class ObtentionZoneArrierePboDemandeSoap {

    // Both references are required and travel as plain strings, with no format check here. The XML
    // order is entete, referencePM, referencePBO.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // referencePM must precede referencePBO. Swapping them in propOrder changes the message a peer
    // receives.
    @XmlElement(required = true)
    protected String referencePM;
    @XmlElement(required = true)
    protected String referencePBO;

    /**
     * 
     * @return
     *     possible object is
     *     {@link EnteteRequeteType }
     *     
     */
    public EnteteRequeteType getEntete() {
        return entete;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link EnteteRequeteType }
     *     
     */
    public void setEntete(EnteteRequeteType value) {
        this.entete = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePM() {
        return referencePM;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePM(String value) {
        this.referencePM = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePBO() {
        return referencePBO;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePBO(String value) {
        this.referencePBO = value;
    }

}
