// Stand-in of the host platform: custom field values of an entity, stored as JSON {"CODE":[{"string":"v"}], ...}.
package org.cyberix.model.crm.custom;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * One value per code. Each value is written under a type key: string, long, double, boolean,
 * date (ISO-8601 instant), list or map; keys with a "Value" suffix (e.g. "stringValue") are read too.
 */
public class CustomFieldValues {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Object> values = new LinkedHashMap<>();

    public CustomFieldValues() {
    }

    public CustomFieldValues(String json) {
        if (json == null || json.isBlank()) {
            return;
        }
        try {
            JsonNode root = MAPPER.readTree(json);
            for (Map.Entry<String, JsonNode> field : root.properties()) {
                JsonNode entry = field.getValue().isArray() ? field.getValue().path(0) : field.getValue();
                values.put(field.getKey(), readEntry(entry));
            }
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Invalid custom field JSON: " + json, e);
        }
    }

    public Object getValue(String code) {
        return values.get(code);
    }

    /** A null value removes the code. */
    public void setValue(String code, Object value) {
        if (value == null) {
            values.remove(code);
        } else {
            values.put(code, value);
        }
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Map<String, List<Object>> getValuesByCode() {
        Map<String, List<Object>> byCode = new LinkedHashMap<>();
        values.forEach((code, value) -> byCode.put(code, Collections.singletonList(value)));
        return byCode;
    }

    public String asJson() {
        ObjectNode root = MAPPER.createObjectNode();
        values.forEach((code, value) -> {
            ObjectNode entry = root.putArray(code).addObject();
            String type = value instanceof Date ? "date" : value instanceof Boolean ? "boolean"
                    : value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte ? "long"
                    : value instanceof Number ? "double" : value instanceof Collection ? "list" : value instanceof Map ? "map" : "string";
            entry.set(type, toNode(value));
        });
        return root.toString();
    }

    @Override
    public CustomFieldValues clone() {
        return new CustomFieldValues(asJson());
    }

    /** Compared by their JSON form, so that the persistence layer sees in-place changes. */
    @Override
    public boolean equals(Object other) {
        return other instanceof CustomFieldValues cfv && asJson().equals(cfv.asJson());
    }

    @Override
    public int hashCode() {
        return asJson().hashCode();
    }

    private static Object readEntry(JsonNode entry) {
        for (Map.Entry<String, JsonNode> field : entry.properties()) {
            JsonNode node = field.getValue();
            switch (field.getKey().replaceFirst("Value$", "")) {
                case "date":
                    return node.isNumber() ? new Date(node.asLong()) : node.isNull() ? null : Date.from(Instant.parse(node.asText()));
                case "long":
                    return node.isNull() ? null : node.asLong();
                case "double":
                    return node.isNull() ? null : node.asDouble();
                case "string", "boolean", "list", "map":
                    return fromNode(node);
                default:
                    break;
            }
        }
        return null;
    }

    private static Object fromNode(JsonNode node) {
        if (node.isArray()) {
            List<Object> list = new ArrayList<>();
            node.forEach(item -> list.add(fromNode(item)));
            return list;
        }
        if (node.isObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            node.properties().forEach(e -> map.put(e.getKey(), fromNode(e.getValue())));
            return map;
        }
        return node.isNull() ? null : node.isBoolean() ? node.booleanValue()
                : node.isIntegralNumber() ? node.asLong() : node.isNumber() ? node.asDouble() : node.asText();
    }

    private static JsonNode toNode(Object value) {
        if (value == null) {
            return MAPPER.nullNode();
        }
        if (value instanceof Date date) {
            return MAPPER.getNodeFactory().textNode(date.toInstant().toString());
        }
        if (value instanceof Collection<?> collection) {
            ArrayNode array = MAPPER.createArrayNode();
            collection.forEach(item -> array.add(toNode(item)));
            return array;
        }
        if (value instanceof Map<?, ?> map) {
            ObjectNode object = MAPPER.createObjectNode();
            map.forEach((key, item) -> object.set(String.valueOf(key), toNode(item)));
            return object;
        }
        if (value instanceof Boolean || value instanceof Number) {
            return MAPPER.valueToTree(value);
        }
        return MAPPER.getNodeFactory().textNode(value.toString());
    }
}
