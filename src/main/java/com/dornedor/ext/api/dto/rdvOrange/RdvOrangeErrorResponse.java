package com.dornedor.ext.api.dto.rdvOrange;

/**
 * JSON body of a 422 reply: error category, SOAP operation, and the code and label of the fault.
 */
public record RdvOrangeErrorResponse(String category, String operation, String code, String label) {
}
