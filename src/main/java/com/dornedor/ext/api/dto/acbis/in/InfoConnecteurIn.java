/*
 * Accepted connector types; AcbisInDto matches the type_connecteur text to these exact constant
 * names.
 */
package com.dornedor.ext.api.dto.acbis.in;

public enum InfoConnecteurIn {
    AUTOCLOSE,
    PORTA_IN,
    PORTA_OUT,
    DEMANDE_FICHE_CLIENT
}
