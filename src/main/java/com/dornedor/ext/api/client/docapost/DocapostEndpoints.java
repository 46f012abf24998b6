/*
 * Builds the request description for each Docapost call: the HTTP method, a path template with
 * {name} placeholders, the values bound to those placeholders, and the query parameters. Each
 * factory returns a fresh builder that DocapostApiClient passes to its request calls, so paths are
 * assembled only here. The builder's type argument is DocapostJsonPayload for calls that send a
 * JSON body and Void for the rest, multipart uploads included.
 */
package com.dornedor.ext.api.client.docapost;

import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.dto.docapost.DocapostJsonPayload;

/**
 * Centralized endpoint definitions for the Docapost facade.
 */
final class DocapostEndpoints {

	/**
	 * Base paths; the V3 dossier path serves most calls, the others serve the internal, V2 cancel
	 * and proof endpoints.
	 */
	private static final String DOSSIER_V3 = "/api/v3/dossier";
	private static final String DOSSIER_INTERNAL = "/api/internal/dossier";
	private static final String PROCESS_V2 = "/api/v2/process";
	private static final String CONTRALIA_PROOF = "/api/internal/contralia/proof";
	/**
	 * Placeholder names and pathVariable keys both come from these constants, so the two stay in
	 * step.
	 */
	private static final String FEATURES = "features";
	private static final String DOSSIER_REF = "dossierRef";
	private static final String ATTACHMENT_KEY = "attachmentKey";
	private static final String TASK_REFERENCE = "taskReference";
	private static final String MESSAGE_NAME = "messageName";

	private DocapostEndpoints() {
	}

	/**
	 * features is added with queryParam even when null; how a null value is rendered is left to
	 * RestRequest.
	 */
	static RestRequest.Builder<Void> createDossierMultipart(String features) {
		return RestRequest.<Void>builder("POST")
			.path(DOSSIER_V3 + "/_multipart")
			.queryParam(FEATURES, features);
	}

	/**
	 * Same path as downloadAttachment; only the method differs, POST here and GET there.
	 */
	static RestRequest.Builder<Void> uploadAttachment(String dossierRef, String attachmentKey) {
		return RestRequest.<Void>builder("POST")
			.path(DOSSIER_V3 + "/{" + DOSSIER_REF + "}/attachments/{" + ATTACHMENT_KEY + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.pathVariable(ATTACHMENT_KEY, attachmentKey);
	}

	/**
	 * Booleans become the strings "true" or "false" through Boolean.toString.
	 */
	static RestRequest.Builder<DocapostJsonPayload> submitTask(String dossierRef, String taskReference, boolean localScope, boolean forceArray) {
		return RestRequest.<DocapostJsonPayload>builder("POST")
			.path(DOSSIER_V3 + "/{" + DOSSIER_REF + "}/tasks/{" + TASK_REFERENCE + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.pathVariable(TASK_REFERENCE, taskReference)
			.queryParam("localScope", Boolean.toString(localScope))
			.queryParam("forceArray", Boolean.toString(forceArray));
	}

	static RestRequest.Builder<Void> getDossier(String dossierRef, String features) {
		return RestRequest.<Void>builder("GET")
			.path(DOSSIER_V3 + "/{" + DOSSIER_REF + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.queryParam(FEATURES, features);
	}

	static RestRequest.Builder<Void> getInternalDossier(String dossierRef, String features) {
		return RestRequest.<Void>builder("GET")
			.path(DOSSIER_INTERNAL + "/{" + DOSSIER_REF + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.queryParam(FEATURES, features);
	}

	/**
	 * Paging is sent as query strings: page 2 and size 50 become "2" and "50".
	 */
	static RestRequest.Builder<Void> listDossiers(int page, int size, String features) {
		return RestRequest.<Void>builder("GET")
			.path(DOSSIER_V3)
			.queryParam("page", Integer.toString(page))
			.queryParam("size", Integer.toString(size))
			.queryParam(FEATURES, features);
	}

	/**
	 * The status is a path segment rather than a query parameter, so the status OPEN gives
	 * /api/v3/dossier/_search/meta/status/eq/OPEN.
	 */
	static RestRequest.Builder<Void> listDossiersByStatus(String status) {
		return RestRequest.<Void>builder("GET")
			.path(DOSSIER_V3 + "/_search/meta/status/eq/{status}")
			.pathVariable("status", status);
	}

	static RestRequest.Builder<DocapostJsonPayload> searchDossiers(String features) {
		return RestRequest.<DocapostJsonPayload>builder("POST")
			.path(DOSSIER_V3 + "/_search")
			.queryParam(FEATURES, features);
	}

	static RestRequest.Builder<Void> downloadAttachment(String dossierRef, String attachmentKey) {
		return RestRequest.<Void>builder("GET")
			.path(DOSSIER_V3 + "/{" + DOSSIER_REF + "}/attachments/{" + ATTACHMENT_KEY + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.pathVariable(ATTACHMENT_KEY, attachmentKey);
	}

	/**
	 * Uses the internal proof path, and adds proofFormat through queryParamIfPresent, unlike
	 * features, which is always passed to queryParam.
	 */
	static RestRequest.Builder<Void> downloadProof(String dossierRef, String proofFormat) {
		return RestRequest.<Void>builder("GET")
			.path(CONTRALIA_PROOF + "/{" + DOSSIER_REF + "}")
			.pathVariable(DOSSIER_REF, dossierRef)
			.queryParamIfPresent("proofFormat", proofFormat);
	}

	/**
	 * The task reference and message name are both path segments; this path carries no dossier
	 * reference.
	 */
	static RestRequest.Builder<Void> sendMessageTask(String taskReference, String messageName) {
		return RestRequest.<Void>builder("POST")
			.path(DOSSIER_V3 + "/sendMessageTask/{" + TASK_REFERENCE + "}/{" + MESSAGE_NAME + "}")
			.pathVariable(TASK_REFERENCE, taskReference)
			.pathVariable(MESSAGE_NAME, messageName);
	}

	static RestRequest.Builder<DocapostJsonPayload> cancelDossierV3(String dossierRef) {
		return RestRequest.<DocapostJsonPayload>builder("POST")
			.path(DOSSIER_V3 + "/cancel/{" + DOSSIER_REF + "}")
			.pathVariable(DOSSIER_REF, dossierRef);
	}

	/**
	 * Same shape as cancelDossierV3, but under the V2 process path.
	 */
	static RestRequest.Builder<DocapostJsonPayload> cancelDossierV2(String dossierRef) {
		return RestRequest.<DocapostJsonPayload>builder("POST")
			.path(PROCESS_V2 + "/cancel/{" + DOSSIER_REF + "}")
			.pathVariable(DOSSIER_REF, dossierRef);
	}

}
