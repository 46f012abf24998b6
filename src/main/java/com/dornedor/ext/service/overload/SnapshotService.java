/*
 * Reads the values an entity holds in the database, so callers can compare them with a changed
 * in-memory entity. Each call runs in a new transaction (REQUIRES_NEW), and each query uses COMMIT
 * flush mode, so the reads do not flush the caller's pending changes. snapshotCfValues parses the
 * JSON cf_values column of any custom-field entity. snapshotAttributeValues reads the top-level
 * CPQ attribute instances of a service instance. Both return ordered maps from code to a value
 * passed through Helper.snapshotCfValue. snapshotValues instead returns the billing-account
 * contact fields whose stored value differs from the given entity.
 */
package com.dornedor.ext.service.overload;

import com.dornedor.ext.service.acbis.Helper;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.persistence.EntityManager;
import jakarta.persistence.FlushModeType;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Table;
import jakarta.persistence.Tuple;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.model.BusinessCFEntity;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;

/**
 * Service de snapshot en lecture, exécuté dans une nouvelle transaction.
 *
 * <p>Utilisé pour capturer des valeurs avant modification, par exemple dans un service overloadé.</p>
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
public class SnapshotService {

    /**
     * Container-managed and tied to the new transaction started for each call, so it does not see
     * changes the caller has not committed.
     */
    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    /**
     * Capture les CF d'une entité via une requête SQL native sur sa colonne {@code cf_values}.
     *
     * @param entityClass Entité CF à capturer
     * @param id Id de l'entité
     * @return Map {code CF -> valeur}
     */
    public Map<String, Object> snapshotCfValues(Class<? extends BusinessCFEntity> entityClass,
                                                Long id) {
        // The table comes from the entity's @Table or its simple class name. The cast yields the
        // JSON as text. A missing row and a null column both end as null through the nonNull
        // filter.
        Object cfValuesAsJson = entityManager.createNativeQuery(
                        """
                        select cast(cf_values as varchar)
                        from %s
                        where id = :id
                        """.formatted(getTableName(entityClass)))
                .setParameter("id", id)
                .setFlushMode(FlushModeType.COMMIT)
                .getResultStream()
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);

        // A missing row and null or blank JSON both give an empty immutable map rather than an
        // error.
        if (cfValuesAsJson == null || StringUtils.isBlank(cfValuesAsJson.toString())) {
            return Map.of();
        }
        CustomFieldValues cfValues = new CustomFieldValues(cfValuesAsJson.toString());
        if (cfValues.getValuesByCode() == null) {
            return Map.of();
        }

        // A LinkedHashMap keeps the codes in the order getValuesByCode yields them.
        Map<String, Object> snapshot = new LinkedHashMap<>();
        for (String cf : cfValues.getValuesByCode().keySet()) {
            snapshot.put(cf, Helper.snapshotCfValue(cfValues.getValue(cf)));
        }
        return snapshot;
    }

    /**
     * Only attribute instances without a parent are read, ordered by id. Columns are, in order,
     * code, type, text, date, number and boolean, and attributeValue picks one of them by index.
     * If a code appears twice, the row with the higher id overwrites the earlier one. No rows
     * gives an empty map.
     */
    public Map<String, Object> snapshotAttributeValues(Long serviceInstanceId) {
        Map<String, Object> values = new LinkedHashMap<>();
        List<?> rows = entityManager.createNativeQuery(
                        """
                        select a.code, a.attribute_type, ai.string_value, ai.date_value, ai.double_value, ai.boolean_value
                        from cpq_attribute_instance ai
                        join cpq_attribute a on a.id = ai.cpq_attribute_id
                        where ai.service_instance_id = :serviceInstanceId
                          and ai.parent_id is null
                        order by ai.id
                        """)
                .setParameter("serviceInstanceId", serviceInstanceId)
                .setFlushMode(FlushModeType.COMMIT)
                .getResultList();

        for (Object row : rows) {
            // A native query that selects several columns returns each row as an Object array.
            Object[] columns = (Object[]) row;
            values.put((String) columns[0], Helper.snapshotCfValue(attributeValue(columns)));
        }
        return values;
    }

    /**
     * Numeric types take the number column, DATE the date column converted to Date, and BOOLEAN
     * the text column parsed by booleanValue. Any other type keeps the raw text. A null attribute
     * type throws a NullPointerException through requireNonNull.
     */
    private Object attributeValue(Object[] columns) {
        String attributeType = columns[1] != null ? columns[1].toString() : null;
        return switch (Objects.requireNonNull(attributeType)) {
            case "DATE" -> dateValue(columns[3]);
            case "TOTAL", "COUNT", "NUMERIC", "LIST_NUMERIC", "INTEGER" -> columns[4];
            case "BOOLEAN" -> booleanValue(columns[2]);
            default -> columns[2];
        };
    }

    /**
     * Compare les champs de contact du {@link BillingAccount} lus en base avec ceux de l'entité fournie.
     *
     * @param billingAccountClass Classe métier attendue
     * @param billingAccount Billing account à comparer
     * @return Liste des champs de contact modifiés, avec ancienne et nouvelle valeur
     */
    public List<Modification> snapshotValues(Class<BillingAccount> billingAccountClass,
                                       BillingAccount billingAccount) {
        // getSingleResult throws if no billing account has this id. The new transaction means
        // these are stored values, not the in-memory ones.
        Tuple row = entityManager.createQuery(
                        """
                        SELECT b.contactInformation.email AS email,
                               b.contactInformation.phone AS phone,
                               b.contactInformation.mobile AS mobile
                        FROM BillingAccount b
                        WHERE b.id = :id
                        """,
                        Tuple.class)
                .setParameter("id", billingAccount.getId())
                .getSingleResult();

        var oldValues = new ArrayList<Modification>();
        // Objects.equals treats two nulls as equal. For example, a stored null email and a new
        // "a@b" email give Modification("email", null, "a@b"), while null on both sides adds
        // nothing.
        if (!Objects.equals(row.get("email"), billingAccount.getContactInformation().getEmail())) {
            oldValues.add(new Modification("email", row.get("email"), billingAccount.getContactInformation().getEmail()));
        }
        if (!Objects.equals(row.get("phone"), billingAccount.getContactInformation().getPhone())) {
            oldValues.add(new Modification("phone", row.get("phone"), billingAccount.getContactInformation().getPhone()));
        }
        if (!Objects.equals(row.get("mobile"), billingAccount.getContactInformation().getMobile())) {
            oldValues.add(new Modification("mobile", row.get("mobile"), billingAccount.getContactInformation().getMobile()));
        }
        return oldValues;

    }

    /**
     * Null stays null, and any nonzero number is true, so 2 gives true. Text is trimmed and
     * lowercased, so " FALSE " gives false, while text such as "yes" or any other type throws an
     * IllegalArgumentException.
     */
    private Boolean booleanValue(Object value) {
        return switch (value) {
            case null -> null;
            case Boolean booleanValue -> booleanValue;
            case Number number -> number.intValue() != 0;
            case CharSequence text -> switch (text.toString().trim().toLowerCase()) {
                case "1", "true" -> true;
                case "0", "false" -> false;
                default -> throw unsupportedAttributeValue("BOOLEAN", value);
            };
            default -> throw unsupportedAttributeValue("BOOLEAN", value);
        };
    }

    /**
     * A Date is copied into a new instance. LocalDateTime and LocalDate are read in the JVM
     * default zone, a LocalDate at the start of its day. Offset and zoned values keep their own
     * offset. Other types throw.
     */
    private Date dateValue(Object value) {
        return switch (value) {
            case null -> null;
            case Date date -> new Date(date.getTime());
            case Instant instant -> Date.from(instant);
            case LocalDateTime dateTime -> Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
            case LocalDate date -> Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
            case OffsetDateTime dateTime -> Date.from(dateTime.toInstant());
            case ZonedDateTime dateTime -> Date.from(dateTime.toInstant());
            default -> throw unsupportedAttributeValue("DATE", value);
        };
    }

    /**
     * Callers reach this only after their null case has returned, so value.getClass() is not
     * called on null.
     */
    private IllegalArgumentException unsupportedAttributeValue(String attributeType, Object value) {
        return new IllegalArgumentException("Unsupported " + attributeType + " value type: " + value.getClass().getName());
    }

    private String getTableName(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        return table != null ? table.name() : entityClass.getSimpleName();
    }
}
