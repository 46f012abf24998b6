/*
 * Validates one imported phone-number record and applies it to the ce_v_stock_num_tel_domino stock
 * table as a create, update or delete, chosen by ACTION_TYPE. treatFile runs validate first, then
 * dispatches, and each action first resolves the row id through getId, where 0 means no row. Any
 * exception, including validation errors already wrapped by validate, reaches the caller as a
 * BusinessException. Apart from the injected entity manager and the fixed list of action codes, no
 * state is kept between calls.
 */
package com.dornedor.ext.service.imports;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.exception.ValidationException;

@Stateless
public class ImportNumeroDominoService {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    /**
     * Codes are compared exactly and case-sensitively, so "c" is rejected by validateActionType.
     */
    List<String> actionTypes = List.of("C", "U", "D");

    private static final String NUMERO = "NUMERO";
    private static final String STATUT = "STATUT";
    private static final String ACTION_TYPE = "ACTION_TYPE";

    /**
     * Dispatches on ACTION_TYPE after validation. Validation limits it to C, U or D, so the
     * default branch is not reached.
     */
    public void treatFile(Map<String, Object> record) {

        try {
            validate(record);
            // Validation has already rejected a blank or unknown code, so the switch never
            // receives null here.
            switch ((String) record.get(ACTION_TYPE)) {
                case "C":
                    this.create(record);
                    break;
                case "U":
                    this.update(record);
                    break;
                case "D":
                    this.delete(record);
                    break;
                default:
                    break;
            }
        } catch (Exception  e) {
            throw new BusinessException(e);
        }

    }

    /**
     * Refuses to create a number that is already in stock.
     */
    public void create(Map<String, Object> record) {

        Long id = getId(record);

        if (id == 0L) {
            Query query = buildInsertQuery(record);
            query.executeUpdate();
        } else {
            // The message names the rejected number, e.g. "Le numéro 01234567890123 existe déjà,
            // création impossible".
            throw new ValidationException("Le numéro " + record.get(NUMERO) + " existe déjà, création impossible");
        }

    }

    /**
     * Update changes only the state of an existing number.
     */
    public void update(Map<String, Object> record) {
        Long id = getId(record);

        if (id != 0L) {
            // STATUT is stored as given, since validateStatut ignores case; "quarantaine" is
            // therefore saved in lower case, which delete still matches through upper(etat).
            Query query = this.entityManager.createNativeQuery("update ce_v_stock_num_tel_domino set etat = ? where id = ?")
                    .setParameter(1, record.get(STATUT))
                    .setParameter(2, id);
            query.executeUpdate();
        } else {
            throw new ValidationException("Ce numéro n'existe pas dans le stock, mise à jour impossible");
        }
    }

    /**
     * The row is removed only when its state is QUARANTAINE. Otherwise the statement affects no
     * row and no error is raised.
     */
    public void delete(Map<String, Object> record) {
        Long id = getId(record);

        // The id comes from getId as a Long and is appended as a numeric literal; the statement is
        // built before the 0 check but is executed only for an existing row.
        String query = "delete from ce_v_stock_num_tel_domino where upper(etat) = 'QUARANTAINE' and id = " + id;

        if (id != 0L) {
            this.entityManager.createNativeQuery(query).executeUpdate();
        } else {
            throw new ValidationException("Ce numéro n'existe pas dans le stock, suppression impossible");
        }
    }

    private Query buildInsertQuery(Map<String, Object> record) {
        String query = "insert into ce_v_stock_num_tel_domino(numero, etat) VALUES (?, ?)";
        return this.entityManager.createNativeQuery(query)
                .setParameter(1, record.get(NUMERO))
                .setParameter(2, record.get(STATUT));
    }

    /**
     * Looks up by the number as text; 0 stands for "not found". More than one match makes
     * getSingleResult throw.
     */
    private Long getId(Map<String, Object> record) {

        String query = "SELECT id from ce_v_stock_num_tel_domino where numero = ?";
        try {
            return (Long) this.entityManager.createNativeQuery(query)
                    .setParameter(1, String.valueOf(record.get(NUMERO)))
                    .getSingleResult();
        } catch (NoResultException e) {
            return 0L;
        }
    }

    private void validate(Map<String, Object> record) {
        try {
            // Checks run in this order, so with several bad fields only the first failure is
            // reported.
            validateNumber((String) record.get(NUMERO));
            validateStatut((String) record.get(STATUT));
            validateActionType((String) record.get(ACTION_TYPE));
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }

    /**
     * A blank number is refused; a non-blank one must be exactly 14 digits.
     */
    private void validateNumber(String number) {
        // matches applies to the whole string, so "01234567890123" passes while 13 digits or a
        // number with spaces fails.
        if (StringUtils.isBlank(number) || !number.matches("^([0-9]){14}$")) {
            throw new ValidationException("Numéro 4G non valide");
        }
    }

    private void validateStatut(String statut) {
        // A status passes when it equals any EquipementStatus name ignoring case.
        if (StringUtils.isBlank(statut) || Arrays.stream(EquipementStatus.values()).noneMatch(status -> status.name().equalsIgnoreCase(statut))) {
            throw new ValidationException("Statut non valide");
        }
    }

    private void validateActionType(String actionType) {
        if (StringUtils.isBlank(actionType) || !this.actionTypes.contains(actionType)) {
            throw new ValidationException("Type d'action non valide (C pour création, U pour mettre à jour ou D pour suppression)");
        }
    }
}
