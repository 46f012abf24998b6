/**
 * Assigns the XML namespace JAXB uses for types and root elements mapped in this package.
 */
@XmlSchema(namespace = "http://gestionrdv-integration.operator.example/V1R3/service.php")
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlSchema;
