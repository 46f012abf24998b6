package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReportRDVReponse complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="ReportRDVReponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="entete" type="EnteteType"/&gt;
 *         &lt;element name="infoErreur" type="InfoErreurType"/&gt;
 *         &lt;element name="codeReponse" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportRDVReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse"
})
public class ReportRDVReponse {

    // The sequence requires entete, infoErreur and codeReponse in that order. If any field is null
    // at marshal time, its element is dropped and the document no longer matches the schema.
    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    // Free string with no check of allowed codes here; callers compare the text themselves.
    @XmlElement(required = true)
    protected String codeReponse;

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
        // Stores the given reference as is. The header is shared with whoever built it, not
        // copied.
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

}
