/*
 * Turns an address search response into autocomplete results, one per feature that has properties
 * and a non-blank label, in response order. Street number and suffix come from the feature's house
 * number, falling back to a caller-supplied house number. That fallback is also prefixed to the
 * label when the feature lacks a numeric house number. The address id is split on underscores to
 * back-fill the INSEE code and supply the Rivoli code, and coordinates are rendered as plain
 * decimal strings.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.geopf.GeoPfAddressSearchResponse;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeographicAddressAutocompleteResult;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.Address;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.AddressProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@ApplicationScoped
class GeoPfAddressMapper {

    List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body) {
        // With no fallback, labels are never prefixed and numbers come from the feature alone.
        return mapFeatures(body, null);
    }

    List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body, String fallbackHouseNumber) {
        List<GeographicAddressAutocompleteResult> results = new ArrayList<>();
        // A missing body or feature list yields an empty list, never null.
        if (body == null || body.getFeatures() == null) {
            return results;
        }
        for (Address feature : body.getFeatures()) {
            if (feature == null || feature.getProperties() == null) {
                continue;
            }
            AddressProperties address = feature.getProperties();
            String label = TextUtils.blankToNull(address.getLabel());
            if (label == null) {
                continue;
            }
            String houseNumber = TextUtils.blankToNull(address.getHousenumber());
            String streetNumber = firstNonBlank(numericPrefix(houseNumber), numericPrefix(fallbackHouseNumber));
            String streetNumberSuffix = firstNonBlank(streetNumberSuffix(houseNumber), streetNumberSuffix(fallbackHouseNumber));
            // Example: with fallback 12 and a feature house number that is null or lacks leading
            // digits, label Rue X becomes 12 Rue X; a feature number 5 leaves the label as is.
            if (fallbackHouseNumber != null && numericPrefix(houseNumber) == null) {
                label = fallbackHouseNumber + " " + label;
            }
            String banRef = TextUtils.blankToNull(address.getId());
            // Example id 75056_1234_00012 gives parts 75056 and 1234: the first fills the INSEE
            // code only when citycode is blank, and the second becomes the Rivoli code.
            String[] banParts = banRef == null ? new String[0] : banRef.split("_");
            results.add(new GeographicAddressAutocompleteResult()
                    .formattedPostalAddressOf(label)
                    .banRefOf(banRef)
                    .cityOf(TextUtils.blankToNull(address.getCity()))
                    .inseeCodeOf(firstNonBlank(TextUtils.blankToNull(address.getCitycode()), part(banParts, 0)))
                    .postcodeOf(TextUtils.blankToNull(address.getPostcode()))
                    .rivoliCodeOf(part(banParts, 1))
                    .streetNameOf(TextUtils.blankToNull(address.getStreet()))
                    .streetNrOf(streetNumber)
                    .streetNrSuffixOf(streetNumberSuffix)
                    .xCoordinateOf(decimal(address.getX()))
                    .yCoordinateOf(decimal(address.getY()))
                    .projectionTypeOf(address.getX() != null && address.getY() != null ? "RGF93" : null));
        }
        return results;
    }

    private String decimal(BigDecimal value) {
        // Example: 2.3500 becomes 2.35 and 1E+3 becomes 1000, with no exponent.
        return value == null ? null : value.stripTrailingZeros().toPlainString();
    }

    private String numericPrefix(String value) {
        if (value == null) {
            return null;
        }
        int length = 0;
        // Counts leading digits only, so 12bis gives 12, while bis12 or an empty string gives
        // null.
        while (length < value.length() && Character.isDigit(value.charAt(length))) {
            length++;
        }
        return length == 0 ? null : value.substring(0, length);
    }

    private String streetNumberSuffix(String value) {
        String number = numericPrefix(value);
        if (number == null) {
            return null;
        }
        // The remainder after the digits, e.g. bis for 12bis; null when nothing follows them.
        String suffix = TextUtils.blankToNull(value.substring(number.length()));
        if (suffix == null) {
            return null;
        }
        // Named suffixes map to fixed letters; any other suffix keeps its first character
        // upper-cased, so 7c gives C.
        return switch (suffix.toUpperCase(Locale.ROOT)) {
            case "BIS" -> "B";
            case "TER" -> "T";
            case "QUATER" -> "Q";
            case "QUINQUIES" -> "C";
            default -> suffix.substring(0, 1).toUpperCase(Locale.ROOT);
        };
    }

    private String part(String[] parts, int index) {
        // Gives null for a missing index or blank part, so a short id leaves codes null instead of
        // throwing.
        return parts.length > index && !parts[index].isBlank() ? parts[index] : null;
    }

    private String firstNonBlank(String first, String second) {
        // Checks null only; every caller passes values that are already null when blank.
        return first != null ? first : second;
    }
}
