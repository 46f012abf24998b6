/*
 * Maps accepted document-type strings onto three types, each carrying the value for the repository
 * type property, its folder name, and the local category code and path.
 */
package com.dornedor.ext.api.service.alfresco;

import java.text.Normalizer;
import java.util.Locale;

enum AlfrescoDocumentType {

    /**
     * Constructor order is repository value, folder name, category code, then category path.
     */
    FACTURE("Facture", "facture", "FACTURES", "factures"),
    CONTRAT("Contrat", "contrat", "CONTRATS", "contrats"),
    COURRIER("Courrier", "courrier", "COURRIERS", "courriers");

    private final String alfrescoValue;
    private final String alfrescoFolder;
    private final String categoryCode;
    private final String categoryRelativePath;

    AlfrescoDocumentType(
            String alfrescoValue,
            String alfrescoFolder,
            String categoryCode,
            String categoryRelativePath
    ) {
        this.alfrescoValue = alfrescoValue;
        this.alfrescoFolder = alfrescoFolder;
        this.categoryCode = categoryCode;
        this.categoryRelativePath = categoryRelativePath;
    }

    /**
     * Case and accents are ignored, and both singular and plural match. NFD splits accented
     * letters, \p{M} drops the marks and ROOT upper-casing avoids locale rules, so " factures " or
     * "Facturé" give FACTURE. Blank or unknown values throw IllegalArgumentException.
     */
    static AlfrescoDocumentType from(String value) {
        String requiredValue = value == null ? null : value.trim();
        if (requiredValue == null || requiredValue.isEmpty()) {
            throw new IllegalArgumentException("documentType is required");
        }
        String normalized = Normalizer.normalize(requiredValue, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toUpperCase(Locale.ROOT);
        return switch (normalized) {
            case "FACTURE", "FACTURES" -> FACTURE;
            case "CONTRAT", "CONTRATS" -> CONTRAT;
            case "COURRIER", "COURRIERS" -> COURRIER;
            default -> throw new IllegalArgumentException("documentType must be one of Facture, Contrat, Courrier");
        };
    }

    String alfrescoValue() {
        return alfrescoValue;
    }

    String alfrescoFolder() {
        return alfrescoFolder;
    }

    String categoryCode() {
        return categoryCode;
    }

    String categoryRelativePath() {
        return categoryRelativePath;
    }
}
