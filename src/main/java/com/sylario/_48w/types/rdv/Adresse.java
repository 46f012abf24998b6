package com.sylario._48w.types.rdv;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Every part of the address is optional and wrapped in JAXBElement, so each can be absent,
 * explicitly nil, or hold text. propOrder must list every field, and its order sets the output
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Adresse", propOrder = {"batiment","codeInsee","codePostal","codeRivoli","cpltNumVoie","escalier","nomVoie","numAppartementPorte","numLogo","numVoie","pays","residence","typeVoie","ville"})
public class Adresse {

    // Incoming elements match this field by name and by the types namespace, not the services
    // namespace used by the request wrappers.
    @XmlElementRef(name = "batiment", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> batiment;
    @XmlElementRef(name = "codeInsee", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> codeInsee;
    @XmlElementRef(name = "codePostal", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> codePostal;
    @XmlElementRef(name = "codeRivoli", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> codeRivoli;
    @XmlElementRef(name = "cpltNumVoie", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> cpltNumVoie;
    @XmlElementRef(name = "escalier", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> escalier;
    @XmlElementRef(name = "nomVoie", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nomVoie;
    @XmlElementRef(name = "numAppartementPorte", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> numAppartementPorte;
    @XmlElementRef(name = "numLogo", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> numLogo;
    // Kept as text; nothing here checks that it is numeric. Its complement lives separately in
    // cpltNumVoie.
    @XmlElementRef(name = "numVoie", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> numVoie;
    @XmlElementRef(name = "pays", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> pays;
    @XmlElementRef(name = "residence", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> residence;
    @XmlElementRef(name = "typeVoie", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeVoie;
    // Same three-state rule as every other field. Setting one field never changes another.
    @XmlElementRef(name = "ville", namespace = "urn:48W.sylario.com:types:rdv", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ville;

    /**
     * Gets the value of the batiment property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getBatiment() {
        // Returns null when the element was absent. A non-null wrapper may still be nil, so check
        // isNil() before using getValue().
        return batiment;
    }

    /**
     * Sets the value of the batiment property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setBatiment(JAXBElement<String> value) {
        // Passing null drops the element from output. To send an explicit nil, pass a wrapper
        // marked nil instead.
        this.batiment = value;
    }

    /**
     * Gets the value of the codeInsee property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCodeInsee() {
        return codeInsee;
    }

    /**
     * Sets the value of the codeInsee property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCodeInsee(JAXBElement<String> value) {
        // Kept as text; converting it to a number would drop any leading zeros.
        this.codeInsee = value;
    }

    /**
     * Gets the value of the codePostal property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCodePostal() {
        return codePostal;
    }

    /**
     * Sets the value of the codePostal property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCodePostal(JAXBElement<String> value) {
        // Kept as text for the same reason as codeInsee; no length or format check is made here.
        this.codePostal = value;
    }

    /**
     * Gets the value of the codeRivoli property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCodeRivoli() {
        return codeRivoli;
    }

    /**
     * Sets the value of the codeRivoli property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCodeRivoli(JAXBElement<String> value) {
        this.codeRivoli = value;
    }

    /**
     * Gets the value of the cpltNumVoie property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getCpltNumVoie() {
        return cpltNumVoie;
    }

    /**
     * Sets the value of the cpltNumVoie property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setCpltNumVoie(JAXBElement<String> value) {
        this.cpltNumVoie = value;
    }

    /**
     * Gets the value of the escalier property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getEscalier() {
        return escalier;
    }

    /**
     * Sets the value of the escalier property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setEscalier(JAXBElement<String> value) {
        this.escalier = value;
    }

    /**
     * Gets the value of the nomVoie property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getNomVoie() {
        return nomVoie;
    }

    /**
     * Sets the value of the nomVoie property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setNomVoie(JAXBElement<String> value) {
        this.nomVoie = value;
    }

    /**
     * Gets the value of the numAppartementPorte property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getNumAppartementPorte() {
        return numAppartementPorte;
    }

    /**
     * Sets the value of the numAppartementPorte property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setNumAppartementPorte(JAXBElement<String> value) {
        this.numAppartementPorte = value;
    }

    /**
     * Gets the value of the numLogo property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getNumLogo() {
        return numLogo;
    }

    /**
     * Sets the value of the numLogo property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setNumLogo(JAXBElement<String> value) {
        this.numLogo = value;
    }

    /**
     * Gets the value of the numVoie property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getNumVoie() {
        return numVoie;
    }

    /**
     * Sets the value of the numVoie property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setNumVoie(JAXBElement<String> value) {
        this.numVoie = value;
    }

    /**
     * Gets the value of the pays property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getPays() {
        // Stored exactly as received; no country-code format is enforced.
        return pays;
    }

    /**
     * Sets the value of the pays property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setPays(JAXBElement<String> value) {
        this.pays = value;
    }

    /**
     * Gets the value of the residence property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getResidence() {
        return residence;
    }

    /**
     * Sets the value of the residence property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setResidence(JAXBElement<String> value) {
        this.residence = value;
    }

    /**
     * Gets the value of the typeVoie property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getTypeVoie() {
        return typeVoie;
    }

    /**
     * Sets the value of the typeVoie property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setTypeVoie(JAXBElement<String> value) {
        this.typeVoie = value;
    }

    /**
     * Gets the value of the ville property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getVille() {
        return ville;
    }

    /**
     * Sets the value of the ville property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setVille(JAXBElement<String> value) {
        // An Adresse whose fields are all null still marshals as an empty element, which differs
        // from passing a null address.
        this.ville = value;
    }

}
