/*
 * Builds the name of an order CSV file from a configured pattern. The pattern is checked first,
 * then its four brace tokens are replaced by the cleaned order reference, the Paris calendar date,
 * a UTC millisecond timestamp and a UUID string, and the fixed FTEL_VIAL_CMD_ACCES_ prefix is
 * added if absent. The name is validated before and after the domain step, which accepts only FTTH
 * or FTTE and inserts _E before .csv for FTTE. The public constructor uses the system UTC clock
 * and random UUIDs, and the package-private one accepts both sources.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.ServiceUnavailableException;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Generates and validates final Orange commande d'acces file names.
 */
@ApplicationScoped
class OrangePriseCmdFileNameFactory {

    /**
     * The date token uses the Paris calendar day, so near midnight it can differ from the UTC
     * timestamp: 23:30 UTC in summer is 01:30 the next day in Paris.
     */
    private static final DateTimeFormatter FILE_DATE = DateTimeFormatter.ofPattern("yyyyMMdd")
            .withZone(ZoneId.of("Europe/Paris"));
    /**
     * Produces 17 digits, from year to milliseconds, always in UTC.
     */
    private static final DateTimeFormatter FILE_TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")
            .withZone(ZoneOffset.UTC);

    private final Clock clock;
    private final Supplier<String> uuid;

    public OrangePriseCmdFileNameFactory() {
        this(Clock.systemUTC(), () -> UUID.randomUUID().toString());
    }

    OrangePriseCmdFileNameFactory(Clock clock, Supplier<String> uuid) {
        this.clock = clock;
        this.uuid = uuid;
    }

    /**
     * Order matters: the prefix is added before the first validation so the full name is checked,
     * and the second validation covers the suffixed name. Example: pattern
     * "{referenceCommande}.csv", reference "AB 12" and domain FTTE give "AB_12.csv", then
     * "FTEL_VIAL_CMD_ACCES_AB_12.csv", then "FTEL_VIAL_CMD_ACCES_AB_12_E.csv".
     */
    String create(String pattern, String reference, String domain) {
        validatePattern(pattern, reference);
        String fileName = resolveTokens(pattern, reference);
        if (!fileName.startsWith("FTEL_VIAL_CMD_ACCES_")) {
            fileName = "FTEL_VIAL_CMD_ACCES_" + fileName;
        }
        validateFileName(fileName);

        fileName = applyDomainSuffix(fileName, domain);
        validateFileName(fileName);

        return fileName;
    }

    private void validatePattern(String pattern, String reference) {
        if (pattern == null || pattern.isBlank()) {
            throw new ServiceUnavailableException("Le modèle de nom de fichier Orange est obligatoire");
        }
        // A reference is required only when the pattern contains its token, so a missing reference
        // is a 400 while a missing pattern is a 503.
        if (pattern.contains(TokenReferenceCommande) && (reference == null || reference.isBlank())) {
            throw new BadRequestException("Le modèle de nom de fichier nécessite une référence de commande");
        }
    }

    private String resolveTokens(String pattern, String reference) {
        // Each character outside letters, digits, underscore and hyphen becomes one underscore, so
        // "A/B.1" becomes "A_B_1".
        String safeReference = reference == null ? "" : reference.replaceAll("[^A-Za-z0-9_-]", "_");
        // A single instant is read so the date and timestamp tokens describe the same moment.
        Instant now = clock.instant();
        return pattern
                .replace(TokenReferenceCommande, safeReference)
                .replace(TokenDate, FILE_DATE.format(now))
                .replace(TokenTimestamp, FILE_TIMESTAMP.format(now))
                .replace(TokenUuid, uuid.get());
    }

    /**
     * The domain must equal FTTH or FTTE exactly, or a 400 is thrown. A name ending _E_E.csv, or
     * an FTTH name ending _E.csv, is a 503. FTTE names already ending _E.csv are kept, and others
     * get _E, so "X.csv" becomes "X_E.csv". The substring cut relies on the ".csv" ending already
     * enforced by validateFileName.
     */
    private String applyDomainSuffix(String fileName, String domain) {
        String normalizedDomain = TextUtils.blankToNull(domain);
        if (!PriseCmdConstants.DOMAIN_FTTH.equals(normalizedDomain) && !PriseCmdConstants.DOMAIN_FTTE.equals(normalizedDomain)) {
            throw new BadRequestException("Le domaine de commande doit être FTTH ou FTTE pour nommer le fichier");
        }

        boolean suffixed = fileName.endsWith("_E.csv");
        if (fileName.endsWith("_E_E.csv")
                || (suffixed && PriseCmdConstants.DOMAIN_FTTH.equals(normalizedDomain))) {
            throw new ServiceUnavailableException("Le suffixe du modèle de nom est incompatible avec le domaine");
        }
        if (PriseCmdConstants.DOMAIN_FTTE.equals(normalizedDomain) && !suffixed) {
            return fileName.substring(0, fileName.length() - ".csv".length())
                    + "_E.csv";
        }
        return fileName;
    }

    private void validateFileName(String fileName) {
        // The name must start with a letter or digit, use only letters, digits, dots, underscores
        // and hyphens, and end in lowercase .csv.
        if (fileName.length() > 255 || !fileName.matches("[A-Za-z0-9][A-Za-z0-9._-]*\\.csv")) {
            throw new ServiceUnavailableException("Le modèle de nom de fichier Orange est invalide");
        }
    }

    /**
     * String.replace substitutes every occurrence of each token, so a token may appear several
     * times in one pattern.
     */
    private static final String TokenReferenceCommande = "{referenceCommande}";
    private static final String TokenDate = "{date}";
    private static final String TokenTimestamp = "{timestamp}";
    private static final String TokenUuid = "{uuid}";

}
