/*
 * Applies one import record, a map from column name to value, to the equipment stock table.
 * treatFile validates the status, MAC address, allocation date, equipment type and action type. It
 * then sends action "C" to create, "U" to update and "D" to delete, and wraps any exception in a
 * BusinessException. Rows are found by MAC address when one is given, and by serial number
 * otherwise. Inserts and updates stamp last_import_batch_id with the id of the running
 * ImportEquipementCSVJob execution, so both fail unless exactly one such execution is in progress.
 */
package com.dornedor.ext.service.imports;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.exception.ValidationException;

@Stateless
public class ImportEquipementService {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    /**
     * These are the action codes that validation accepts and that treatFile dispatches on.
     */
    List<String> actionTypes = List.of("C", "U", "D");

    private static final String TYPE_EQUIPEMENT = "TYPE_EQUIPEMENT";
    private static final String STATUT = "STATUT";
    private static final String DATE_ATTRIBUTION = "DATE_ATTRIBUTION";
    private static final String ADRESSE_MAC_INTERNET = "ADRESSE_MAC_INTERNET";
    private static final String NUMERO_SERIE = "NUMERO_SERIE";
    private static final String ACTION_TYPE = "ACTION_TYPE";
    private static final String STOCK_EQUIPEMENTS_TABLE_NAME = "ce_v_stock_equipements";

    public void treatFile(Map<String, Object> record) {

        try {
            validate(record);
            // After validate, only C, U or D can reach this switch, so the default branch never
            // runs.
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

    public void create(Map<String, Object> record) {

        // The lookup key is the MAC address when present. When that finds nothing, the serial
        // number is also counted, so a record with a new MAC but a known serial is refused. For
        // example, MAC "AA:BB:CC:DD:EE:FF" absent but serial "SN1" present gives the "already
        // exists" error.
        Long id = getId(record);
        String serial = (String) record.get(NUMERO_SERIE);
        if (id == 0L && StringUtils.isNotBlank(serial)) {
            Long serialCount = (Long) this.entityManager.createNativeQuery("select count(*) from " + STOCK_EQUIPEMENTS_TABLE_NAME + " where no_serie = ?").setParameter(1, serial).getSingleResult();
            if (serialCount > 0) {
                throw new ValidationException("Cet équipement existe déjà, création impossible");
            }
        }

        if (id == 0L) {
            Query query = buildInsertQuery(record);
            query.executeUpdate();
        } else {
            throw new ValidationException("Cet équipement existe déjà, création impossible");
        }

    }

    /**
     * An update needs an existing row found by MAC or serial. Only the fields given in the record
     * are changed.
     */
    public void update(Map<String, Object> record) {

        Long id = getId(record);

        if (id != 0L) {
            Query query = buildUpdateQuery(record, id);
            query.executeUpdate();
        } else {
            throw new ValidationException("Cet équipement n'existe pas dans le stock, mise à jour impossible");
        }
    }

    public void delete(Map<String, Object> record) {
        Long id = getId(record);

        // Only rows whose state is QUARANTAINE, DEFECTUEUX or NON_RESTITUTE, in any case, are
        // removed. For an existing row in another state the delete affects zero rows and raises no
        // error.
        String query = "delete from " + STOCK_EQUIPEMENTS_TABLE_NAME + " where upper(etat) in ('QUARANTAINE', 'DEFECTUEUX', 'NON_RESTITUTE') and id = " + id;

        if (id != 0L) {
            this.entityManager.createNativeQuery(query).executeUpdate();
        } else {
            throw new ValidationException("Cet équipement n'existe pas dans le stock, suppression impossible");
        }
    }

    /**
     * The MAC address takes priority over the serial number, and the match is exact, so "aa:bb…"
     * does not find "AA:BB…". A value that matches several rows makes getSingleResult throw.
     */
    private Long getId(Map<String, Object> record) {
        String query = "SELECT id from " + STOCK_EQUIPEMENTS_TABLE_NAME + " where ";
        Object value;

        if (StringUtils.isNotBlank((String) record.get(ADRESSE_MAC_INTERNET))) {
            query += "mac = ?";
            value = record.get(ADRESSE_MAC_INTERNET);
        } else if (StringUtils.isNotBlank((String) record.get(NUMERO_SERIE))) {
            query += "no_serie = ?";
            value = record.get(NUMERO_SERIE);
        } else {
            throw new ValidationException("L'adresse mac et le numéro de série ne peuvent pas être vide en même temps");
        }


        try {
            return (Long) this.entityManager.createNativeQuery(query).setParameter(1, value).getSingleResult();
        } catch (NoResultException e) {
            return 0L;
        }
    }

    /**
     * This looks for an execution with no end date and status RUNNING. When there is none, or more
     * than one, getSingleResult throws, and the record fails.
     */
    private Long getJobId() {
        return (Long) this.entityManager.createNativeQuery("select je.id from job_execution je join cyberix_job_instance mji on je.job_instance_id = mji.id where je.end_date is null and je.job_status = 'RUNNING' and mji.code = 'ImportEquipementCSVJob'").getSingleResult();
    }

    private Query buildInsertQuery(Map<String, Object> record) {
        // The created column takes the current time. The database parses the allocation date with
        // DD/MM/YYYY, which matches the format that validateDateFormat checks.
        String query = "insert into " + STOCK_EQUIPEMENTS_TABLE_NAME + "(created, type_equipement, etat, mac, no_serie, allocation_date, last_import_batch_id) VALUES (?, ?, ?, ?, ?, TO_DATE(?, 'DD/MM/YYYY'), ?)";
        return this.entityManager.createNativeQuery(query)
                .setParameter(1, new Date())
                .setParameter(2, record.get(TYPE_EQUIPEMENT))
                .setParameter(3, record.get(STATUT))
                .setParameter(4, record.get(ADRESSE_MAC_INTERNET))
                .setParameter(5, record.get(NUMERO_SERIE))
                .setParameter(6, record.get(DATE_ATTRIBUTION))
                .setParameter(7, getJobId());
    }

    /**
     * The SET clause lists only the non-blank fields, and each entry ends in ", " so that the
     * fixed batch-id entry completes it. For example, with only STATUT "ATTRIBUE" the query is
     * "set etat = ?, last_import_batch_id = ? where id = ?" with parameters ATTRIBUE, jobId and
     * id. MAC and serial are never changed.
     */
    private Query buildUpdateQuery(Map<String, Object> record, Long id) {
        Long jobId = getJobId();
        List<Object> params = new ArrayList<>();
        String query = "update ce_v_stock_equipements set ";

        if (StringUtils.isNotBlank((String) record.get(STATUT))) {
            query += "etat = ?, ";
            params.add(record.get(STATUT));
        }

        if (StringUtils.isNotBlank((String) record.get(DATE_ATTRIBUTION))) {
            query += "allocation_date = TO_DATE(?, 'DD/MM/YYYY'), ";
            params.add(record.get(DATE_ATTRIBUTION));
        }

        if (StringUtils.isNotBlank((String) record.get(TYPE_EQUIPEMENT))) {
            query += "type_equipement = ?, ";
            params.add(record.get(TYPE_EQUIPEMENT));
        }

        query += "last_import_batch_id = ? where id = ?";
        params.add(jobId);
        params.add(id);

        Query sqlQuery = entityManager.createNativeQuery(query);

        // JDBC positions start at 1 and follow the order in which parameters were added, which
        // matches the order of the placeholders.
        int i = 1;
        for (Object param : params) {
            sqlQuery.setParameter(i, param);
            i++;
        }

        return sqlQuery;
    }

    /**
     * The serial number is not checked here. getId later requires a MAC address or a serial
     * number, and refuses a record that has neither.
     */
    private void validate(Map<String, Object> record) {
        try {
            validateStatut((String) record.get(STATUT));
            validateMac((String) record.get(ADRESSE_MAC_INTERNET));
            validateDateFormat((String) record.get(DATE_ATTRIBUTION));
            validateTypeEquipement((String) record.get(TYPE_EQUIPEMENT));
            validateActionType((String) record.get(ACTION_TYPE));
        } catch (Exception  e) {
            throw new BusinessException(e);
        }
    }

    private void validateMac(String mac) {
        // The MAC address is optional. It must be six hex pairs, each optionally followed by ":"
        // or "-", and separators may be mixed, so "AABBCCDDEEFF" and "aa:bb-cc:dd:ee:ff" both
        // pass.
        if (StringUtils.isNotBlank(mac) && !mac.matches("^([0-9A-Fa-f]{2}([:-])?)([0-9A-Fa-f]{2}([:-])?){4}[0-9A-Fa-f]{2}$")) {
            throw new ValidationException("Adresse mac non valide");
        }
    }

    private void validateStatut(String statut) {
        if (StringUtils.isBlank(statut) || Arrays.stream(EquipementStatus.values()).noneMatch(status -> status.name().equalsIgnoreCase(statut))) {
            throw new ValidationException("Statut non valide");
        }
    }

    private void validateDateFormat(String date) {
        // A new formatter is built on each call because SimpleDateFormat keeps internal state
        // between calls. Non-lenient mode rejects "31/02/2024".
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            if (StringUtils.isNotBlank(date)) {
                dateFormat.setLenient(false);
                ParsePosition position = new ParsePosition(0);
                // parse with a ParsePosition returns null instead of throwing. The index check
                // rejects trailing text such as "01/02/2024x". A ParseException is thrown here so
                // that the catch below reports both cases.
                if (dateFormat.parse(date, position) == null || position.getIndex() != date.length()) {
                    throw new ParseException(date, position.getErrorIndex());
                }
            }
        } catch (ParseException e) {
            throw new ValidationException("Date non valide, le format doit être DD/MM/YYYY");
        }
    }

    private void validateActionType(String actionType) {
        // The comparison is case-sensitive, so "c" is rejected.
        if (StringUtils.isBlank(actionType) || !this.actionTypes.contains(actionType)) {
            throw new ValidationException("Type d'action non valide (C pour création, U pour mettre à jour ou D pour suppression)");
        }
    }

    private void validateTypeEquipement(String typeEquipement) {
        // The type passes when either catalogue custom field contains it as a substring. For
        // example, "ONT" passes when a product has "ONT;ROUTER".
        String pattern = "%" + typeEquipement + "%";
        Long typeEquipementCount = (Long) this.entityManager.createNativeQuery("select count(*) from cpq_product where cf_values ->> 'CF_PR_V_TYPE_EQUIPEMENT' like ? OR cf_values ->> 'CF_PR_V_TYPES_EQUIPEMENT' like ?")
                .setParameter(1, pattern)
                .setParameter(2, pattern)
                .getSingleResult();
        if (typeEquipementCount == 0) {
            throw new ValidationException("Ce type d'équipement n'existe pas dans le catalogue.");
        }
    }
}
