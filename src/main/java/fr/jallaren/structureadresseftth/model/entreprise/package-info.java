/**
 * Binds the JAXB classes in this package to one XML namespace, and QUALIFIED puts their child
 * elements in that namespace too.
 */
@XmlSchema(namespace = "http://structureadresseftth.jallaren.fr/model/entreprise", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.jallaren.structureadresseftth.model.entreprise;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
