package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseDemandeType;
import fr.jallaren.structureadresseftth.model.commun.StatutLigneFTTHType;
import fr.jallaren.structureadresseftth.model.commun.StructureVerticaleDemandeType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Le service obtention des structures d'adresses utilise cet objet en demande
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "referenceAdresse",
    "structureVerticale",
    "statutLigneFTTH"
})
@XmlRootElement(name = "obtentionStructureAdresseDemandeSoap")
public class ObtentionStructureAdresseDemandeSoap {

    // Access is FIELD, so JAXB binds the fields directly and each field name becomes its XML
    // element name. propOrder must list every bound field: renaming one without updating propOrder
    // stops the JAXB context from building. required only shapes the schema, so a null entete is
    // simply left out when marshalling.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    @XmlElement(required = true)
    protected ReferenceAdresseDemandeType referenceAdresse;
    // structureVerticale and statutLigneFTTH are optional. Null means the element was absent, so
    // callers must check both after unmarshalling.
    protected StructureVerticaleDemandeType structureVerticale;
    protected StatutLigneFTTHType statutLigneFTTH;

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
     *     {@link ReferenceAdresseDemandeType }
     *     
     */
    public ReferenceAdresseDemandeType getReferenceAdresse() {
        return referenceAdresse;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceAdresseDemandeType }
     *     
     */
    public void setReferenceAdresse(ReferenceAdresseDemandeType value) {
        this.referenceAdresse = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link StructureVerticaleDemandeType }
     *     
     */
    public StructureVerticaleDemandeType getStructureVerticale() {
        return structureVerticale;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link StructureVerticaleDemandeType }
     *     
     */
    public void setStructureVerticale(StructureVerticaleDemandeType value) {
        this.structureVerticale = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link StatutLigneFTTHType }
     *     
     */
    public StatutLigneFTTHType getStatutLigneFTTH() {
        return statutLigneFTTH;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link StatutLigneFTTHType }
     *     
     */
    public void setStatutLigneFTTH(StatutLigneFTTHType value) {
        this.statutLigneFTTH = value;
    }

}
