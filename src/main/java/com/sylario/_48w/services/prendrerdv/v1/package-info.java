/**
 * Puts every class in this package into the prendreRDV/v1 namespace and qualifies their local
 * elements with it.
 */
@XmlSchema(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
