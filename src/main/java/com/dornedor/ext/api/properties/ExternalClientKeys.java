package com.dornedor.ext.api.properties;

import java.util.List;

/**
 * Central registry for external client property namespaces.
 * Purpose: define supported client keys and property names composition.
 * Inputs/outputs: client keys to native property keys or supported key catalog.
 */
public final class ExternalClientKeys {

    public static final String GEOPF = "geopf";
    public static final String DOLIST = "dolist";
    public static final String ALFRESCO = "alfresco";
    public static final String DOCAPOST = "docapost";
    public static final String RDV_ORANGE_SOAP = "rdv-orange-soap";
    public static final String RDV_ALTITUDE_SOAP = "rdv-altitude-soap";
    public static final String ELIGIBILITE_ORANGE = "eligibilite-orange";
    public static final String PRISE_CMD_ORANGE_SFTP = "prise-commande-orange-sftp";
    public static final String ELIGIBILITE_ALTITUDE_SOAP = "eligibilite-altitude-soap";
    public static final String PRISE_CMD_ALTITUDE_SFTP = "prise-commande-altitude-sftp";

    private static final List<String> SUPPORTED_CLIENT_KEYS = List.of(GEOPF, DOLIST, ALFRESCO, DOCAPOST,
            RDV_ORANGE_SOAP, RDV_ALTITUDE_SOAP, ELIGIBILITE_ORANGE, ELIGIBILITE_ALTITUDE_SOAP);

    private ExternalClientKeys() {
    }

    /**
     * Builds the namespaced key. For example, property(GEOPF, "url") gives
     * "external.clients.geopf.url". Both arguments are concatenated as given, with no trimming or
     * null check.
     */
    public static String property(String aClientKey, String anExternalClientProperty) {
        return "external.clients." + aClientKey + "." + anExternalClientProperty;
    }

    /** Immutable list of the supported client keys. */
    public static List<String> supportedClientKeys() {
        // Returns the same List.of instance on every call, and that list cannot be modified.
        return SUPPORTED_CLIENT_KEYS;
    }
}
