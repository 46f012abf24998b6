/*
 * Immutable access row listed in EligibilityAccessSearchResponse, with location, infrastructure
 * codes, operator, status and current customer, all as strings.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

public record EligibilityAccessResult(
        String building,
        String staircase,
        String floor,
        String apartment,
        String pto,
        String codeImmeuble,
        String codeSro,
        String codeNro,
        String operatorCode,
        String status,
        String currentCustomer) {
}
