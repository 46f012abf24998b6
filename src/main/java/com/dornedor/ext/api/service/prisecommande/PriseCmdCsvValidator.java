package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.api.dto.prisecommande.TypeRacco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Flat, data-driven validator for a generated prise de commande CSV row: each rule is a (field,
 * allowed values) pair checked by {@link #check}. FTTH and FTTE share the core rules; the
 * FTTE-only rules are added when the domain is FTTE.
 */
public class PriseCmdCsvValidator {

    /**
     * A CSV field that must be present (and, when values are listed, one of them).
     */
    private record Rule(PriseCommandeCsvColumn field, List<String> allowed) {
        /**
         * With no allowed values, a rule checks only that the field is present.
         */
        Rule(PriseCommandeCsvColumn field, String... allowed) {
            this(field, List.of(allowed));
        }
    }

    /**
     * TYPE_RACCO is limited to the TypeRacco names, and only for FTTH. An empty value is already
     * reported by the core rule.
     */
    private static final Rule FTTH_CONNECTION_RULE = new Rule(PriseCommandeCsvColumn.TYPE_RACCO,
            Arrays.stream(TypeRacco.values()).map(Enum::name).toList());

    /**
     * Rules applied to every command.
     */
    private static final List<Rule> REQUIRED = List.of(
            new Rule(PriseCommandeCsvColumn.TYPE_RACCO),
            new Rule(PriseCommandeCsvColumn.REFERENCE_PM),
            new Rule(PriseCommandeCsvColumn.OFFRE_ACCES_COMMANDEE),
            new Rule(PriseCommandeCsvColumn.REFERENCE_PRESTATION_PM),
            new Rule(PriseCommandeCsvColumn.PRISE_EXISTANTE, "O", "N"),
            new Rule(PriseCommandeCsvColumn.DOMAINE_COMMANDE, "FTTH", "FTTE"),
            new Rule(PriseCommandeCsvColumn.REFERENCE_COMMANDE_PRISE_INTERNE_OC));

    /**
     * Additional rules applied only to FTTE commands.
     */
    private static final List<Rule> FTTE_REQUIRED = List.of(
            new Rule(PriseCommandeCsvColumn.NOM_CLIENT),
            new Rule(PriseCommandeCsvColumn.PRENOM_CLIENT),
            new Rule(PriseCommandeCsvColumn.CONTACT_CLIENT1),
            new Rule(PriseCommandeCsvColumn.TYPE_COMMANDE, "C", "E"),
            new Rule(PriseCommandeCsvColumn.POINT_DE_LIVRAISON, "PM", "PRDM"),
            new Rule(PriseCommandeCsvColumn.INTERLOCUTEUR_CLIENT_TECHNIQUE_NOM),
            new Rule(PriseCommandeCsvColumn.TYPE_PRISE, "PTO", "Bandeau optique"),
            new Rule(PriseCommandeCsvColumn.INTERLOCUTEUR_CLIENT_TECHNIQUE_MOBILE));

    /**
     * The building address may be provided as one of these complete identifier sets.
     */
    private static final List<List<PriseCommandeCsvColumn>> ADDRESS_OPTIONS = List.of(
            List.of(PriseCommandeCsvColumn.IDENTIFIANT_IMMEUBLE),
            List.of(PriseCommandeCsvColumn.CODE_ADRESSE_IMMEUBLE),
            List.of(
                    PriseCommandeCsvColumn.CODE_INSEE_IMMEUBLE,
                    PriseCommandeCsvColumn.CODE_POSTAL_IMMEUBLE,
                    PriseCommandeCsvColumn.COMMUNE_IMMEUBLE,
                    PriseCommandeCsvColumn.NUMERO_VOIE_IMMEUBLE,
                    PriseCommandeCsvColumn.LIBELLE_VOIE_IMMEUBLE));

    /**
     * Validates the row, throwing {@link PriseCmdValidationException} summarising every violation.
     *
     * @param row the CSV row to check
     * @param lineNumber the line number reported on errors
     * @throws PriseCmdValidationException if the row is null or any rule is violated
     */
    public void validate(PriseCommandeCsvRow row, int lineNumber) {
        // A null row is reported as one violation instead of a NullPointerException.
        if (row == null) {
            throw new PriseCmdValidationException(lineNumber, "Commande", "ligne de commande absente");
        }
        // Every violation is collected and thrown once, so one call reports all problems.
        List<PriseCmdValidationException.Violation> errors = new ArrayList<>();
        check(row, REQUIRED, errors);

        // The domain is stripped but compared case-sensitively. "ftth" fails the core rule and
        // triggers neither domain-specific check.
        String domain = normalized(PriseCommandeCsvColumn.DOMAINE_COMMANDE.value(row));
        checkFtthConnection(row, domain, errors);
        checkAddress(row, errors);
        // Violations are listed in order: core, FTTH connection, address, then FTTE rules.
        if ("FTTE".equals(domain)) {
            check(row, FTTE_REQUIRED, errors);
        }

        if (!errors.isEmpty()) {
            throw new PriseCmdValidationException(lineNumber, errors);
        }
    }

    private void checkFtthConnection(PriseCommandeCsvRow row, String domain, List<PriseCmdValidationException.Violation> errors) {
        // This skips an empty connection type so the missing field is not reported twice.
        if (!"FTTH".equals(domain) || normalized(PriseCommandeCsvColumn.TYPE_RACCO.value(row)).isEmpty()) {
            return;
        }
        check(row, List.of(FTTH_CONNECTION_RULE), errors);
    }

    private void checkAddress(PriseCommandeCsvRow row, List<PriseCmdValidationException.Violation> errors) {
        // Any one complete option is enough, for example the building identifier alone.
        boolean complete = ADDRESS_OPTIONS.stream()
                .anyMatch(option -> option.stream().allMatch(field -> !normalized(field.value(row)).isEmpty()));
        if (!complete) {
            errors.add(new PriseCmdValidationException.Violation(
                    "DésignationAdresse",
                    missingAddressMessage(row)));
        }
    }

    /**
     * Each option lists only its missing headers, in the form "(A) OU (B) OU (C + D)".
     */
    private String missingAddressMessage(PriseCommandeCsvRow row) {
        String missing = ADDRESS_OPTIONS.stream()
                .map(option -> option.stream()
                        .filter(field -> normalized(field.value(row)).isEmpty())
                        .map(PriseCommandeCsvColumn::header)
                        .collect(Collectors.joining(" + ", "(", ")")))
                .collect(Collectors.joining(" OU "));
        return "aucune option complète ; champs manquants par option : " + missing;
    }

    private void check(PriseCommandeCsvRow row, List<Rule> rules, List<PriseCmdValidationException.Violation> errors) {
        for (Rule rule : rules) {
            String value = normalized(rule.field().value(row));
            if (value.isEmpty()) {
                errors.add(new PriseCmdValidationException.Violation(rule.field().header(), "champ obligatoire manquant"));
            } else if (!rule.allowed().isEmpty() && !rule.allowed().contains(value)) {
                errors.add(new PriseCmdValidationException.Violation(
                        rule.field().header(),
                        "valeur '" + value + "' interdite ; valeurs autorisées : " + String.join(", ", rule.allowed())));
            }
        }
    }

    /**
     * Null and whitespace-only values both count as missing.
     */
    private String normalized(String value) {
        return value == null ? "" : value.strip();
    }
}
