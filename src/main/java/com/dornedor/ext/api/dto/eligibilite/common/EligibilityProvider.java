/*
 * Two eligibility data sources; the trailing comma after ALTITUDE is legal Java.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

public enum EligibilityProvider {
    ORANGE,
    ALTITUDE,
}
