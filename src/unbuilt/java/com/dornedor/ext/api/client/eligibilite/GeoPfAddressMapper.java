/*
 * Turns GéoPF search responses into autocomplete results, one for each feature that has properties
 * and a non-blank label. Text values are trimmed and blanks become null. Street number and suffix
 * come from the feature's house number, otherwise from the fallback number passed by the
 * street-search retry in GeoPfAddressApiClient. The Rivoli code, and the INSEE code when citycode
 * is missing, come from the underscore-separated parts of the feature id.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.geopf.GeoPfAddressSearchResponse;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeographicAddressAutocompleteResult;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.Address;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.AddressProperties;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Maps GéoPF GeoJSON address features to Eligibility address results.
 */
@ApplicationScoped
class GeoPfAddressMapper {

    /**
     * Maps GéoPF address-search features into autocomplete results.
     *
     * @param body GéoPF response, possibly null
     * @return mapped address suggestions
     */
    List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body) {
        return mapFeatures(body, null);
    }

    /**
     * A null body or null feature list gives an empty, modifiable list rather than null. A null
     * fallbackHouseNumber means no fallback.
     */
    List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body, String fallbackHouseNumber) {
        List<GeographicAddressAutocompleteResult> results = new ArrayList<>();
        if (body == null || body.getFeatures() == null) {
            return results;
        }
        for (Address feature : body.getFeatures()) {
            if (feature == null || feature.getProperties() == null) {
                continue;
            }
            AddressProperties address = feature.getProperties();
            String label = text(address.getLabel());
            // Features without a usable label are skipped, so the result can hold fewer entries
            // than the response has features.
            if (label == null) {
                continue;
            }
            String houseNumber = text(address.getHousenumber());
            // The feature's own digits take precedence. With feature house number "5" and fallback
            // "12 bis" the number is "5"; with no feature house number it is "12", and the suffix
            // becomes "B" from "bis".
            String streetNumber = firstNonBlank(numericPrefix(houseNumber), numericPrefix(fallbackHouseNumber));
            String streetNumberSuffix = firstNonBlank(streetNumberSuffix(houseNumber), streetNumberSuffix(fallbackHouseNumber));
            // The fallback text is put in front of the label only when the feature has no leading
            // digits in its house number. For example, "Rue X Paris" becomes "12 bis Rue X Paris".
            if (fallbackHouseNumber != null && numericPrefix(houseNumber) == null) {
                label = fallbackHouseNumber + " " + label;
            }
            String banRef = text(address.getId());
            // The id is split on underscores. For example, "11111_2222_3" gives "11111" as the
            // INSEE fallback (index 0) and "2222" as the Rivoli code (index 1), while a null id
            // gives an empty array and both stay null.
            String[] banParts = (banRef == null) ? new String[0] : banRef.split("_");
            // The projection type "RGF93" is only set when both x and y are present.
            results.add(new GeographicAddressAutocompleteResult()
                    .formattedPostalAddressOf(label)
                    .banRefOf(banRef)
                    .cityOf(text(address.getCity()))
                    .inseeCodeOf(firstNonBlank(text(address.getCitycode()), part(banParts, 0)))
                    .postcodeOf(text(address.getPostcode()))
                    .rivoliCodeOf(part(banParts, 1))
                    .streetNameOf(text(address.getStreet()))
                    .streetNrOf(streetNumber)
                    .streetNrSuffixOf(streetNumberSuffix)
                    .xCoordinateOf(decimal(address.getX()))
                    .yCoordinateOf(decimal(address.getY()))
                    .projectionTypeOf((address.getX() != null && address.getY() != null) ? "RGF93" : null));
        }
        return results;
    }

    private String text(String value) {
        return (value == null || value.isBlank()) ? null : value.trim();
    }

    private String decimal(BigDecimal value) {
        // Drops trailing zeros and avoids exponent notation: 2.350 gives "2.35", and 100 stays
        // "100" instead of "1E+2".
        return (value == null) ? null : value.stripTrailingZeros().toPlainString();
    }

    /**
     * Returns the run of leading digits. "12bis" gives "12", while "bis" and "" give null.
     */
    private String numericPrefix(String value) {
        if (value == null) {
            return null;
        }
        int length = 0;
        while (length < value.length() && Character.isDigit(value.charAt(length))) {
            length++;
        }
        return (length == 0) ? null : value.substring(0, length);
    }

    private String streetNumberSuffix(String value) {
        String number = numericPrefix(value);
        if (number == null) {
            return null;
        }
        // Whatever follows the digits, trimmed: "12 ter" gives "ter", which maps to "T". Digits
        // with nothing after them give null.
        String suffix = text(value.substring(number.length()));
        if (suffix == null) {
            return null;
        }
        return switch (suffix.toUpperCase(Locale.ROOT)) {
            case "BIS" -> "B";
            case "TER" -> "T";
            case "QUATER" -> "Q";
            case "QUINQUIES" -> "C";
            // Any other suffix keeps only its first character, upper-cased, so "12a" gives "A".
            default -> suffix.substring(0, 1).toUpperCase(Locale.ROOT);
        };
    }

    /**
     * Returns null when the index is beyond the array or the part is blank. "11111" alone
     * therefore has no Rivoli part.
     */
    private String part(String[] parts, int index) {
        return (parts.length > index && !parts[index].isBlank()) ? parts[index] : null;
    }

    private String firstNonBlank(String first, String second) {
        // Only null is checked. Every caller passes values already normalized by text,
        // numericPrefix, streetNumberSuffix or part, and none of those can return a blank string.
        return (first != null) ? first : second;
    }
}
