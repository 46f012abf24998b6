/*
 * Binds a pair of building coordinates together with the projection they are expressed in. The
 * projection is written first, then X, then Y, and all three are marked required in the schema.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoordonneesGeographiquesType", propOrder = {
    "typeProjection",
    "coordonneesImmeubleX",
    "coordonneesImmeubleY"
})
public class CoordonneesGeographiquesType {

    // Mapped to xs:string in the schema, so the TypeProjectionType value travels as text.
    // Unmarshalling a value the type does not accept fails to bind rather than producing a string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeProjectionType typeProjection;
    // Both coordinates are kept as text, so no numeric parsing or range check happens here. Any
    // conversion to numbers is up to the caller and must match the chosen projection.
    @XmlElement(required = true)
    protected String coordonneesImmeubleX;
    @XmlElement(required = true)
    protected String coordonneesImmeubleY;

    public TypeProjectionType getTypeProjection() {
        return typeProjection;
    }

    public void setTypeProjection(TypeProjectionType value) {
        this.typeProjection = value;
    }

    public String getCoordonneesImmeubleX() {
        return coordonneesImmeubleX;
    }

    public void setCoordonneesImmeubleX(String value) {
        this.coordonneesImmeubleX = value;
    }

    public String getCoordonneesImmeubleY() {
        return coordonneesImmeubleY;
    }

    public void setCoordonneesImmeubleY(String value) {
        this.coordonneesImmeubleY = value;
    }

}
