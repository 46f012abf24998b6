/*
 * Wraps repeated numerosVoie elements; the XML element name is plural although each element holds
 * a single NumeroVoieType.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeNumerosVoieType", propOrder = "numerosVoie")
public class ListeNumerosVoieType {

    @XmlElement(required = true)
    protected List<NumeroVoieType> numerosVoie;

    public List<NumeroVoieType> getNumerosVoie() {
        // Created lazily. The getter returns the live list, never null, and there is no setter.
        if (numerosVoie == null) {
            numerosVoie = new ArrayList<NumeroVoieType>();
        }
        return this.numerosVoie;
    }

}
