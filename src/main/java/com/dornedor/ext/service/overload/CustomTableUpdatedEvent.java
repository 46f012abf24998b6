/*
 * Event payload naming a custom table and one row's new values, with old values null for created
 * rows.
 */
package com.dornedor.ext.service.overload;

import java.util.Map;

public record CustomTableUpdatedEvent(String tableName, Map<String, Object> values, Map<String, Object> oldValues) {
}
