// Stand-in of the host platform: search criteria of a list call (filters keyed by field name).
package org.cyberix.admin.util.pagination;

import java.util.Map;

public class PaginationConfiguration {

    private final Map<String, Object> filters;

    public PaginationConfiguration(Map<String, Object> filters) {
        this.filters = filters == null ? Map.of() : filters;
    }

    public Map<String, Object> getFilters() {
        return filters;
    }
}
