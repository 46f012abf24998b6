/*
 * Specializes the base custom table service so that each overridden create, update and import
 * fires one CustomTableUpdatedEvent per row after the base operation returns. Rows of the
 * ce_v_appels table get extra handling: acbisAppelService checks them before any create or update
 * reaches the base service, and their removal is refused. Updates first read the stored row
 * through findOldValues and normalize its date fields with normalizeDates and toDate, so listeners
 * get both new and prior values; creates pass null as prior values.
 */
package com.dornedor.ext.service.overload;

import com.dornedor.ext.service.acbis.AcbisAppelService;

import jakarta.ejb.Stateless;
import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Specializes;
import jakarta.inject.Inject;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;
import org.cyberix.model.customEntities.CustomEntityTemplate;
import org.cyberix.service.custom.CustomTableService;

@Stateless
@Specializes
public class CustomTableServiceOverlay extends CustomTableService {

    @Inject
    private Event<CustomTableUpdatedEvent> customTableUpdatedEvent;

    @Inject
    private AcbisAppelService acbisAppelService;

    @Override
    public Long create(String tableName, Map<String, Object> values) throws BusinessException {
        // The check runs before super.create, so any exception it raises stops the call before
        // anything is inserted or an event fires.
        if ("ce_v_appels".equals(tableName)) {
            acbisAppelService.validerCreateAppel(values);
        }
        var id = super.create(tableName, values);
        fireCustomTableUpdatedEvent(tableName, values, null);
        return id;
    }

    @Override
    protected Long create(String tableName, Map<String, Object> values, boolean returnId, boolean fireNotifications) throws BusinessException {
        if ("ce_v_appels".equals(tableName)) {
            acbisAppelService.validerCreateAppel(values);
        }
        var id = super.create(tableName, values, returnId, fireNotifications);
        fireCustomTableUpdatedEvent(tableName, values, null);
        return id;
    }

    @Override
    public void create(String tableName, List<Map<String, Object>> values, boolean fireNotifications) throws BusinessException {
        // Validate all values before inserting any
        for (var value : values) {
            if ("ce_v_appels".equals(tableName)) {
                acbisAppelService.validerCreateAppel(value);
            }
        }
        super.create(tableName, values, fireNotifications);
        // One event per input map, in input order, fired only after the whole batch call has
        // returned.
        for (var value : values) {
            fireCustomTableUpdatedEvent(tableName, value, null);
        }
    }

    @Override
    public void create(String tableName, String customEntityTemplateCode, List<Map<String, Object>> values) throws BusinessException {
        // Validate all values before inserting any
        for (var value : values) {
            if ("ce_v_appels".equals(tableName)) {
                acbisAppelService.validerCreateAppel(value);
            }
        }
        super.create(tableName, customEntityTemplateCode, values);
        for (var value : values) {
            fireCustomTableUpdatedEvent(tableName, value, null);
        }
    }

    @Override
    public int importData(CustomEntityTemplate customEntityTemplate, List<Map<String, Object>> values,
                          boolean append) throws BusinessException {
        // Validate all values before inserting any
        for (var value : values) {
            // The table name comes from the template's database table name, so imports into the
            // call table are checked like direct creates.
            if ("ce_v_appels".equals(customEntityTemplate.getDbTablename())) {
                acbisAppelService.validerCreateAppel(value);
            }
        }
        var retour = super.importData(customEntityTemplate, values, append);
        for (var value : values) {
            fireCustomTableUpdatedEvent(customEntityTemplate.getDbTablename(), value, null);
        }
        return retour;
    }

    @Override
    public void update(String tableName, Map<String, Object> values) throws BusinessException {
        // Old values are read before the check and before the base update changes anything; a map
        // without a numeric id gives null.
        var oldValues = findOldValues(tableName, values);
        if ("ce_v_appels".equals(tableName)) {
            acbisAppelService.validerUpdateAppel(values);
        }
        super.update(tableName, values);
        fireCustomTableUpdatedEvent(tableName, values, oldValues);
    }

    @Override
    public void update(String tableName, List<Map<String, Object>> values) throws BusinessException {
        // Collect old values before actually updating anything
        var oldValues = values.stream().map(value -> findOldValues(tableName, value)).toList();
        // Validate all values before updating any
        for (var value : values) {
            if ("ce_v_appels".equals(tableName)) {
                acbisAppelService.validerUpdateAppel(value);
            }
        }
        super.update(tableName, values);
        // Matched by index: oldValues.get(i) was read for values.get(i), and entries can be null
        // when a map lacks a numeric id.
        for (int i = 0; i < values.size(); i++) {
            fireCustomTableUpdatedEvent(tableName, values.get(i), oldValues.get(i));
        }
    }

    /**
     * Goes straight to the base update, skipping the old-value read, the call table check and the
     * event.
     */
    public void updateWithoutAnalysis(String tableName, Map<String, Object> values) throws BusinessException {
        super.update(tableName, values);
    }

    @Override
    public int removeWithCheck(String tableName, Set<Long> ids) {
        // Call table rows can never be removed through this path; other tables go on to the base
        // check.
        if ("ce_v_appels".equals(tableName)) {
            throw new BusinessException("Impossible de supprimer un appel");
        }
        return super.removeWithCheck(tableName, ids);
    }

    /**
     * Returns the stored row for the map's id, limited to the template's custom field columns plus
     * id, or null when the map has no numeric id.
     */
    private Map<String, Object> findOldValues(String tableName, Map<String, Object> values) {
        var id = id(values);
        if (id == null) {
            return null;
        }
        var cet = getCET(tableName);
        var cfts = retrieveAndValidateCfts(cet, false);
        // Select all CF columns plus the id
        var fields = cfts.values().stream().map(CustomFieldTemplate::getDbFieldname).collect(Collectors.toCollection(LinkedHashSet::new));
        fields.add("id");
        var oldValues = findById(cet.getDbTablename(), id, fields);
        return normalizeDates(oldValues, cfts);
    }

    private Map<String, Object> normalizeDates(Map<String, Object> values, Map<String, CustomFieldTemplate> cfts) {
        if (values == null) {
            return null;
        }
        // Works on a copy, leaving the map from findById untouched; only keys already present are
        // rewritten, so missing date fields are not added.
        var normalizedValues = new LinkedHashMap<>(values);
        cfts.values().stream()
                .filter(cft -> cft.getFieldType() == CustomFieldTypeEnum.DATE)
                .map(CustomFieldTemplate::getDbFieldname)
                .forEach(field -> normalizedValues.computeIfPresent(field, (f, v) -> toDate(v)));
        return normalizedValues;
    }

    /**
     * Turns known date forms into java.util.Date using the system default time zone; anything it
     * cannot recognize, including unparseable text, is returned as is.
     */
    private Object toDate(Object value) {
        if (value instanceof Date) {
            return value;
        }
        if (value instanceof LocalDateTime dateTime) {
            return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDate date) {
            return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof String text) {
            // Replacing T with a space lets ISO-style text such as yyyy-MM-ddTHH:mm:ss match the
            // layout Timestamp.valueOf expects.
            var normalized = text.trim().replace('T', ' ');
            try {
                return Timestamp.valueOf(normalized);
            } catch (IllegalArgumentException ignored) {
                try {
                    // Reached for text without a time part, such as yyyy-MM-dd, which
                    // Timestamp.valueOf rejects; the date is taken at midnight in the default
                    // zone.
                    var date = LocalDate.parse(normalized);
                    return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
                } catch (DateTimeParseException invalidDate) {
                    return value;
                }
            }
        }
        return value;
    }

    private Long id(Map<String, Object> values) {
        var id = values.get("id");
        // Only numeric ids count; an id given as text, or absent, yields null and skips the
        // old-value lookup.
        if (id instanceof Number number) {
            return number.longValue();
        }

        return null;
    }

    private void fireCustomTableUpdatedEvent(String tableName, Map<String, Object> values, Map<String, Object> oldValues) {
        customTableUpdatedEvent.fire(new CustomTableUpdatedEvent(tableName, values, oldValues));
    }
}
