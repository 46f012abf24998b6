/*
 * Builds ids from the injected clock. Each id is the provider's CF_P_V_ACBIS_BASE_ID value, plus
 * ten slots for every whole second since a fixed epoch, plus a per-second sequence, folded into
 * 1..MAX_ACBIS_ID. nextId keeps lastSecond and sequence as shared singleton state and reads the
 * base id on every call. The container WRITE lock runs calls one at a time.
 */
package com.dornedor.ext.service.acbis;

import jakarta.ejb.Lock;
import jakarta.ejb.LockType;
import jakarta.ejb.Singleton;
import jakarta.inject.Inject;

import java.time.Clock;
import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.cyberix.model.crm.Provider;
import org.cyberix.service.crm.impl.ProviderService;

import com.dornedor.ext.service.catalog.CommonConstants;

@Singleton
public class TimeBasedIdGenerator {

	private static final long EPOCH_SECONDS = Instant.parse("2026-01-01T00:00:00Z").getEpochSecond();
	private static final int IDS_PER_SECOND = 10;
	static final long MAX_ACBIS_ID = Integer.MAX_VALUE;

	@Inject
	private ProviderService providerService;

	@Inject
	private Clock clock;

	private long lastSecond = -1;
	private int sequence = 0;

	@Lock(LockType.WRITE)
	public long nextId() {
		long second = currentSecond();
		if (second < EPOCH_SECONDS) {
			throw new IllegalStateException("System clock is before ACBIS id epoch");
		}
		// If the clock steps backwards, the last second is reused, so the sequence continues from
		// there instead of restarting in an earlier second.
		if (second < lastSecond) {
			second = lastSecond;
		}

		if (second == lastSecond) {
			sequence++;
			// The tenth id in one second blocks until the clock reaches the next second, and that
			// second's sequence starts at 0.
			if (sequence >= IDS_PER_SECOND) {
				second = waitNextSecond(lastSecond);
				sequence = 0;
			}
		} else {
			sequence = 0;
		}

		lastSecond = second;
		return toAcbisId(baseId(), second, sequence);
	}

	static long toAcbisId(long baseId, long second, int sequence) {
		if (baseId <= 0) {
			throw new IllegalStateException("CF_P_V_ACBIS_BASE_ID must be positive");
		}
		long offset = ((second - EPOCH_SECONDS) * IDS_PER_SECOND) + sequence;
		long rawId = baseId + offset;
		// Folds raw ids into 1..MAX_ACBIS_ID. For example, base 1000, second epoch+5 and sequence
		// 3 give 1053, while a raw MAX_ACBIS_ID + 1 wraps to 1.
		return Math.floorMod(rawId - 1, MAX_ACBIS_ID) + 1;
	}

	private long baseId() {
		Provider provider = providerService == null ? null : providerService.getProvider();
		Object value = provider == null ? null : provider.getCfValue(CommonConstants.CF_P_V_ACBIS_BASE_ID);
		if (value instanceof Number number) {
			return number.longValue();
		}
		if (value instanceof String stringValue && !stringValue.isBlank()) {
			return Long.parseLong(stringValue.trim());
		}
		throw new IllegalStateException("CF_P_V_ACBIS_BASE_ID provider custom field is required");
	}

	private long currentSecond() {
		return Instant.now(clock).getEpochSecond();
	}

	private long waitNextSecond(long previousSecond) {
		long second;
		do {
			LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
			second = currentSecond();
		}
		while (second <= previousSecond);
		return second;
	}

}
