package com.dornedor.ext.api.service.mandate;

/**
 * Échec de génération d'une RUM. Sans cause, c'est un refus métier ; avec cause, un échec
 * technique. RumGenerationExceptionMapper en tire le code "RUM_" + reason.
 */
public class RumGenerationException extends RuntimeException {

    public enum Reason {
        /** Aucune des candidates tirées n'était libre. */
        CANDIDATES_EXHAUSTED,
        /** Le générateur produit une valeur hors format. */
        CONFIGURATION,
        /** La base n'a pas pu vérifier l'unicité. */
        DATABASE_UNAVAILABLE
    }

    private final Reason reason;

    public RumGenerationException(Reason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public RumGenerationException(Reason reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
