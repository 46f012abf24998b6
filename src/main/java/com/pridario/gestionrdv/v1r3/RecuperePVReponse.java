package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour RecuperePVReponse complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="RecuperePVReponse">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="entete" type="EnteteType"/>
 *         <element name="infoErreur" type="InfoErreurType"/>
 *         <element name="codeReponse" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="nomPV" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="contenuPV" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecuperePVReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "nomPV",
    "contenuPV"
})
public class RecuperePVReponse {

    // entete, infoErreur and codeReponse come first, in the same order as in
    // RechercheCreneauxLibresReponse, fixed by propOrder. All five fields are marked required, yet
    // any of them can be null, and a null one is left out when marshalling.
    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    @XmlElement(required = true)
    protected String codeReponse;
    @XmlElement(required = true)
    protected String nomPV;
    // contenuPV is a single String held fully in memory. No decoding or size limit applies here,
    // so its whole content is read and written as one text value.
    @XmlElement(required = true)
    protected String contenuPV;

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
     * Obtient la valeur de la propriété nomPV.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomPV() {
        return nomPV;
    }

    /**
     * Définit la valeur de la propriété nomPV.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomPV(String value) {
        this.nomPV = value;
    }

    /**
     * Obtient la valeur de la propriété contenuPV.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContenuPV() {
        // Returns the stored text as is. An empty string and null differ: the first is written as
        // an empty element, the second is dropped.
        return contenuPV;
    }

    /**
     * Définit la valeur de la propriété contenuPV.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContenuPV(String value) {
        this.contenuPV = value;
    }

}
