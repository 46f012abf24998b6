package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone arrière PM utilise cet objet en demande
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "referencePM"
})
@XmlRootElement(name = "obtentionZoneArrierePmDemandeSoap")
public class ObtentionZoneArrierePmDemandeSoap {

    // Same fields as ObtentionZoneArrierePmPboDemandeSoap. Only the root element name tells the
    // two requests apart, so the two names must stay distinct.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // Required in the schema. A null referencePM is dropped from the XML rather than refused.
    @XmlElement(required = true)
    protected String referencePM;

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

}
