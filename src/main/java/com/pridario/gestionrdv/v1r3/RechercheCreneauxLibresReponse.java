package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour RechercheCreneauxLibresReponse complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="RechercheCreneauxLibresReponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="entete" type="EnteteType"/>
 *         <element name="infoErreur" type="InfoErreurType"/>
 *         <element name="codeReponse" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="listeCreneau" type="ListeCreneauType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RechercheCreneauxLibresReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "listeCreneau"
})
public class RechercheCreneauxLibresReponse {

    // All four elements are marked required, but nothing here stops a response holding both
    // infoErreur and listeCreneau, or neither. Code reading it should null-check each one.
    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    // codeReponse is free text; no set of values is checked in this class.
    @XmlElement(required = true)
    protected String codeReponse;
    @XmlElement(required = true)
    protected ListeCreneauType listeCreneau;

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
     * Obtient la valeur de la propriété listeCreneau.
     * 
     * @return
     *     possible object is
     *     {@link ListeCreneauType }
     *     
     */
    public ListeCreneauType getListeCreneau() {
        // Returns the stored object itself, so edits made through it change this response.
        return listeCreneau;
    }

    /**
     * Définit la valeur de la propriété listeCreneau.
     * 
     * @param value
     *     allowed object is
     *     {@link ListeCreneauType }
     *     
     */
    public void setListeCreneau(ListeCreneauType value) {
        this.listeCreneau = value;
    }

}
