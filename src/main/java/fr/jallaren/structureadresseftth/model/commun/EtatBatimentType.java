package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EtatBatimentType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="EtatBatimentType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NON RACCORDABLE"/>
 *     &lt;enumeration value="RACCORDABLE"/>
 *     &lt;enumeration value="COMMERCIALISABLE"/>
 *     &lt;enumeration value="GELE"/>
 *     &lt;enumeration value="RACCORDABLE DEMANDE"/>
 *     &lt;enumeration value="RAD EN COURS DE DEPLOIEMENT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "EtatBatimentType")
@XmlEnum
public enum EtatBatimentType {

    /**
     * The XML literals contain spaces, which Java names cannot, so XmlEnumValue maps each such
     * constant to its literal. Constants without the annotation rely on their name matching the
     * literal exactly.
     */
    @XmlEnumValue("NON RACCORDABLE")
    NON_RACCORDABLE("NON RACCORDABLE"),
    RACCORDABLE("RACCORDABLE"),
    COMMERCIALISABLE("COMMERCIALISABLE"),
    GELE("GELE"),
    @XmlEnumValue("RACCORDABLE DEMANDE")
    RACCORDABLE_DEMANDE("RACCORDABLE DEMANDE"),
    @XmlEnumValue("RAD EN COURS DE DEPLOIEMENT")
    RAD_EN_COURS_DE_DEPLOIEMENT("RAD EN COURS DE DEPLOIEMENT");
    private final String value;

    EtatBatimentType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Requires an exact, case-sensitive match on the literal. fromValue("NON RACCORDABLE") gives
     * NON_RACCORDABLE, while "NON_RACCORDABLE" throws IllegalArgumentException. Null also throws,
     * with a null message.
     */
    public static EtatBatimentType fromValue(String v) {
        for (EtatBatimentType c: EtatBatimentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
