/*
 * Exposes Docapost dossier operations as typed methods on top of the shared REST client base. Each
 * public method takes a request builder from DocapostEndpoints and hands it to an inherited JSON,
 * multipart, binary or text call. Null request bodies are sent as an empty DocapostJsonPayload,
 * and JSON replies that come back null are also replaced by an empty payload. Multipart calls turn
 * a map of file contents into parts in map order, all under one fixed boundary string.
 */
package com.dornedor.ext.api.client.docapost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.AbstractRestClient;
import com.dornedor.ext.api.client.BinaryResponse;
import com.dornedor.ext.api.client.multipart.MultipartPart;
import com.dornedor.ext.api.dto.docapost.DocapostJsonPayload;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed wrapper for the Docapost operations.
 */
@Stateless
public class DocapostApiClient extends AbstractRestClient {

	/**
	 * One shared type token, used both by the inherited JSON reads and by parseJsonObject for
	 * multipart replies.
	 */
	private static final TypeReference<DocapostJsonPayload> JSON_OBJECT_TYPE = new TypeReference<>() {
	};
	/**
	 * Fixed boundary passed with every multipart request from this client.
	 */
	private static final String MULTIPART_BOUNDARY = "----OpencellDocapostBoundary";

	/**
	 * Both constructors pass the same "docapost" key to the base class.
	 */
	public DocapostApiClient() {
		super("docapost");
	}

	public DocapostApiClient(
		ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
		ExternalWebClientFactory webClientFactory,
		ApiAuthStrategyFactory apiAuthStrategyFactory,
		ExternalRetryFactory externalRetryFactory,
		ExternalExceptionMapper externalExceptionMapper,
		SensitiveDataSanitizer sensitiveDataSanitizer,
		ObjectMapper objectMapper) {
		super("docapost", externalClientConfigurationRegistry, webClientFactory, apiAuthStrategyFactory,
			externalRetryFactory, externalExceptionMapper, sensitiveDataSanitizer, objectMapper);
	}

	/**
	 * The body file goes first as the part named "body", then each extra file under its map key.
	 * The reply text is read by parseJsonObject, so an empty reply yields an empty payload.
	 */
	public DocapostJsonPayload createDossierMultipart(String features, DocapostFileContent bodyFile, Map<String, DocapostFileContent> files) {
		return postMultipart(
			DocapostEndpoints.createDossierMultipart(features),
			multipartParts(dossierParts(bodyFile, files)),
			MULTIPART_BOUNDARY,
			this::parseJsonObject);
	}

	/**
	 * Sends a single part named "file"; the reply is dropped by a parser that returns null.
	 */
	public void uploadAttachment(String dossierRef, String attachmentKey, DocapostFileContent file) {
		postMultipart(
			DocapostEndpoints.uploadAttachment(dossierRef, attachmentKey),
			multipartParts(Map.of("file", file)),
			MULTIPART_BOUNDARY,
			ignored -> null);
	}

	/**
	 * A null body is posted as an empty payload, and a null reply is returned as an empty payload.
	 */
	public DocapostJsonPayload submitTask(String dossierRef, String taskReference, boolean localScope, boolean forceArray, DocapostJsonPayload body) {
		return emptyJsonIfNull(postJson(
			DocapostEndpoints.submitTask(dossierRef, taskReference, localScope, forceArray),
			normalizeBody(body),
			JSON_OBJECT_TYPE));
	}

	public DocapostJsonPayload getDossier(String dossierRef, String features) {
		return emptyJsonIfNull(getJson(DocapostEndpoints.getDossier(dossierRef, features), JSON_OBJECT_TYPE));
	}

	public DocapostJsonPayload getInternalDossier(String dossierRef, String features) {
		return emptyJsonIfNull(getJson(DocapostEndpoints.getInternalDossier(dossierRef, features), JSON_OBJECT_TYPE));
	}

	public DocapostJsonPayload listDossiers(int page, int size, String features) {
		return emptyJsonIfNull(getJson(DocapostEndpoints.listDossiers(page, size, features), JSON_OBJECT_TYPE));
	}

	public DocapostJsonPayload listDossiersByStatus(String status) {
		return emptyJsonIfNull(getJson(DocapostEndpoints.listDossiersByStatus(status), JSON_OBJECT_TYPE));
	}

	public DocapostJsonPayload searchDossiers(String features, DocapostJsonPayload body) {
		return emptyJsonIfNull(postJson(DocapostEndpoints.searchDossiers(features), normalizeBody(body), JSON_OBJECT_TYPE));
	}

	public BinaryResponse downloadAttachment(String dossierRef, String attachmentKey) {
		return getBinary(DocapostEndpoints.downloadAttachment(dossierRef, attachmentKey));
	}

	public BinaryResponse downloadProof(String dossierRef, String proofFormat) {
		return getBinary(DocapostEndpoints.downloadProof(dossierRef, proofFormat));
	}

	/**
	 * Posts with no body and returns the raw reply text unchanged.
	 */
	public String sendMessageTask(String taskReference, String messageName) {
		return postJsonText(DocapostEndpoints.sendMessageTask(taskReference, messageName));
	}

	public DocapostJsonPayload cancelDossierV3(String dossierRef, DocapostJsonPayload body) {
		return emptyJsonIfNull(postJson(DocapostEndpoints.cancelDossierV3(dossierRef), normalizeBody(body), JSON_OBJECT_TYPE));
	}

	/**
	 * Differs from cancelDossierV3 only in the endpoint, which sits under the V2 process path.
	 */
	public DocapostJsonPayload cancelDossierV2(String dossierRef, DocapostJsonPayload body) {
		return emptyJsonIfNull(postJson(DocapostEndpoints.cancelDossierV2(dossierRef), normalizeBody(body), JSON_OBJECT_TYPE));
	}

	private Map<String, DocapostFileContent> dossierParts(DocapostFileContent bodyFile, Map<String, DocapostFileContent> files) {
		Map<String, DocapostFileContent> parts = new LinkedHashMap<>();
		parts.put("body", bodyFile);
		// A null files map adds nothing. If files has its own "body" key, that value replaces
		// bodyFile, and the entry keeps its first position in the LinkedHashMap.
		parts.putAll(files == null ? Map.of() : files);
		return parts;
	}

	/**
	 * When hasText rejects the body, an empty payload is returned instead of a Jackson error.
	 * Malformed JSON is rethrown unchecked, with the cause kept.
	 */
	private DocapostJsonPayload parseJsonObject(String body) {
		if (!hasText(body)) {
			return new DocapostJsonPayload();
		}
		try {
			return getObjectMapper().readValue(body, JSON_OBJECT_TYPE);
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to deserialize Docapost JSON response", exception);
		}
	}

	/**
	 * Substitutes an empty payload so postJson never receives a null body.
	 */
	private DocapostJsonPayload normalizeBody(DocapostJsonPayload body) {
		return body == null ? new DocapostJsonPayload() : body;
	}

	/**
	 * Keeps the JSON read methods from ever returning null to callers.
	 */
	private DocapostJsonPayload emptyJsonIfNull(DocapostJsonPayload response) {
		return response == null ? new DocapostJsonPayload() : response;
	}

	/**
	 * Parts follow the map's iteration order, so "body" stays first for dossier creation. A null
	 * file value fails in toMultipartPart when its name is read.
	 */
	private List<MultipartPart> multipartParts(Map<String, DocapostFileContent> parts) {
		List<MultipartPart> multipartParts = new ArrayList<>();
		parts.forEach((partName, file) -> multipartParts.add(toMultipartPart(partName, file)));
		return multipartParts;
	}

	/**
	 * The part name comes from the map key passed in, not from the file's fieldName.
	 */
	private MultipartPart toMultipartPart(String partName, DocapostFileContent file) {
		return MultipartPart.file(partName, file.fileName(), file.contentType(), file.body());
	}
}
