package com.dornedor.ext.api.logging;

import com.dornedor.ext.logging.CorrelationContext;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.annotation.WebFilter;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet filter that opens a new correlation scope for each HTTP request, exposes its id in the
 * {@value #HEADER_NAME} response header, and logs the start and end of the request.
 */
@WebFilter(
        filterName = "CorrelationIdFilter",
        urlPatterns = "/api/*",
        dispatcherTypes = DispatcherType.REQUEST,
        asyncSupported = true)
public class CorrelationIdFilter implements Filter {

    public static final String HEADER_NAME = "X-Correlation-ID";

    private static final Logger log = LoggerFactory.getLogger(CorrelationIdFilter.class);

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
            throws IOException, ServletException {
        // Requests that are not HTTP pass through with no scope, header or log lines.
        if (!(servletRequest instanceof HttpServletRequest request)
                || !(servletResponse instanceof HttpServletResponse response)) {
            chain.doFilter(servletRequest, servletResponse);
            return;
        }

        // Timing starts before the scope opens, so the measured duration includes opening the
        // scope and setting the header.
        long startedAt = System.nanoTime();
        try (CorrelationContext.Scope scope = CorrelationContext.openNew()) {
            // The header is set before the chain runs, since headers can no longer be changed once
            // downstream code commits the response.
            response.setHeader(HEADER_NAME, scope.id());

            if (log.isDebugEnabled()) {
                log.debug("___ Start method={} path={}", request.getMethod(), request.getRequestURI());
            }
            try {
                chain.doFilter(request, response);
            } finally {
                if (log.isInfoEnabled()) {
                    // toMillis truncates, so 2,999,999 ns elapsed is logged as 2 ms.
                    long durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAt);
                    log.info(
                            "___ End method={} path={} status={} durationMs={}",
                            request.getMethod(),
                            request.getRequestURI(),
                            response.getStatus(),
                            durationMs);
                }
            }
        }
    }
}
