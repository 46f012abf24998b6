/*
 * Immutable record that carries only a status string and no other data.
 */
package com.dornedor.ext.api.dto.docapost;

public record DocapostWebhookResponse(String status) {
}
