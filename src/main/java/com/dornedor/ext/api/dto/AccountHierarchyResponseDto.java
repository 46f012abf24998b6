/*
 * Status and account code result; null strings are omitted from JSON, while the boolean flag is
 * always written.
 */
package com.dornedor.ext.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public record AccountHierarchyResponseDto(
        String status,
        String accountCode,
        boolean generatedAccountCode) {
}
