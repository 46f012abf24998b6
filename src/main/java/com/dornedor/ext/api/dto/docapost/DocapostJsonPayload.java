package com.dornedor.ext.api.dto.docapost;

import java.util.LinkedHashMap;

/**
 * Type Jackson pour capturer un corps JSON de structure inconnue.
 */
public class DocapostJsonPayload extends LinkedHashMap<String, Object> {
}
