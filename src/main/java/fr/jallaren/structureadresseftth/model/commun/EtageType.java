package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EtageType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EtageType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}listePbo" maxOccurs="unbounded"/>
 *         &lt;element ref="{}listeLignesFTTH" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}pm"/>
 *       &lt;/sequence>
 *       &lt;attribute name="reference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nombreLocauxFTTH" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="nombreLignesActives" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="nombreLignesExistantes" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="refPriseCommandeObligatoire" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EtageType", propOrder = {
    "listePbo",
    "listeLignesFTTH",
    "pm"
})
public class EtageType {

    // The propOrder fixes the output sequence as listePbo, then listeLignesFTTH, then pm.
    // Reordering the fields does not change the XML. At least one listePbo is expected, but that
    // is not enforced.
    @XmlElement(required = true)
    protected List<ListePboType> listePbo;
    // Optional repeated element. With no annotation, its XML name comes from the field name, so
    // renaming the field changes the wire format.
    protected List<LigneFTTHListeType> listeLignesFTTH;
    // Required single element; a null value leaves it out rather than failing.
    @XmlElement(required = true)
    protected PmType pm;
    @XmlAttribute(name = "reference", required = true)
    protected String reference;
    // The three counts are unbounded BigIntegers, null when absent. Nothing checks that active
    // lines fit within existing lines, or either within the number of premises.
    @XmlAttribute(name = "nombreLocauxFTTH")
    protected BigInteger nombreLocauxFTTH;
    @XmlAttribute(name = "nombreLignesActives")
    protected BigInteger nombreLignesActives;
    @XmlAttribute(name = "nombreLignesExistantes")
    protected BigInteger nombreLignesExistantes;
    // A primitive, so a new object and an input without the attribute both read as false. A
    // missing value cannot be told apart from an explicit false.
    @XmlAttribute(name = "refPriseCommandeObligatoire", required = true)
    protected boolean refPriseCommandeObligatoire;

    /**
     * Gets the value of the listePbo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listePbo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListePbo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ListePboType }
     * 
     * 
     */
    public List<ListePboType> getListePbo() {
        // Lazily created; never returns null.
        if (listePbo == null) {
            listePbo = new ArrayList<ListePboType>();
        }
        return this.listePbo;
    }

    /**
     * Gets the value of the listeLignesFTTH property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listeLignesFTTH property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListeLignesFTTH().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LigneFTTHListeType }
     * 
     * 
     */
    public List<LigneFTTHListeType> getListeLignesFTTH() {
        // Same lazy creation. An empty list, whether left untouched or reached through this
        // getter, writes no listeLignesFTTH elements.
        if (listeLignesFTTH == null) {
            listeLignesFTTH = new ArrayList<LigneFTTHListeType>();
        }
        return this.listeLignesFTTH;
    }

    /**
     * Gets the value of the pm property.
     * 
     * @return
     *     possible object is
     *     {@link PmType }
     *     
     */
    public PmType getPm() {
        return pm;
    }

    /**
     * Sets the value of the pm property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmType }
     *     
     */
    public void setPm(PmType value) {
        this.pm = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReference(String value) {
        this.reference = value;
    }

    /**
     * Gets the value of the nombreLocauxFTTH property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNombreLocauxFTTH() {
        return nombreLocauxFTTH;
    }

    /**
     * Sets the value of the nombreLocauxFTTH property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNombreLocauxFTTH(BigInteger value) {
        this.nombreLocauxFTTH = value;
    }

    /**
     * Gets the value of the nombreLignesActives property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNombreLignesActives() {
        return nombreLignesActives;
    }

    /**
     * Sets the value of the nombreLignesActives property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNombreLignesActives(BigInteger value) {
        this.nombreLignesActives = value;
    }

    /**
     * Gets the value of the nombreLignesExistantes property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNombreLignesExistantes() {
        return nombreLignesExistantes;
    }

    /**
     * Sets the value of the nombreLignesExistantes property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNombreLignesExistantes(BigInteger value) {
        this.nombreLignesExistantes = value;
    }

    /**
     * Gets the value of the refPriseCommandeObligatoire property.
     * 
     */
    public boolean isRefPriseCommandeObligatoire() {
        return refPriseCommandeObligatoire;
    }

    /**
     * Sets the value of the refPriseCommandeObligatoire property.
     * 
     */
    public void setRefPriseCommandeObligatoire(boolean value) {
        this.refPriseCommandeObligatoire = value;
    }

}
