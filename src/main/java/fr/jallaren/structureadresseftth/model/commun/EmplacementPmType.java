package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmplacementPmType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="EmplacementPmType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PME"/>
 *     &lt;enumeration value="PMI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EmplacementPmType")
@XmlEnum
public enum EmplacementPmType {

    /**
     * As with BrassageType, the constant names are the XML literals. fromValue throws on unknown
     * input and on null.
     */
    PME,
    PMI;

    public String value() {
        return name();
    }

    public static EmplacementPmType fromValue(String v) {
        return valueOf(v);
    }

}
