/*
 * A package-private holder of an operator id and name. Both are set through fluent methods that
 * return this so they can chain, as in new
 * AltitudeEligibilityConfiguration().operatorIdOf(id).operatorNameOf(name). Both values stay null
 * until set.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

/**
 * Commercial operator sent in the header of every Altitude eligibility request.
 */
class AltitudeEligibilityConfiguration {

    private String operatorId;
    private String operatorName;

    String getOperatorId() {
        return operatorId;
    }

    AltitudeEligibilityConfiguration operatorIdOf(String operatorId) {
        this.operatorId = operatorId;
        return this;
    }

    String getOperatorName() {
        return operatorName;
    }

    AltitudeEligibilityConfiguration operatorNameOf(String operatorName) {
        this.operatorName = operatorName;
        return this;
    }
}
