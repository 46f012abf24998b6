package com.dornedor.ext.api.service.prisecommande;

/**
 * The domain values are upper case. They must equal the literals the validator accepts and the
 * values the file name factory compares against.
 */
public final class PriseCmdConstants {

	/**
     * The operator identifier for Orange operator.
     */
    public static final String OPERATOR_ORANGE = "orange";
    
    /**
     * The operator identifier for Altitude operator.
     */
    
    public static final String OPERATOR_ALTITUDE = "altitude";
    
    /**
     * The FTTH order domain identifier.
     */
    static final String DOMAIN_FTTH = "FTTH";
    
    /**
     * The FTTE order domain identifier.
     */
    static final String DOMAIN_FTTE = "FTTE";
    
    private PriseCmdConstants() {
    }
    
}
