package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RendezVousv3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RendezVousv3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="adresseInstallation" type="{urn:48W.sylario.com:types:rdv}Adresse" minOccurs="0"/>
 *         &lt;element name="commentaire" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateContractuelle" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="idAccesReseau" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="interventions" type="{urn:48W.sylario.com:types:rdv}Interventionv2" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="natureProduit" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nomClientFinal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prenomClientFinal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="referenceExterne" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="referenceeRDV" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="statut" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="typeOperation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="caracteristiquesAcces" type="{urn:48W.sylario.com:types:rdv}CaracteristiqueAcces" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RendezVousv3", propOrder = {
    "adresseInstallation",
    "commentaire",
    "dateContractuelle",
    "idAccesReseau",
    "interventions",
    "natureProduit",
    "nomClientFinal",
    "prenomClientFinal",
    "referenceExterne",
    "referenceeRDV",
    "statut",
    "typeOperation",
    "caracteristiquesAcces"
})
public class RendezVousv3 {

    // No XmlElement name is given, so each field name is also its element name, and renaming a
    // field changes the XML. Fields without required=true are minOccurs=0 elements. They stay null
    // when absent and are skipped when marshalling.
    protected Adresse adresseInstallation;
    protected String commentaire;
    // This is written in xs:dateTime form. A timezone appears only if the calendar has one set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateContractuelle;
    // idAccesReseau is required in v3, unlike in v4. The flag affects schema generation and
    // validation only, so a null value is still marshalled by leaving the element out.
    @XmlElement(required = true)
    protected String idAccesReseau;
    // This is a repeated element. Each Interventionv2 is written as its own interventions element,
    // in list order, with no wrapper element around them.
    protected List<Interventionv2> interventions;
    @XmlElement(required = true)
    protected String natureProduit;
    protected String nomClientFinal;
    protected String prenomClientFinal;
    @XmlElement(required = true)
    protected String referenceExterne;
    // referenceeRDV is taken as the element name exactly as spelled. Changing the field name
    // changes the XML name and breaks matching with the schema.
    @XmlElement(required = true)
    protected String referenceeRDV;
    @XmlElement(required = true)
    protected String statut;
    @XmlElement(required = true)
    protected String typeOperation;
    // caracteristiquesAcces is last in propOrder, so these elements follow typeOperation on
    // output. Reordering propOrder changes the element order the schema sequence expects.
    protected List<CaracteristiqueAcces> caracteristiquesAcces;

    /**
     * Gets the value of the adresseInstallation property.
     * 
     *
     * @return
     * possible object is {@link Adresse }
     */
    public Adresse getAdresseInstallation() {
        return adresseInstallation;
    }

    /**
     * Sets the value of the adresseInstallation property.
     * 
     *
     * @param value
     * allowed object is {@link Adresse }
     */
    public void setAdresseInstallation(Adresse value) {
        // The Adresse is stored by reference, not copied, so later changes to it show up when this
        // object is marshalled.
        this.adresseInstallation = value;
    }

    /**
     * Gets the value of the commentaire property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getCommentaire() {
        return commentaire;
    }

    /**
     * Sets the value of the commentaire property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setCommentaire(String value) {
        this.commentaire = value;
    }

    /**
     * Gets the value of the dateContractuelle property.
     * 
     *
     * @return
     * possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDateContractuelle() {
        return dateContractuelle;
    }

    /**
     * Sets the value of the dateContractuelle property.
     * 
     *
     * @param value
     * allowed object is {@link XMLGregorianCalendar }
     */
    public void setDateContractuelle(XMLGregorianCalendar value) {
        // This accepts null, which removes the optional dateContractuelle from the output.
        this.dateContractuelle = value;
    }

    /**
     * Gets the value of the idAccesReseau property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    /**
     * Sets the value of the idAccesReseau property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setIdAccesReseau(String value) {
        // Setting null here leaves out a required element. The result fails only where a schema
        // check runs.
        this.idAccesReseau = value;
    }

    /**
     * Gets the value of the interventions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the interventions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInterventions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Interventionv2 }
     * 
     * 
     */
    public List<Interventionv2> getInterventions() {
        // Lazy creation keeps the getter from returning null. There is no setter, so callers fill
        // or clear the list in place through this reference.
        if (interventions == null) {
            interventions = new ArrayList<Interventionv2>();
        }
        return this.interventions;
    }

    /**
     * Gets the value of the natureProduit property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getNatureProduit() {
        return natureProduit;
    }

    /**
     * Sets the value of the natureProduit property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setNatureProduit(String value) {
        this.natureProduit = value;
    }

    /**
     * Gets the value of the nomClientFinal property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getNomClientFinal() {
        return nomClientFinal;
    }

    /**
     * Sets the value of the nomClientFinal property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setNomClientFinal(String value) {
        this.nomClientFinal = value;
    }

    /**
     * Gets the value of the prenomClientFinal property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getPrenomClientFinal() {
        return prenomClientFinal;
    }

    /**
     * Sets the value of the prenomClientFinal property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setPrenomClientFinal(String value) {
        this.prenomClientFinal = value;
    }

    /**
     * Gets the value of the referenceExterne property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getReferenceExterne() {
        return referenceExterne;
    }

    /**
     * Sets the value of the referenceExterne property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setReferenceExterne(String value) {
        this.referenceExterne = value;
    }

    /**
     * Gets the value of the referenceeRDV property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    /**
     * Sets the value of the referenceeRDV property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setReferenceeRDV(String value) {
        this.referenceeRDV = value;
    }

    /**
     * Gets the value of the statut property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getStatut() {
        return statut;
    }

    /**
     * Sets the value of the statut property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setStatut(String value) {
        // statut is required. A null value is omitted rather than rejected at this point.
        this.statut = value;
    }

    /**
     * Gets the value of the typeOperation property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getTypeOperation() {
        return typeOperation;
    }

    /**
     * Sets the value of the typeOperation property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setTypeOperation(String value) {
        this.typeOperation = value;
    }

    /**
     * Gets the value of the caracteristiquesAcces property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the caracteristiquesAcces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCaracteristiquesAcces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CaracteristiqueAcces }
     * 
     * 
     */
    public List<CaracteristiqueAcces> getCaracteristiquesAcces() {
        // The list is created on first call and kept afterwards. Clearing it empties the output of
        // caracteristiquesAcces elements but never restores null.
        if (caracteristiquesAcces == null) {
            caracteristiquesAcces = new ArrayList<CaracteristiqueAcces>();
        }
        return this.caracteristiquesAcces;
    }

}
