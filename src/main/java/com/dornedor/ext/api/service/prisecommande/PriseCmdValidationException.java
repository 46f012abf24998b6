/*
 * A 400 Bad Request that carries a line number and one or more field violations, all folded into
 * the message, for example "Ligne 2 — champ 'Commande' : ligne de commande absente", with several
 * violations joined by " ; ".
 */
package com.dornedor.ext.api.service.prisecommande;

import jakarta.ws.rs.BadRequestException;

import java.util.List;
import java.util.stream.Collectors;

public class PriseCmdValidationException extends BadRequestException {

    private final int lineNumber;
    private final List<Violation> violations;

    public PriseCmdValidationException(int lineNumber, String fieldName, String reason) {
        this(lineNumber, List.of(new Violation(fieldName, reason)));
    }

    public PriseCmdValidationException(int lineNumber, List<Violation> violations) {
        super("Ligne " + lineNumber + " — "
                + violations.stream().map(item -> "champ '" + item.fieldName() + "' : " + item.reason()).collect(Collectors.joining(" ; ")));
        this.lineNumber = lineNumber;
        // List.copyOf gives an unmodifiable copy and rejects null elements.
        this.violations = List.copyOf(violations);
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getFieldName() {
        // Returns only the first violation's field; an empty list makes getFirst throw
        // NoSuchElementException.
        return violations.getFirst().fieldName();
    }

    public List<Violation> getViolations() {
        return violations;
    }

    public record Violation(String fieldName, String reason) {
    }
}
