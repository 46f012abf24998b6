/**
 * Binds this package's XML types and elements to the shown namespace, with local elements written
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:48W.sylario.com:types:rdv", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
