/**
 * Qualifies all elements of this package's classes in one namespace; attributes stay unqualified.
 */
@XmlSchema(namespace = "http://structureadresseftth.jallaren.fr/model/commun", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
