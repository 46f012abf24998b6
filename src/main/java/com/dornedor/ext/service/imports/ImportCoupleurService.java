/*
 * Imports one record, a map from column name to value, that describes a coupler slot, and inserts
 * it as a new row of ce_v_stock_coupleurs. treatFile validates the status, action type, slot, SRO
 * and bay, then builds the coupler name and inserts only when no row already matches SRO, coupler,
 * slot and bay. Only the creation action is accepted, and any failure reaches the caller as a
 * BusinessException.
 */
package com.dornedor.ext.service.imports;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.exception.ValidationException;

@Stateless
public class ImportCoupleurService {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    /**
     * These constants are the column names used as keys in the incoming record map.
     */
    private static final String STATUT = "STATUT";
    private static final String SRO = "SRO";
    private static final String BAIE = "BAIE";
    private static final String COUPLEUR = "COUPLEUR";
    private static final String SLOT = "SLOT";
    private static final String NO_CLIENT = "NO_CLIENT";

    private static final String ACTION_TYPE = "ACTION_TYPE";

    /**
     * Validation must run before create, because create relies on the fields that validation
     * checks. Any exception, including a ValidationException, is wrapped in a BusinessException.
     */
    public void treatFile(Map<String, Object> record) {

        try {
            validate(record);
            create(record);
        } catch (Exception  e) {
            throw new BusinessException(e);
        }

    }

    public void create(Map<String, Object> record) {
        // A one-character coupler number is left-padded, so "3" becomes "03". This changes the
        // caller's map.
        if (((String) record.get(COUPLEUR)).length() == 1) {
            record.put(COUPLEUR, "0" + record.get(COUPLEUR));
        }
        // For example, SRO "FI-12345-AB12" with coupler "03" gives the name "CPFI-12345-AB12_03".
        // The duplicate lookup and the insert both use this name.
        String nomCoupleur = "CP" + record.get(SRO) + "_" + record.get(COUPLEUR);

        Long id = getId(record, nomCoupleur);

        // getId returns 0 to mean that no row matches.
        if (id == 0L) {
            Query query = buildInsertQuery(record, nomCoupleur);
            query.executeUpdate();
        } else {
            throw new ValidationException("Ce slot existe déjà, création impossible");
        }

    }

    /**
     * Parameter positions follow the column list. The status is stored exactly as given, so its
     * letter case is not normalised.
     */
    private Query buildInsertQuery(Map<String, Object> record, String nomCoupleur) {
        String query = "insert into ce_v_stock_coupleurs(sro, baie, etat, coupleur, slot, no_client) VALUES (?, ?, ?, ?, ?, ?)";
        return this.entityManager.createNativeQuery(query)
                .setParameter(1, record.get(SRO))
                .setParameter(2, record.get(BAIE))
                .setParameter(3, record.get(STATUT))
                .setParameter(4, nomCoupleur)
                .setParameter(5, record.get(SLOT))
                .setParameter(6, record.get(NO_CLIENT));
    }

    /**
     * Values are passed through String.valueOf, so they compare as text. A second matching row
     * would make getSingleResult throw, and that error is wrapped by treatFile.
     */
    private Long getId(Map<String, Object> record, String nomCoupleur) {

        String query = "SELECT id from ce_v_stock_coupleurs " +
                "where sro = ? AND coupleur = ? AND slot = ? AND baie = ?";
        try {
            return (Long) this.entityManager.createNativeQuery(query)
                    .setParameter(1, String.valueOf(record.get(SRO)))
                    .setParameter(2, nomCoupleur)
                    .setParameter(3, String.valueOf(record.get(SLOT)))
                    .setParameter(4, String.valueOf(record.get(BAIE)))
                    .getSingleResult();
        } catch (NoResultException e) {
            return 0L;
        }
    }

    /**
     * The checks run in this order, so the first invalid field is the one reported.
     */
    private void validate(Map<String, Object> record) {
        try {
            validateStatut((String) record.get(STATUT));
            validateActionType((String) record.get(ACTION_TYPE));
            validateSlotNumber((String) record.get(SLOT));
            validateSRO((String) record.get(SRO));
            validateBaie((String) record.get(BAIE));
        } catch (Exception  e) {
            throw new BusinessException(e);
        }
    }

    private void validateStatut(String statut) {
        // The status is compared with the enum names while ignoring case, so "disponible" passes.
        if (StringUtils.isBlank(statut) || Arrays.stream(EquipementStatus.values()).noneMatch(status -> status.name().equalsIgnoreCase(statut))) {
            throw new ValidationException("Statut non valide");
        }
    }

    private void validateActionType(String actionType) {
        // Only an exact uppercase "C" passes, so "c" and "U" are rejected.
        if (StringUtils.isBlank(actionType) || !"C".equals(actionType)) {
            throw new ValidationException("Type d'action non valide");
        }
    }

    private void validateSlotNumber(String slot) {
        // The slot is a letter from A to H followed by 01 to 16. "A01" and "H16" pass, while "A1",
        // "I01" and "A17" fail.
        if (StringUtils.isBlank(slot) || !slot.matches("^[A-H](0[1-9]|1[0-6])$")) {
            throw new ValidationException("Numéro de slot non valide");
        }
    }

    private void validateSRO(String sro) {
        // The SRO is "FI-", five digits, a dash, then four characters from the ASCII range 0 to Z,
        // which covers digits, uppercase letters and the symbols between them. "FI-12345-AB12"
        // passes.
        if (StringUtils.isBlank(sro) || !sro.matches("^FI-[0-9]{5}-[0-Z]{4}$")) {
            throw new ValidationException("SRO non valide");
        }
    }

    private void validateBaie(String baie) {
        // The bay is only checked for presence, not for format.
        if (StringUtils.isBlank(baie)) {
            throw new ValidationException("Le numéro de baie est obligatoire");
        }
    }
}
