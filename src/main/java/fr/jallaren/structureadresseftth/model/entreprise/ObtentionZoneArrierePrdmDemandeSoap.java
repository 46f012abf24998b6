package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone arrière Point de raccordement des mutualisés utilise cet objet en demande
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "identifiantPRDM"
})
@XmlRootElement(name = "obtentionZoneArrierePrdmDemandeSoap")
public class ObtentionZoneArrierePrdmDemandeSoap {

    // Both elements are required by the schema. identifiantPRDM is a plain string with no format
    // check in this class.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // A null identifiantPRDM is left out of the XML rather than refused here.
    @XmlElement(required = true)
    protected String identifiantPRDM;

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
    public String getIdentifiantPRDM() {
        return identifiantPRDM;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifiantPRDM(String value) {
        this.identifiantPRDM = value;
    }

}
