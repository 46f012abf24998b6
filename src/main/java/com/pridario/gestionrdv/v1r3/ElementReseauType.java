/*
 * Binds one network element described by nine values written in propOrder order: identifiers and
 * text, longitude and latitude as strings, two float measures, a ListeCaracType of name/value
 * characteristics and a colour string. Access is FIELD, so every field becomes an element named
 * after it, including the two floats that have no annotation. Several of these are gathered by
 * ListeElementReseauType.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElementReseauType", propOrder = {
    "elementReseau",
    "description",
    "connexion",
    "longitude",
    "latitude",
    "distance",
    "longueur",
    "caracteristique",
    "couleur"
})
public class ElementReseauType {

    @XmlElement(required = true)
    protected String elementReseau;
    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected String connexion;
    // Longitude and latitude are strings, so this class does no numeric validation or range check
    // on them; callers that compute with them must parse them.
    @XmlElement(required = true)
    protected String longitude;
    @XmlElement(required = true)
    protected String latitude;
    // distance and longueur are primitives. They are always marshalled, as 0.0 when never set, and
    // a missing element on reading also leaves 0.0, so a zero value cannot be told apart from an
    // absent one.
    protected float distance;
    protected float longueur;
    // Holds a ListeCaracType wrapper rather than a list, so the XML nests the CaracType items one
    // level under caracteristique. The wrapper's getter creates its list on first use.
    @XmlElement(required = true)
    protected ListeCaracType caracteristique;
    @XmlElement(required = true)
    protected String couleur;

    public String getElementReseau() {
        return elementReseau;
    }

    public void setElementReseau(String value) {
        this.elementReseau = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getConnexion() {
        return connexion;
    }

    public void setConnexion(String value) {
        this.connexion = value;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String value) {
        this.longitude = value;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String value) {
        this.latitude = value;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float value) {
        this.distance = value;
    }

    public float getLongueur() {
        return longueur;
    }

    public void setLongueur(float value) {
        this.longueur = value;
    }

    public ListeCaracType getCaracteristique() {
        return caracteristique;
    }

    public void setCaracteristique(ListeCaracType value) {
        this.caracteristique = value;
    }

    public String getCouleur() {
        return couleur;
    }

    public void setCouleur(String value) {
        this.couleur = value;
    }

}
