/*
 * Backs the correlation store with the single custom table named by the persistence class's TABLE
 * constant, and passes every call on to the custom table service.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import com.dornedor.ext.service.overload.CustomTableServiceOverlay;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.List;
import java.util.Map;

import org.cyberix.admin.util.pagination.PaginationConfiguration;

@Stateless
public class DocapostCustomTableCorrelationStore implements DocapostCorrelationStore {

    @Inject
    CustomTableServiceOverlay customTableService;

    @Override
    public Map<String, Object> findOne(String field, String value) {
        // A null or blank value returns null before the table is queried.
        if (value == null || value.isBlank()) {
            return null;
        }
        // The filter matches one field to the value. When several rows match, only the first
        // returned is used, and an empty result maps to null.
        List<Map<String, Object>> rows = customTableService.list(
                DocapostSignaturePersistence.TABLE,
                new PaginationConfiguration(Map.of(field, value))
        );
        return rows.isEmpty() ? null : rows.getFirst();
    }

    @Override
    public void create(Map<String, Object> values) {
        customTableService.create(DocapostSignaturePersistence.TABLE, values);
    }

    @Override
    public void update(Map<String, Object> values) {
        customTableService.update(DocapostSignaturePersistence.TABLE, values);
    }
}
