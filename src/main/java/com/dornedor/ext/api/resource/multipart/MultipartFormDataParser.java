/*
 * Parses a multipart/form-data body held fully in memory. It takes the boundary from the
 * Content-Type, reads the stream up to maxRequestBytes, then walks the payload delimiter by
 * delimiter, splitting each part into headers and body. A part becomes a file when it carries a
 * filename or its name is one of filePartNames, and files are capped at maxFileBytes. Every other
 * named part becomes a UTF-8 text field. Malformed input raises IllegalArgumentException, and the
 * configuration set in the constructor does not change afterward.
 */
package com.dornedor.ext.api.resource.multipart;

import com.dornedor.ext.api.io.BoundedInputStreamReader;
import com.dornedor.ext.api.properties.model.PayloadSizeLimits;
import com.dornedor.ext.util.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Small multipart/form-data parser used by extension APIs.
 */
public class MultipartFormDataParser {

	/**
	 * ISO-8859-1 maps each character to exactly one byte, so these markers compare byte for byte
	 * against the raw payload.
	 */
	private static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
	private static final byte[] HEADER_SEPARATOR = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
	private static final String CONTENT_DISPOSITION = "Content-Disposition";
	private static final String CONTENT_TYPE = "Content-Type";

	private final Set<String> filePartNames;
	private final long maxRequestBytes;
	private final long maxFileBytes;

	public MultipartFormDataParser(String... filePartNames) {
		// 25 MiB per request, 20 MiB per file
		this(PayloadSizeLimits.DEFAULT_MAX_MULTIPART_REQUEST_BYTES, PayloadSizeLimits.DEFAULT_MAX_MULTIPART_FILE_BYTES, filePartNames);
	}

	public MultipartFormDataParser(long maxRequestBytes, long maxFileBytes, String... filePartNames) {
		// Duplicate names collapse; with no names given, only parts that carry a filename are
		// treated as files.
		this.filePartNames = new LinkedHashSet<>(Arrays.asList(filePartNames));
		this.maxRequestBytes = maxRequestBytes;
		this.maxFileBytes = maxFileBytes;
	}

	public MultipartFormData parse(InputStream inputStream, String contentType) throws IOException {
		String boundary = extractBoundary(contentType);
		// The whole body is read before any parsing, so the request cap applies even to parts that
		// are later discarded.
		byte[] payload = BoundedInputStreamReader.read(inputStream, maxRequestBytes, "Multipart request");
		byte[] delimiter = ascii("--" + boundary);
		// The search may start anywhere, so any preamble before the first delimiter is skipped.
		int position = indexOf(payload, delimiter, 0);
		if (position < 0) {
			throw new IllegalArgumentException("Invalid multipart payload: boundary not found");
		}

		MultipartFormData formData = new MultipartFormData();
		// The loop continues only while position sits exactly on a delimiter, which the step at
		// the end of each pass guarantees.
		while (position >= 0 && startsWith(payload, position, delimiter)) {
			position += delimiter.length;
			// A delimiter followed by -- is the closing one; anything after it is ignored.
			if (startsWith(payload, position, ascii("--"))) {
				break;
			}
			// The CRLF is optional here; without it, the headers start directly after the
			// delimiter.
			if (startsWith(payload, position, CRLF)) {
				position += CRLF.length;
			}

			int headerEnd = indexOf(payload, HEADER_SEPARATOR, position);
			if (headerEnd < 0) {
				throw new IllegalArgumentException("Invalid multipart payload: missing part headers");
			}
			Map<String, String> headers = parseHeaders(new String(payload, position, headerEnd - position, StandardCharsets.ISO_8859_1));

			int bodyStart = headerEnd + HEADER_SEPARATOR.length;
			// The CRLF before the next delimiter belongs to the delimiter, not the body: for
			// abc\r\n--B with boundary B, the body is abc.
			byte[] nextDelimiterMarker = ascii("\r\n--" + boundary);
			int bodyEnd = indexOf(payload, nextDelimiterMarker, bodyStart);
			if (bodyEnd < 0) {
				throw new IllegalArgumentException("Invalid multipart payload: missing closing boundary");
			}

			addPart(formData, headers, Arrays.copyOfRange(payload, bodyStart, bodyEnd));
			// Skips that CRLF so position lands on --boundary; for example, bodyEnd 50 gives
			// position 52.
			position = bodyEnd + CRLF.length;
		}
		return formData;
	}

	private void addPart(MultipartFormData formData, Map<String, String> headers, byte[] body) {
		// Without a Content-Disposition header, or without a name in it, the part is dropped
		// silently.
		String disposition = headers.get(CONTENT_DISPOSITION);
		String name = dispositionParameter(disposition, "name");
		if (!TextUtils.hasText(name)) {
			return;
		}

		String filename = dispositionParameter(disposition, "filename");
		if (TextUtils.hasText(filename) || filePartNames.contains(name)) {
			validateFileSize(name, body);
			// An empty or missing filename yields the name plus .bin, so a part named invoice
			// becomes invoice.bin.
			String resolvedFilename = TextUtils.hasText(filename) ? filename : name + ".bin";
			String partContentType = headers.getOrDefault(CONTENT_TYPE, "application/octet-stream");
			formData.addFile(new MultipartFormData.FilePart(name, resolvedFilename, partContentType, body));
		} else {
			// Text bodies are decoded as UTF-8 whatever Content-Type the part declares.
			formData.addField(name, new String(body, StandardCharsets.UTF_8));
		}
	}

	private Map<String, String> parseHeaders(String rawHeaders) {
		// The case-insensitive map lets content-disposition match CONTENT_DISPOSITION; if a header
		// repeats, its last value wins.
		Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (String line : rawHeaders.split("\r\n")) {
			int separator = line.indexOf(':');
			// Lines with no colon, or a colon at index 0, are ignored.
			if (separator > 0) {
				String name = line.substring(0, separator).trim();
				String value = line.substring(separator + 1).trim();
				headers.put(name, value);
			}
		}
		return headers;
	}

	private String dispositionParameter(String disposition, String parameterName) {
		if (!TextUtils.hasText(disposition)) {
			return null;
		}
		// The key must equal parameterName ignoring case, so name does not match filename; for
		// form-data; name="file"; filename="a.pdf", name gives file.
		for (String part : disposition.split(";")) {
			String trimmed = part.trim();
			int separator = trimmed.indexOf('=');
			if (separator <= 0) {
				continue;
			}
			String name = trimmed.substring(0, separator).trim();
			if (parameterName.equalsIgnoreCase(name)) {
				String value = trimmed.substring(separator + 1).trim();
				// Quotes are removed only when both ends carry one, and then the escaped quote and
				// backslash are unescaped.
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value.replace("\\\"", "\"").replace("\\\\", "\\");
			}
		}
		return null;
	}

	private String extractBoundary(String contentType) {
		if (!TextUtils.hasText(contentType)) {
			throw new IllegalArgumentException("Missing multipart Content-Type");
		}
		for (String part : contentType.split(";")) {
			String trimmed = part.trim();
			// The key is matched ignoring case, but the value keeps its case; boundary="abc" gives
			// abc, and an empty value moves the search on to later parameters.
			if (trimmed.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				String boundary = trimmed.substring("boundary=".length()).trim();
				if (boundary.length() >= 2 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
					boundary = boundary.substring(1, boundary.length() - 1);
				}
				if (TextUtils.hasText(boundary)) {
					return boundary;
				}
			}
		}
		throw new IllegalArgumentException("Missing multipart boundary");
	}

	private void validateFileSize(String name, byte[] body) {
		// The comparison is strict, so a file of exactly maxFileBytes passes; text fields are
		// bounded only by the request limit.
		if (body.length > maxFileBytes) {
			throw new IllegalArgumentException("Multipart file part '" + name + "' exceeds maximum size of " + maxFileBytes + " bytes");
		}
	}

	private byte[] ascii(String value) {
		return value.getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Plain scan that tries every start offset; an empty target matches at fromIndex, and a
	 * negative fromIndex is clamped to 0.
	 */
	private int indexOf(byte[] source, byte[] target, int fromIndex) {
		if (target.length == 0) {
			return fromIndex;
		}
		for (int i = Math.max(fromIndex, 0); i <= source.length - target.length; i++) {
			if (startsWith(source, i, target)) {
				return i;
			}
		}
		return -1;
	}

	private boolean startsWith(byte[] source, int position, byte[] target) {
		// Out-of-range positions return false instead of throwing, so callers can probe near the
		// end of the payload.
		if (position < 0 || position + target.length > source.length) {
			return false;
		}
		for (int i = 0; i < target.length; i++) {
			if (source[position + i] != target[i]) {
				return false;
			}
		}
		return true;
	}
}
