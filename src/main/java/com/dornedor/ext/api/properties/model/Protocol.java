package com.dornedor.ext.api.properties.model;

/** Transport protocol used by a client. */
public enum Protocol {
    /** HTTP-based REST communication. */
    REST,
    /** SOAP web services communication. */
    SOAP
}
