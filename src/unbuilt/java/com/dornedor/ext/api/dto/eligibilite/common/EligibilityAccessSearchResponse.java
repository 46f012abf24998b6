/*
 * Immutable list of access results tagged with the provider that produced them.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

import java.util.List;

public record EligibilityAccessSearchResponse(EligibilityProvider provider, List<EligibilityAccessResult> accesses) {
    public EligibilityAccessSearchResponse {
        // A null list becomes empty; otherwise an unmodifiable copy, which rejects null elements.
        accesses = accesses == null ? List.of() : List.copyOf(accesses);
    }
}
