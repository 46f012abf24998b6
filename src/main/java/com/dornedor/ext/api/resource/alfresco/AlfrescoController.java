/*
 * Serves the /alfresco REST endpoints that upload, list, describe and download documents and nodes
 * through AlfrescoService, and lists billing-account documents through
 * BillingAccountDocumentsService. Uploads arrive either as a multipart form bound by RESTEasy or
 * as a raw stream parsed here with MultipartFormDataParser. Both paths take their byte caps from
 * the injected PayloadSizeLimits. Binary downloads go through BinaryResponseMapper, so the status
 * and filtered headers of the upstream reply reach the caller. Bean Validation constraints on path
 * and query parameters bound ids, paths and paging before any service call. Only the node
 * endpoints and the root listing require the ADMIN role.
 */
package com.dornedor.ext.api.resource.alfresco;

import com.dornedor.ext.api.client.alfresco.AlfrescoFileContent;
import com.dornedor.ext.api.dto.alfresco.AlfrescoDocResponse;
import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeListResponse;
import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeSummary;
import com.dornedor.ext.api.dto.alfresco.AlfrescoUploadResponse;
import com.dornedor.ext.api.exceptions.ExternalApiError;
import com.dornedor.ext.api.properties.model.PayloadSizeLimits;
import com.dornedor.ext.api.resource.BinaryResponseMapper;
import com.dornedor.ext.api.resource.multipart.MultipartFormData;
import com.dornedor.ext.api.resource.multipart.MultipartFormDataParser;
import com.dornedor.ext.api.service.alfresco.AlfrescoService;
import com.dornedor.ext.api.service.alfresco.BillingAccountDocumentsService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.security.RolesAllowed;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;

import org.jboss.resteasy.annotations.providers.multipart.MultipartForm;
import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/alfresco")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
@Tag(name = "Alfresco")
public class AlfrescoController {

	// Used as the @Consumes value of both upload endpoints, so a request with any other content
	// type is not routed to them.
	private static final String MULTIPART_FORM_DATA = "multipart/form-data";

	@Inject
	AlfrescoService alfrescoService;

	@Inject
	BillingAccountDocumentsService billingAccountDocumentsService;

	// Supplies both the whole-request cap and the per-file cap. It is read on each upload, in
	// getFile's argument and in multipartParser.
	@Inject
	PayloadSizeLimits payloadSizeLimits;

	@POST
	@Path("/documents")
	@Consumes(MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			summary = "Upload a customer document",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Customer document uploaded",
							content = @Content(schema = @Schema(implementation = AlfrescoDocResponse.class))),
					@ApiResponse(responseCode = "400", description = "Invalid multipart document request"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response uploadCustomerDocument(@Valid @MultipartForm AlfrescoCustomerDocumentUploadForm form) throws IOException {
		AlfrescoFileContent fileContent = form.getFile(payloadSizeLimits.getMaxMultipartFileBytes());
		AlfrescoDocResponse response = alfrescoService.uploadCustomerDocument(form.getMetadata(), fileContent);
		return Response.ok(response).build();
	}

	@GET
	@Path("/documents/{documentId}/content")
	@Produces(MediaType.WILDCARD)
	@Operation(
			summary = "Download customer document content",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Binary document content",
							content = @Content(mediaType = MediaType.APPLICATION_OCTET_STREAM)),
					@ApiResponse(responseCode = "400", description = "Invalid document id"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response downloadCustomerDocument(@PathParam("documentId") @Min(1) Long documentId,
			@QueryParam("attachment") @DefaultValue("true") boolean attachment) {
		return BinaryResponseMapper.toResponse(alfrescoService.downloadCustomerDocument(documentId, attachment));
	}

	@POST
	@Path("/nodes/{parentId}/children")
	@RolesAllowed("ADMIN")
	@Consumes(MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			summary = "Upload a document into an Alfresco node",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Document uploaded",
							content = @Content(schema = @Schema(implementation = AlfrescoUploadResponse.class))),
					@ApiResponse(responseCode = "400", description = "Invalid multipart upload request"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response uploadDocument(@PathParam("parentId") @NotBlank @Size(max = 128) String parentId,
			@HeaderParam(HttpHeaders.CONTENT_TYPE) String contentType,
			InputStream inputStream) throws IOException {
		// A new parser is built for each request with the current caps. The Content-Type header is
		// passed along because it carries the multipart boundary.
		MultipartFormData formData = multipartParser().parse(inputStream, contentType);
		AlfrescoFileContent file = requireFile(formData);
		return Response.ok(alfrescoService.uploadDocument(parentId, formData.getFields(), file)).build();
	}

	@GET
	@Path("/nodes/{parentId}/children")
	@RolesAllowed("ADMIN")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			summary = "List Alfresco node children",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Children listed",
							content = @Content(schema = @Schema(implementation = AlfrescoNodeListResponse.class))),
					@ApiResponse(responseCode = "400", description = "Invalid listing request"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response listChildren(@PathParam("parentId") @NotBlank @Size(max = 128) String parentId,
			@QueryParam("relativePath") @Size(max = 512) String relativePath,
			@QueryParam("skipCount") @DefaultValue("0") @Min(0) int skipCount,
			@QueryParam("maxItems") @DefaultValue("100") @Min(1) @Max(500) int maxItems) {
		return Response.ok(alfrescoService.listChildren(parentId, relativePath, skipCount, maxItems)).build();
	}

	@GET
	@Path("/documents/children")
	@RolesAllowed("ADMIN")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			summary = "List children from the configured Alfresco document root",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Children listed",
							content = @Content(schema = @Schema(implementation = AlfrescoNodeListResponse.class))),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response listDocumentChildren(@QueryParam("relativePath") @Size(max = 512) String relativePath,
			@QueryParam("skipCount") @DefaultValue("0") @Min(0) int skipCount,
			@QueryParam("maxItems") @DefaultValue("100") @Min(1) @Max(500) int maxItems) {
		return Response.ok(alfrescoService.listDocumentChildren(relativePath, skipCount, maxItems)).build();
	}

	@GET
	@Path("/billing-accounts/{billingAccountCode}/documents")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary = "List the documents associated with a billing account")
	public Response listBillingAccountDocuments(@PathParam("billingAccountCode") @NotBlank @Size(max = 64) String billingAccountCode,
			@QueryParam("skipCount") @DefaultValue("0") @Min(0) int skipCount,
			@QueryParam("maxItems") @DefaultValue("5") @Min(1) @Max(100) int maxItems) {
		return Response.ok(billingAccountDocumentsService.list(billingAccountCode, skipCount, maxItems)).build();
	}

	@GET
	@Path("/nodes/{nodeId}")
	@RolesAllowed("ADMIN")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
			summary = "Get an Alfresco node",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Node found",
							content = @Content(schema = @Schema(implementation = AlfrescoNodeSummary.class))),
					@ApiResponse(responseCode = "400", description = "Invalid node id"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response getNode(@PathParam("nodeId") @NotBlank @Size(max = 128) String nodeId) {
		return Response.ok(alfrescoService.getNode(nodeId)).build();
	}

	@GET
	@Path("/nodes/{nodeId}/content")
	@Produces(MediaType.WILDCARD)
	@RolesAllowed("ADMIN")
	@Operation(
			summary = "Download Alfresco node content",
			responses = {
					@ApiResponse(responseCode = "200",
							description = "Binary node content",
							content = @Content(mediaType = MediaType.APPLICATION_OCTET_STREAM)),
					@ApiResponse(responseCode = "400", description = "Invalid node id"),
					@ApiResponse(responseCode = "502",
							description = "Alfresco call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response downloadContent(@PathParam("nodeId") @NotBlank @Size(max = 128) String nodeId,
			@QueryParam("attachment") @DefaultValue("true") boolean attachment) {
		return BinaryResponseMapper.toResponse(alfrescoService.downloadContent(nodeId, attachment));
	}

	private AlfrescoFileContent requireFile(MultipartFormData formData) {
		// The file part is looked up under either 'filedata' or 'file'. If neither is found, the
		// call throws IllegalArgumentException and no upload without content is forwarded.
		MultipartFormData.FilePart file = formData.resolveFile("filedata", "file");
		if (file == null) {
			throw new IllegalArgumentException("A multipart file is required via 'filedata' or 'file'");
		}
		// Copies the part into the same AlfrescoFileContent type that the typed form produces, so
		// the service receives one shape from both upload paths.
		return new AlfrescoFileContent(file.fieldName(), file.fileName(), file.contentType(), file.body());
	}

	private MultipartFormDataParser multipartParser() {
		// The request cap bounds the whole body and the file cap bounds a single part. The listed
		// field names are the same two that requireFile resolves, so keep both lists in step when
		// renaming.
		return new MultipartFormDataParser(
				payloadSizeLimits.getMaxMultipartRequestBytes(),
				payloadSizeLimits.getMaxMultipartFileBytes(),
				new String[]{"filedata", "file"});
	}
}
