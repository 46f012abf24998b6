package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour TypeProjectionType.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="TypeProjectionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="LAMB2E"/&gt;
 *     &lt;enumeration value="RGF93"/&gt;
 *     &lt;enumeration value="WGS84"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TypeProjectionType")
@XmlEnum
public enum TypeProjectionType {

    @XmlEnumValue("LAMB2E")
    LAMB_2_E("LAMB2E"),
    @XmlEnumValue("RGF93")
    RGF_93("RGF93"),
    @XmlEnumValue("WGS84")
    WGS_84("WGS84");
    private final String value;

    TypeProjectionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML literal. Inputs such as wgs84, WGS_84 or null throw
     * IllegalArgumentException, with the input as the message.
     */
    public static TypeProjectionType fromValue(String v) {
        for (TypeProjectionType c: TypeProjectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
