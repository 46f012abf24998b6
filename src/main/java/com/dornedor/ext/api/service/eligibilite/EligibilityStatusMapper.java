/*
 * Turns status text from two providers into one of six French labels shown for an access line.
 * Both public methods pass their text through normalizeStatus first, which is why every case label
 * is upper-case, accent-free and single-spaced. mapOrangeStatus reads only the status string.
 * mapAltitudeStatus tries an enum line status first and falls back to the building status string.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeLineStatus;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Maps Orange and Altitude provider statuses to the displayed access status.
 */
final class EligibilityStatusMapper {

    private static final String FREE = "Libre";
    private static final String UNKNOWN = "Inconnu";
    private static final String IN_SERVICE = "En service";
    private static final String NOT_CONNECTED = "Non raccordé";
    private static final String MARKETABLE = "Commercialisable";
    private static final String COMMERCIAL_FREEZE = "Gel commercial";

    private EligibilityStatusMapper() {
    }

    /**
     * Accents are stripped, underscores become spaces and whitespace is collapsed, so
     * "non_raccordée" matches "NON RACCORDEE". Null or unlisted statuses map to "Inconnu".
     */
    static String mapOrangeStatus(String providerStatus) {
        // normalizeStatus turns null into "", which reaches the default branch, so the switch
        // never receives null.
        return switch (normalizeStatus(providerStatus)) {
            case "LIBRE", "EXISTANT", "EXISTANTE" -> FREE;
            case "COMMERCIALISABLE", "ELIGIBLE" -> MARKETABLE;
            case "EN SERVICE", "ACTIF", "ACTIVE" -> IN_SERVICE;
            case "RACCORDABLE", "PROCHAINEMENT ELIGIBLE", "GEL COMMERCIAL", "GELE" -> COMMERCIAL_FREEZE;
            case "LIGNE A CONSTRUIRE", "RACCORDEMENT SUR DEMANDE", "ETUDE EN COURS",
                    "NON RACCORDE", "NON RACCORDEE" -> NOT_CONNECTED;
            default -> UNKNOWN;
        };
    }

    /**
     * A recognized line status wins. Null, NOT_CONNECTABLE and any other value fall back to the
     * building status. NOT_CONNECTABLE yields "Non raccordé" only when the building status is
     * unrecognized.
     */
    static String mapAltitudeStatus(AltitudeLineStatus lineStatus, String buildingStatus) {
        if (lineStatus != null) {
            switch (lineStatus) {
                case ACTIVE -> {
                    return IN_SERVICE;
                }
                case EXISTING -> {
                    return FREE;
                }
                case MARKETABLE -> {
                    return MARKETABLE;
                }
                case CONNECTABLE -> {
                    return COMMERCIAL_FREEZE;
                }
                case BROKEN -> {
                    return NOT_CONNECTED;
                }
                // The remaining enum values, NOT_CONNECTABLE among them, leave the switch without
                // returning and fall through to the building status.
                default -> {
                }
            }
        }
        String normalized = normalizeStatus(buildingStatus);
        return switch (normalized) {
            case "RACCORDE", "RACCORDEE" -> FREE;
            case "ELIGIBLE", "COMMERCIALISABLE" -> MARKETABLE;
            case "PROCHAINEMENT ELIGIBLE", "RACCORDABLE" -> COMMERCIAL_FREEZE;
            case "RACCORDEMENT SUR DEMANDE", "ETUDE EN COURS", "LIGNE A CONSTRUIRE",
                    "NON RACCORDE", "NON RACCORDEE" -> NOT_CONNECTED;
            // Example: NOT_CONNECTABLE with building status "Raccordée" normalizes to RACCORDEE
            // and gives "Libre". With a null building status, "" reaches this default and gives
            // "Non raccordé".
            default -> lineStatus == AltitudeLineStatus.NOT_CONNECTABLE ? NOT_CONNECTED : UNKNOWN;
        };
    }

    /**
     * NFD splits accented letters into a base letter and a combining mark, and \p{M} removes the
     * marks. Upper-casing uses Locale.ROOT, so the result does not depend on the default locale.
     * Trimming happens before underscores become spaces, so "libre_" becomes "LIBRE " with a
     * trailing space and maps to the default.
     */
    private static String normalizeStatus(String value) {
        if (value == null) {
            return "";
        }
        String withoutAccents = Normalizer.normalize(value, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "");
        return withoutAccents.trim().toUpperCase(Locale.ROOT)
                .replace('_', ' ')
                .replaceAll("\\s+", " ");
    }
}
