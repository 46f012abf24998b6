/*
 * Wraps repeated codeAdresse elements as a list of ReferenceAdresseReponseType entries; the
 * element name differs from the type name.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeReferenceAdresseReponseType", propOrder = "codeAdresse")
public class ListeReferenceAdresseReponseType {

    @XmlElement(required = true)
    protected List<ReferenceAdresseReponseType> codeAdresse;

    public List<ReferenceAdresseReponseType> getCodeAdresse() {
        // Created on first access. The returned list is the stored one, so adding to it changes
        // what gets marshalled.
        if (codeAdresse == null) {
            codeAdresse = new ArrayList<ReferenceAdresseReponseType>();
        }
        return this.codeAdresse;
    }

}
