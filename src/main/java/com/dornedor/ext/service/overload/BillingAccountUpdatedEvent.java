/*
 * Event payload pairing an updated billing account with its pre-update modifications and custom
 * field values.
 */
package com.dornedor.ext.service.overload;

import java.util.List;
import java.util.Map;

import org.cyberix.model.billing.BillingAccount;

public record BillingAccountUpdatedEvent(BillingAccount billingAccount, List<Modification> oldValues, Map<String, Object> oldCfValues) {}
