/*
 * Keeps a correlation id in the SLF4J MDC under two keys: the raw id, and a "cid=<id> " text that
 * log patterns can print as a prefix. The private open writes both keys and returns a Scope that
 * remembers the id it replaced. Closing the Scope restores that id, or removes both keys if there
 * was none. Each Scope restores only its own saved value, so scopes should be closed in reverse
 * order of opening, for example with try-with-resources.
 */
package com.dornedor.ext.logging;

import java.util.UUID;

import org.slf4j.MDC;

/**
 * Utility for correlation id propagation through MDC.
 */
public final class CorrelationContext {

    public static final String MDC_KEY = "correlationId";

    public static final String MDC_LOG_PREFIX_KEY = "correlationContext";

    public static final String HTTP_HEADER = "X-Correlation-ID";

    private CorrelationContext() {
        // Utility class.
    }

    public static Scope openNew() {
        // A fresh random UUID replaces any existing id, and the old id is restored on close.
        return open(UUID.randomUUID().toString());
    }

    public static Scope openIfAbsent() {
        String currentId = currentId();
        if (currentId == null) {
            return openNew();
        }
        // Reuses the existing id without touching the MDC, so closing this Scope does nothing and
        // the caller's context stays in place.
        return new Scope(currentId, currentId, false);
    }

    public static String currentId() {
        String correlationId = MDC.get(MDC_KEY);
        // A blank value counts as absent, so openIfAbsent replaces it.
        return correlationId == null || correlationId.isBlank() ? null : correlationId;
    }

    public static String currentIdOrGenerate() {
        String correlationId = currentId();
        return correlationId == null ? UUID.randomUUID().toString() : correlationId;
    }

    private static Scope open(String correlationId) {
        String previousId = currentId();
        MDC.put(MDC_KEY, correlationId);
        MDC.put(MDC_LOG_PREFIX_KEY, "cid=" + correlationId + " ");
        return new Scope(correlationId, previousId, true);
    }

    public static final class Scope implements AutoCloseable {
        private final String correlationId;
        private final String previousId;
        private final boolean contextChanged;
        private boolean closed;

        private Scope(String correlationId, String previousId, boolean contextChanged) {
            this.correlationId = correlationId;
            this.previousId = previousId;
            this.contextChanged = contextChanged;
        }

        public String id() {
            return correlationId;
        }

        @Override
        public void close() {
            // A second close, or closing a Scope that reused an id, does nothing.
            if (closed || !contextChanged) {
                return;
            }
            closed = true;
            if (previousId == null) {
                MDC.remove(MDC_KEY);
                MDC.remove(MDC_LOG_PREFIX_KEY);
            } else {
                MDC.put(MDC_KEY, previousId);
                MDC.put(MDC_LOG_PREFIX_KEY, "cid=" + previousId + " ");
            }
        }
    }
}
