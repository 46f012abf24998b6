package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BrassageType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="BrassageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OC"/>
 *     &lt;enumeration value="OI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BrassageType")
@XmlEnum
public enum BrassageType {

    /**
     * The constant names are the XML literals themselves, since value() returns name(). Renaming a
     * constant changes what goes on the wire.
     */
    OC,
    OI;

    public String value() {
        return name();
    }

    /**
     * valueOf is exact and case-sensitive. It throws IllegalArgumentException for an unknown
     * literal and NullPointerException for null.
     */
    public static BrassageType fromValue(String v) {
        return valueOf(v);
    }

}
