package com.dornedor.ext.api.properties;

import java.util.List;

/**
 * Client keys double as the property path segment, e.g. property("geopf", "base-url") gives
 * "external.clients.geopf.base-url".
 */
public final class ExternalClientKeys {

	/**
	 * Geopf API.
	 */
	public static final String GEOPF = "geopf";

	/**
	 * DoList API.
	 */
	public static final String DOLIST = "dolist";

	/**
	 * Alfresco API.
	 */
	public static final String ALFRESCO = "alfresco";

	/**
	 * Docapost API.
	 */
	public static final String DOCAPOST = "docapost";

	/**
	 * Orange RDV SOAP web service.
	 */
	public static final String RDV_ORANGE_SOAP = "rdv-orange-soap";

	/**
	 * Altitude RDV SOAP web service.
	 */
	public static final String RDV_ALTITUDE_SOAP = "rdv-altitude-soap";

	/**
	 * Eligibilite service for Orange.
	 */
	public static final String ELIGIBILITE_ORANGE = "eligibilite-orange";

	/**
	 * Eligibilite service for Altitude.
	 */
	public static final String ELIGIBILITE_ALTITUDE_SOAP = "eligibilite-altitude-soap";

	/**
	 * The registry loads only the keys listed here. A new constant left out of this list makes
	 * getRequiredClient fail with a missing property.
	 */
	private static final List<String> SUPPORTED_CLIENT_KEYS = List.of(
			GEOPF,
			DOLIST,
			ALFRESCO,
			DOCAPOST,
			RDV_ORANGE_SOAP,
			RDV_ALTITUDE_SOAP,
			ELIGIBILITE_ORANGE,
			ELIGIBILITE_ALTITUDE_SOAP
	);

	private ExternalClientKeys() {
	}

	public static String property(String clientKey, String suffix) {
		return "external.clients." + clientKey + "." + suffix;
	}

	public static List<String> supportedClientKeys() {
		return SUPPORTED_CLIENT_KEYS;
	}
}
