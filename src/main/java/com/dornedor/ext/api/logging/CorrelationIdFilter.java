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

@WebFilter(
		filterName = "CorrelationIdFilter",
		urlPatterns = "/api/*",
		dispatcherTypes = DispatcherType.REQUEST,
		asyncSupported = true
)
public class CorrelationIdFilter implements Filter {

	public static final String HEADER_NAME = "X-Correlation-ID";

	private static final Logger log = LoggerFactory.getLogger(CorrelationIdFilter.class);

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {

		// Non-HTTP requests pass through with no correlation scope, header or logging.
		if (!(servletRequest instanceof HttpServletRequest request) || !(servletResponse instanceof HttpServletResponse response)) {
			chain.doFilter(servletRequest, servletResponse);
			return;
		}

		long startedAt = System.nanoTime();

		// Try-with-resources closes the scope only after the end log, so code down the chain and
		// the end log both run inside it. The header is set before the chain, while the response
		// cannot yet be committed.
		try (CorrelationContext.Scope scope = CorrelationContext.openNew()) {
			response.setHeader(HEADER_NAME, scope.id());
			if (log.isDebugEnabled())
				log.debug("___ Start method={} path={}", request.getMethod(), request.getRequestURI());
			try {
				chain.doFilter(request, response);
			} finally {
				// Runs in finally, so the end line is logged even when the chain throws. The
				// elapsed time is truncated to whole milliseconds, e.g. 1,900,000 ns gives 1 ms.
				if (log.isInfoEnabled()) {
					long durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAt);
					log.info("___ End method={} path={} status={} durationMs={}",
							request.getMethod(),
							request.getRequestURI(),
							response.getStatus(),
							durationMs);

				}
			}
		}
	}
}
