// Stand-in of the host platform: rows of the custom tables (ce_*), as maps keyed by column name, read and written with native SQL.
package org.cyberix.service.custom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.util.pagination.PaginationConfiguration;
import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;
import org.cyberix.model.customEntities.CustomEntityTemplate;
import org.cyberix.model.transformer.TupleToMapResultTransformer;
import org.hibernate.query.NativeQuery;

/**
 * The table's columns are its definition: keys of the value maps are column names (lower-cased codes), values are
 * bound as parameters cast to the column's type. The id column is filled by the table's default on insert.
 * Notifications of the host are not modelled: the fireNotifications flags change nothing.
 */
@Stateless
public class CustomTableService {

    @PersistenceContext
    protected EntityManager entityManager;

    public Long create(String tableName, Map<String, Object> values) throws BusinessException {
        return insert(tableName, values);
    }

    protected Long create(String tableName, Map<String, Object> values, boolean returnId, boolean fireNotifications) throws BusinessException {
        Long id = insert(tableName, values);
        return returnId ? id : null;
    }

    public void create(String tableName, List<Map<String, Object>> values, boolean fireNotifications) throws BusinessException {
        values.forEach(row -> insert(tableName, row));
    }

    public void create(String tableName, String customEntityTemplateCode, List<Map<String, Object>> values) throws BusinessException {
        values.forEach(row -> insert(tableName, row));
    }

    /** Inserts the rows, after emptying the table unless append; returns the number of rows inserted. */
    public int importData(CustomEntityTemplate customEntityTemplate, List<Map<String, Object>> values, boolean append) throws BusinessException {
        String table = customEntityTemplate.getDbTablename();
        columns(table);
        if (!append) {
            entityManager.createNativeQuery("DELETE FROM " + table).executeUpdate();
        }
        values.forEach(row -> insert(table, row));
        return values.size();
    }

    /** Updates the row whose id the values hold, with the other values. */
    public void update(String tableName, Map<String, Object> values) throws BusinessException {
        updateRow(tableName, values);
    }

    public void update(String tableName, List<Map<String, Object>> values) throws BusinessException {
        values.forEach(row -> updateRow(tableName, row));
    }

    /** Deletes the rows of these ids; returns the number deleted. */
    public int removeWithCheck(String tableName, Set<Long> ids) {
        columns(tableName);
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        Query query = entityManager.createNativeQuery("DELETE FROM " + tableName + " WHERE id IN (" + String.join(", ", Collections.nCopies(ids.size(), "?")) + ")");
        int i = 0;
        for (Long id : ids) {
            query.setParameter(++i, id);
        }
        return query.executeUpdate();
    }

    public Map<String, Object> findById(String tableName, Long id) {
        return findById(tableName, id, null);
    }

    /** The row of this id with the given columns (all when null), or null. */
    public Map<String, Object> findById(String tableName, Long id, Collection<String> fields) {
        Map<String, String> columns = columns(tableName);
        List<String> selected = new ArrayList<>();
        if (fields == null) {
            selected.addAll(columns.keySet());
        } else {
            fields.forEach(field -> selected.add(column(columns, field)));
        }
        List<Map<String, Object>> rows = rows("SELECT " + String.join(", ", selected) + " FROM " + tableName + " WHERE id = ?", List.of(id));
        return rows.isEmpty() ? null : rows.getFirst();
    }

    /** The rows whose columns equal the filters of the configuration, by id. */
    public List<Map<String, Object>> list(String tableName, PaginationConfiguration configuration) {
        Map<String, String> columns = columns(tableName);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName).append(" WHERE 1 = 1");
        List<Object> parameters = new ArrayList<>();
        configuration.getFilters().forEach((field, value) -> {
            String column = column(columns, field);
            sql.append(" AND ").append(column).append(" = CAST(? AS ").append(columns.get(column)).append(')');
            parameters.add(parameter(value));
        });
        return rows(sql.append(" ORDER BY id").toString(), parameters);
    }

    /** The custom entity template of the table (its code is the upper-cased table name). */
    public CustomEntityTemplate getCET(String tableName) {
        columns(tableName);
        CustomEntityTemplate template = new CustomEntityTemplate();
        template.setCode(tableName.toUpperCase(Locale.ROOT));
        template.setDescription(tableName);
        return template;
    }

    /** The fields of the custom entity, one per column except id, keyed by code; the columns need no other validation. */
    public Map<String, CustomFieldTemplate> retrieveAndValidateCfts(CustomEntityTemplate customEntityTemplate, boolean validate) {
        Map<String, CustomFieldTemplate> templates = new LinkedHashMap<>();
        columns(customEntityTemplate.getDbTablename()).forEach((column, type) -> {
            if (!"id".equals(column)) {
                CustomFieldTemplate template = new CustomFieldTemplate();
                template.setCode(column.toUpperCase(Locale.ROOT));
                template.setAppliesTo(customEntityTemplate.getCode());
                template.setFieldType(switch (type) {
                    case "date", "timestamp", "timestamptz" -> CustomFieldTypeEnum.DATE;
                    case "int2", "int4", "int8" -> CustomFieldTypeEnum.LONG;
                    case "float4", "float8", "numeric" -> CustomFieldTypeEnum.DOUBLE;
                    case "bool" -> CustomFieldTypeEnum.BOOLEAN;
                    default -> CustomFieldTypeEnum.STRING;
                });
                templates.put(template.getCode(), template);
            }
        });
        return templates;
    }

    private Long insert(String tableName, Map<String, Object> values) {
        Map<String, String> columns = columns(tableName);
        List<String> names = new ArrayList<>();
        List<String> casts = new ArrayList<>();
        List<Object> parameters = new ArrayList<>();
        values.forEach((field, value) -> {
            String column = column(columns, field);
            if (!"id".equals(column) || value != null) {
                names.add(column);
                casts.add("CAST(? AS " + columns.get(column) + ")");
                parameters.add(parameter(value));
            }
        });
        String sql = names.isEmpty() ? "INSERT INTO " + tableName + " DEFAULT VALUES RETURNING id"
                : "INSERT INTO " + tableName + " (" + String.join(", ", names) + ") VALUES (" + String.join(", ", casts) + ") RETURNING id";
        Object id = bind(entityManager.createNativeQuery(sql), parameters).getSingleResult();
        return id == null ? null : ((Number) id).longValue();
    }

    private void updateRow(String tableName, Map<String, Object> values) {
        Map<String, String> columns = columns(tableName);
        if (!(values.get("id") instanceof Number id)) {
            throw new BusinessException("No numeric id to update a row of " + tableName);
        }
        List<String> sets = new ArrayList<>();
        List<Object> parameters = new ArrayList<>();
        values.forEach((field, value) -> {
            String column = column(columns, field);
            if (!"id".equals(column)) {
                sets.add(column + " = CAST(? AS " + columns.get(column) + ")");
                parameters.add(parameter(value));
            }
        });
        if (!sets.isEmpty()) {
            parameters.add(id.longValue());
            bind(entityManager.createNativeQuery("UPDATE " + tableName + " SET " + String.join(", ", sets) + " WHERE id = ?"), parameters).executeUpdate();
        }
    }

    /** The columns of the table with their type names; fails when there is no such table. */
    private Map<String, String> columns(String tableName) {
        Map<String, String> columns = new LinkedHashMap<>();
        if (tableName != null && tableName.matches("[a-z0-9_]+")) {
            rows("SELECT column_name, udt_name FROM information_schema.columns WHERE table_schema = current_schema() AND table_name = ? ORDER BY ordinal_position",
                    List.of(tableName)).forEach(row -> columns.put((String) row.get("column_name"), (String) row.get("udt_name")));
        }
        if (columns.isEmpty()) {
            throw new BusinessException("No custom table " + tableName);
        }
        return columns;
    }

    private static String column(Map<String, String> columns, String field) {
        String column = field == null ? null : field.toLowerCase(Locale.ROOT);
        if (!columns.containsKey(column)) {
            throw new BusinessException("No column " + field + " in the custom table");
        }
        return column;
    }

    private static Object parameter(Object value) {
        return value instanceof Enum<?> constant ? constant.name() : value;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String sql, List<Object> parameters) {
        Query query = bind(entityManager.createNativeQuery(sql), parameters);
        return query.unwrap(NativeQuery.class).setTupleTransformer(TupleToMapResultTransformer.INSTANCE).getResultList();
    }

    private static Query bind(Query query, List<Object> parameters) {
        for (int i = 0; i < parameters.size(); i++) {
            query.setParameter(i + 1, parameters.get(i));
        }
        return query;
    }
}
