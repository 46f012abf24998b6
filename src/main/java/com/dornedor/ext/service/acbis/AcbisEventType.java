/*
 * Names the ACBIS notification and equipment replacement events and maps each to its external
 * code. fromCode resolves a code through a static lookup map built from all constants. It returns
 * empty for a null or unknown code.
 */
package com.dornedor.ext.service.acbis;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum AcbisEventType {
	
	SUBSCRIPTION_CREATED("NOTIF_SU_CREATE"),
	SUBSCRIPTION_UPDATED("NOTIF_SU_UPDATE"),
	SERVICE_INSTANCE_CREATED("NOTIF_SI_CREATE"),
	SERVICE_INSTANCE_UPDATED("NOTIF_SI_UPDATE"),
        EQUIPMENT_REPLACEMENT_STARTED("DEBUT_REMPLACEMENT_EQUIPEMENT"),
        EQUIPMENT_REPLACEMENT_FINISHED("FIN_REMPLACEMENT_EQUIPEMENT");
	
	/**
	 * Built once at class initialisation; two constants sharing a code would make
	 * toUnmodifiableMap throw.
	 */
	private static final Map<String, AcbisEventType> BY_CODE = Arrays.stream(AcbisEventType.values())
			.collect(Collectors.toUnmodifiableMap(AcbisEventType::getCode, Function.identity()));
	
	private final String code;
	
	AcbisEventType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	
	public static Optional<AcbisEventType> fromCode(String code) {
		return (code == null) ? Optional.empty() : Optional.ofNullable(BY_CODE.get(code));
	}

    

}
