package com.dornedor.ext.api.dto.docapost;

/**
 * Fields read from a Docaposte callback through the configured JSON pointers. Only transactionId
 * is always set; the others stay null when their pointer is not configured or not found.
 */
public class DocapostWebhookPayload {

    private String transactionId;
    private String eventId;
    private String eventType;
    private String status;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
