/*
 * Reads, inserts and updates correlation rows, each row exchanged as a map from column name to
 * value.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import java.util.Map;

public interface DocapostCorrelationStore {

    Map<String, Object> findOne(String field, String value);

    void create(Map<String, Object> values);

    void update(Map<String, Object> values);
}
