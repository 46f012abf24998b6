/*
 * Holds a parsed multipart body as text fields grouped by name plus file parts in arrival order.
 * Only code in this package, such as the parser, can add entries. Callers read them through
 * getFields, which returns the live map, and through the three file lookups.
 */
package com.dornedor.ext.api.resource.multipart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsed multipart/form-data request body.
 */
public class MultipartFormData {

	private final Map<String, List<String>> fields = new LinkedHashMap<>();
	private final List<FilePart> files = new ArrayList<>();

	void addField(String name, String value) {
		// A repeated field name appends instead of replacing, so two parts named tag with values a
		// and b give tag -> [a, b].
		fields.computeIfAbsent(name, ignored -> new ArrayList<>()).add(value);
	}

	void addFile(FilePart file) {
		files.add(file);
	}

	public Map<String, List<String>> getFields() {
		return fields;
	}

	/**
	 * Resolve a file part by preferred and fallback names.
	 */
	public FilePart resolveFile(String preferredName, String fallbackName) {
		// Falls back in three steps: the first part named preferredName, else the first named
		// fallbackName, else the first file of any name, and null only when there are no files.
		return files.stream()
				.filter(file -> preferredName.equals(file.fieldName()))
				.findFirst()
				.orElseGet(() -> files.stream()
						.filter(file -> fallbackName.equals(file.fieldName()))
						.findFirst()
						.orElse(files.isEmpty() ? null : files.get(0)));
	}

	/**
	 * Return a named file part or fail fast.
	 */
	public FilePart requireFile(String partName) {
		return files.stream()
				.filter(file -> partName.equals(file.fieldName()))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Multipart request must contain a file part named '" + partName + "'"));
	}

	/**
	 * Return all uploaded files except the named field.
	 */
	public Map<String, FilePart> getFilesExcept(String excludedPartName) {
		Map<String, FilePart> result = new LinkedHashMap<>();
		for (FilePart file : files) {
			if (!excludedPartName.equals(file.fieldName())) {
				// Keyed by field name, so a later file with the same name replaces the earlier
				// one.
				result.put(file.fieldName(), file);
			}
		}
		return result;
	}

	public record FilePart(String fieldName, String fileName, String contentType, byte[] body) {
		public FilePart {
			// A null body becomes an empty array, so getSize returns 0 instead of failing.
			body = body == null ? new byte[0] : body;
		}

		public long getSize() {
			return body.length;
		}
	}
}
