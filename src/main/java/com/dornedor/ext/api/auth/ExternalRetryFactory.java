/*
 * Runs a callable under a bounded retry loop driven by per-service RetryProperties. execute calls
 * the action and turns checked failures into runtime ones. For timeout, network or server
 * exceptions it sleeps a delay and calls again; the delay grows exponentially, is capped and is
 * optionally jittered. When retry is disabled, attempts are used up or the failure is of another
 * type, the last failure is rethrown to the caller.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.exceptions.ExternalNetworkException;
import com.dornedor.ext.api.exceptions.ExternalServerException;
import com.dornedor.ext.api.exceptions.ExternalTimeoutException;
import com.dornedor.ext.api.properties.model.RetryProperties;

import jakarta.ejb.Stateless;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadLocalRandom;

/*
 * Executes external calls with retry semantics configured per service. Only
 * retryable transport and server-side failures are retried, using exponential
 * backoff, optional jitter, and a capped maximum delay.
 */
@Stateless
public class ExternalRetryFactory {

	public <T> T execute(String serviceKey, RetryProperties retryProperties, Callable<T> action) {
		// Disabled retry means exactly one attempt, and a configured maximum of zero or less is
		// raised to 1, so the action always runs at least once.
		int maxAttempts = retryProperties.isEnabled() ? Math.max(1, retryProperties.getMaxAttempts()) : 1;
		int attempt = 1;

		while (true) {
			try {
				return action.call();
			} catch (Exception exception) {
				RuntimeException failure = toRuntimeException(exception);
				// Checked exceptions arrive here wrapped in a plain RuntimeException, so they
				// never match isRetryable and are thrown on the first failure.
				if (attempt >= maxAttempts || !isRetryable(failure)) {
					throw failure;
				}

				// attempt counts from 1, so with a 200 ms first backoff the sleeps run 200, 400,
				// 800 ms until the cap.
				Duration backoff = backoff(retryProperties, attempt);
				sleep(backoff);
				attempt++;
			}
		}
	}

	private boolean isRetryable(Throwable throwable) {
		return throwable instanceof ExternalTimeoutException
			|| throwable instanceof ExternalNetworkException
			|| throwable instanceof ExternalServerException;
	}

	private RuntimeException toRuntimeException(Exception exception) {
		return exception instanceof RuntimeException runtimeException
			? runtimeException
			: new RuntimeException(exception);
	}

	private Duration backoff(RetryProperties retryProperties, int attempt) {
		long baseMillis = retryProperties.getFirstBackoff().toMillis();
		long maxMillis = retryProperties.getMaxBackoff().toMillis();
		// Delay is first backoff times 2^(attempt-1). The shift is held at 30 so it stays in
		// range, and overflow saturates to Long.MAX_VALUE so the cap below still applies. Example:
		// base 500 ms, attempt 4 gives 4000 ms, cut to 2000 ms by a 2000 ms maximum.
		long exponentialMillis = multiplySafely(baseMillis, 1L << Math.min(attempt - 1, 30));
		long cappedMillis = Math.min(exponentialMillis, maxMillis);

		double jitter = Math.max(0.0, retryProperties.getJitter());
		if (jitter == 0.0 || cappedMillis <= 0L) {
			return Duration.ofMillis(cappedMillis);
		}

		// With jitter 0.2 the factor lies in [0.8, 1.2), so a capped 1000 ms becomes 800 to about
		// 1200 ms. A jitter above 1 can yield a negative product, which is clamped to 0.
		double factor = ThreadLocalRandom.current().nextDouble(1.0 - jitter, 1.0 + jitter);
		return Duration.ofMillis(Math.max(0L, Math.round(cappedMillis * factor)));
	}

	private long multiplySafely(long left, long right) {
		try {
			return Math.multiplyExact(left, right);
		} catch (ArithmeticException exception) {
			return Long.MAX_VALUE;
		}
	}

	private void sleep(Duration duration) {
		try {
			Thread.sleep(duration.toMillis());
		} catch (InterruptedException exception) {
			// Restores the interrupt flag for the caller and ends the retry loop, since
			// IllegalStateException is not a retryable type.
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while waiting before external retry", exception);
		}
	}
}
