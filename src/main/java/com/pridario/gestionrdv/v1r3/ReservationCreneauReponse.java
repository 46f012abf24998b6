package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReservationCreneauReponse complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="ReservationCreneauReponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entete" type="EnteteType"/&gt;
 *         &lt;element name="infoErreur" type="InfoErreurType"/&gt;
 *         &lt;element name="codeReponse" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="idRendezvous" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReservationCreneauReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "idRendezvous"
})
public class ReservationCreneauReponse {

    // Same three leading elements as ReportRDVReponse, followed by idRendezvous. The order comes
    // from propOrder, not from field declaration order.
    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    @XmlElement(required = true)
    protected String codeReponse;
    // Lower-case v, unlike RendezVousTypePlus.idRendezVous. The element name is taken from this
    // field, so changing its case changes the XML and breaks matching with the schema.
    @XmlElement(required = true)
    protected String idRendezvous;

    /**
     * Obtient la valeur de la propriété entete.
     * 
     * @return
     *     possible object is
     *     {@link EnteteType }
     *     
     */
    public EnteteType getEntete() {
        return entete;
    }

    /**
     * Définit la valeur de la propriété entete.
     * 
     * @param value
     *     allowed object is
     *     {@link EnteteType }
     *     
     */
    public void setEntete(EnteteType value) {
        this.entete = value;
    }

    /**
     * Obtient la valeur de la propriété infoErreur.
     * 
     * @return
     *     possible object is
     *     {@link InfoErreurType }
     *     
     */
    public InfoErreurType getInfoErreur() {
        return infoErreur;
    }

    /**
     * Définit la valeur de la propriété infoErreur.
     * 
     * @param value
     *     allowed object is
     *     {@link InfoErreurType }
     *     
     */
    public void setInfoErreur(InfoErreurType value) {
        this.infoErreur = value;
    }

    /**
     * Obtient la valeur de la propriété codeReponse.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeReponse() {
        return codeReponse;
    }

    /**
     * Définit la valeur de la propriété codeReponse.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeReponse(String value) {
        this.codeReponse = value;
    }

    /**
     * Obtient la valeur de la propriété idRendezvous.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdRendezvous() {
        return idRendezvous;
    }

    /**
     * Définit la valeur de la propriété idRendezvous.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdRendezvous(String value) {
        // Null is accepted. The element is then omitted on marshal, even though the schema marks
        // it required.
        this.idRendezvous = value;
    }

}
