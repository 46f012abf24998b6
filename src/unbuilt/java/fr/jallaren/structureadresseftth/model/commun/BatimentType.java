package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for BatimentType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BatimentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}referenceGeographique" minOccurs="0"/>
 *         &lt;element ref="{}escalier" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="referenceBatiment" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="identifiantImmeuble" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="referenceBAN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nombreLogementsImmeuble" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="etatBatiment" type="{}etatBatimentType" />
 *       &lt;attribute name="conditionsSyndic" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SupportInfraFTTE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EtatImmeublePBSpecifique" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dateDebutAcceptationCmdAcces" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="DateMiseEnServiceCommercialeImmeuble" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="raccordementLong" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="informationBatiment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BatimentType", propOrder = {
    "referenceGeographique",
    "escalier"
})
public class BatimentType {

    // Optional element; a null value leaves it out of the output.
    protected CoordonneesGeographiquesType referenceGeographique;
    // The schema asks for at least one escalier, but nothing here enforces it. An empty list
    // marshals to no escalier elements at all.
    @XmlElement(required = true)
    protected List<EscalierType> escalier;
    @XmlAttribute(name = "referenceBatiment", required = true)
    protected String referenceBatiment;
    @XmlAttribute(name = "identifiantImmeuble", required = true)
    protected String identifiantImmeuble;
    @XmlAttribute(name = "referenceBAN")
    protected String referenceBAN;
    // BigInteger matches xs:integer, which has no size limit. Converting to int or long can
    // overflow on large values.
    @XmlAttribute(name = "nombreLogementsImmeuble")
    protected BigInteger nombreLogementsImmeuble;
    // The XML carries the spaced literal from EtatBatimentType, not the Java constant name. An
    // absent attribute leaves this null.
    @XmlAttribute(name = "etatBatiment")
    protected EtatBatimentType etatBatiment;
    @XmlAttribute(name = "conditionsSyndic")
    protected String conditionsSyndic;
    // The XML name starts with a capital letter while the field does not. Only the name in the
    // annotation controls the wire form, so renaming the field does not change the XML.
    @XmlAttribute(name = "SupportInfraFTTE")
    protected String supportInfraFTTE;
    // Same case mismatch as above; the annotation's name is the one written to and read from XML.
    @XmlAttribute(name = "EtatImmeublePBSpecifique")
    protected String etatImmeublePBSpecifique;
    // The XmlSchemaType makes JAXB write a full xs:dateTime rather than a date-only form. The same
    // applies to the next date.
    @XmlAttribute(name = "dateDebutAcceptationCmdAcces")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebutAcceptationCmdAcces;
    @XmlAttribute(name = "DateMiseEnServiceCommercialeImmeuble")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateMiseEnServiceCommercialeImmeuble;
    // Boxed Boolean so that a missing attribute stays null instead of becoming false. Callers of
    // isRaccordementLong must allow for null before unboxing.
    @XmlAttribute(name = "raccordementLong")
    protected Boolean raccordementLong;
    // Optional free text; null omits the attribute.
    @XmlAttribute(name = "informationBatiment")
    protected String informationBatiment;

    /**
     * Gets the value of the referenceGeographique property.
     * 
     * @return
     *     possible object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public CoordonneesGeographiquesType getReferenceGeographique() {
        return referenceGeographique;
    }

    /**
     * Sets the value of the referenceGeographique property.
     * 
     * @param value
     *     allowed object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public void setReferenceGeographique(CoordonneesGeographiquesType value) {
        this.referenceGeographique = value;
    }

    /**
     * Gets the value of the escalier property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the escalier property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEscalier().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EscalierType }
     * 
     * 
     */
    public List<EscalierType> getEscalier() {
        // Creates the list on first access, so callers never get null. Merely calling this getter
        // on an empty object leaves an empty list in place.
        if (escalier == null) {
            escalier = new ArrayList<EscalierType>();
        }
        return this.escalier;
    }

    /**
     * Gets the value of the referenceBatiment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceBatiment() {
        return referenceBatiment;
    }

    /**
     * Sets the value of the referenceBatiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceBatiment(String value) {
        this.referenceBatiment = value;
    }

    /**
     * Gets the value of the identifiantImmeuble property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifiantImmeuble() {
        return identifiantImmeuble;
    }

    /**
     * Sets the value of the identifiantImmeuble property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifiantImmeuble(String value) {
        this.identifiantImmeuble = value;
    }

    /**
     * Gets the value of the referenceBAN property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceBAN() {
        return referenceBAN;
    }

    /**
     * Sets the value of the referenceBAN property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceBAN(String value) {
        this.referenceBAN = value;
    }

    /**
     * Gets the value of the nombreLogementsImmeuble property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNombreLogementsImmeuble() {
        return nombreLogementsImmeuble;
    }

    /**
     * Sets the value of the nombreLogementsImmeuble property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNombreLogementsImmeuble(BigInteger value) {
        this.nombreLogementsImmeuble = value;
    }

    /**
     * Gets the value of the etatBatiment property.
     * 
     * @return
     *     possible object is
     *     {@link EtatBatimentType }
     *     
     */
    public EtatBatimentType getEtatBatiment() {
        return etatBatiment;
    }

    /**
     * Sets the value of the etatBatiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link EtatBatimentType }
     *     
     */
    public void setEtatBatiment(EtatBatimentType value) {
        this.etatBatiment = value;
    }

    /**
     * Gets the value of the conditionsSyndic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConditionsSyndic() {
        return conditionsSyndic;
    }

    /**
     * Sets the value of the conditionsSyndic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionsSyndic(String value) {
        this.conditionsSyndic = value;
    }

    /**
     * Gets the value of the supportInfraFTTE property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupportInfraFTTE() {
        return supportInfraFTTE;
    }

    /**
     * Sets the value of the supportInfraFTTE property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupportInfraFTTE(String value) {
        this.supportInfraFTTE = value;
    }

    /**
     * Gets the value of the etatImmeublePBSpecifique property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEtatImmeublePBSpecifique() {
        return etatImmeublePBSpecifique;
    }

    /**
     * Sets the value of the etatImmeublePBSpecifique property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEtatImmeublePBSpecifique(String value) {
        this.etatImmeublePBSpecifique = value;
    }

    /**
     * Gets the value of the dateDebutAcceptationCmdAcces property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateDebutAcceptationCmdAcces() {
        return dateDebutAcceptationCmdAcces;
    }

    /**
     * Sets the value of the dateDebutAcceptationCmdAcces property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateDebutAcceptationCmdAcces(XMLGregorianCalendar value) {
        this.dateDebutAcceptationCmdAcces = value;
    }

    /**
     * Gets the value of the dateMiseEnServiceCommercialeImmeuble property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateMiseEnServiceCommercialeImmeuble() {
        return dateMiseEnServiceCommercialeImmeuble;
    }

    /**
     * Sets the value of the dateMiseEnServiceCommercialeImmeuble property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateMiseEnServiceCommercialeImmeuble(XMLGregorianCalendar value) {
        this.dateMiseEnServiceCommercialeImmeuble = value;
    }

    /**
     * Gets the value of the raccordementLong property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRaccordementLong() {
        return raccordementLong;
    }

    /**
     * Sets the value of the raccordementLong property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRaccordementLong(Boolean value) {
        this.raccordementLong = value;
    }

    /**
     * Gets the value of the informationBatiment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInformationBatiment() {
        return informationBatiment;
    }

    /**
     * Sets the value of the informationBatiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInformationBatiment(String value) {
        this.informationBatiment = value;
    }

}
