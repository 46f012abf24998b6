package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Orange eligibility provider custom field identifiers.
 */
public final class EligibiliteOrangeProviderCustomFields {
    /**
     * Base URL for the Orange eligibility API.
     */
    public static final String BASE_URL_ELIGIBILITE_ORANGE = "CF_P_V_URL_ELIGIBILITE_ORANGE";

    /**
     * Token endpoint used to obtain an access token.
     */
    public static final String TOKEN_URL_ELIGIBILITE_ORANGE = "CF_P_V_URL_TOKEN_ELIGIBILITE_ORANGE";

    /**
     * Client id/secret used to obtain the token.
     */
    public static final String CLIENT_ID_ELIGIBILITE_ORANGE = "CF_P_V_CLIENT_ID_ELIGIBILITE_ORANGE";
    /**
     * Goes with CLIENT_ID_ELIGIBILITE_ORANGE as the credentials for the token endpoint. Despite
     * the name, it is the code of the field holding the secret.
     */
    public static final String SECRET_ID_ELIGIBILITE_ORANGE = "CF_P_V_SECRET_ID_ELIGIBILITE_ORANGE";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private EligibiliteOrangeProviderCustomFields() {
    }
}
