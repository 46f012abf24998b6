/*
 * Exposes the Docapost endpoints under /docapost and forwards each call to DocapostService.
 * Multipart endpoints build a fresh parser from PayloadSizeLimits, read the whole request stream,
 * turn the file parts into DocapostFileContent and reject empty parts before the service is
 * called. JSON endpoints replace a missing request body with an empty payload. Binary downloads go
 * through BinaryResponseMapper. The other results are wrapped in a 200 response, except the
 * attachment upload, which answers 204.
 */
package com.dornedor.ext.api.resource.docapost;

import com.dornedor.ext.api.client.BinaryResponse;
import com.dornedor.ext.api.client.docapost.DocapostFileContent;
import com.dornedor.ext.api.dto.docapost.DocapostJsonPayload;
import com.dornedor.ext.api.exceptions.ExternalApiError;
import com.dornedor.ext.api.properties.model.PayloadSizeLimits;
import com.dornedor.ext.api.resource.BinaryResponseMapper;
import com.dornedor.ext.api.resource.multipart.MultipartFormData;
import com.dornedor.ext.api.resource.multipart.MultipartFormDataParser;
import com.dornedor.ext.api.service.docapost.DocapostService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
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
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

/**
 * Request scoped, so a new controller is made for each request. WsRestApiInterceptor wraps every
 * resource method. The class-level JSON/XML media types are defaults; most methods narrow them to
 * JSON, multipart, text or a wildcard.
 */
@Path("/docapost")
@RequestScoped
@Interceptors({ WsRestApiInterceptor.class })
@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Tag(name = "Docapost")
public class DocapostController {

    // Kept as a compile-time constant because it is used inside @Consumes annotations, which
    // accept only constant values.
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    // Target of every endpoint; this class never talks to Docapost directly.
    @Inject
    DocapostService docapostService;

    // Read each time multipartParser() runs, so the request and per-file byte caps are fetched
    // anew for every multipart call.
    @Inject
    PayloadSizeLimits payloadSizeLimits;

    // The Content-Type header is passed to the parser because it carries the multipart boundary.
    // When features is omitted, "meta,document,tasks" is sent to the service. subscriptionCode is
    // optional and may reach the service as null.
    @POST
    @Path("/dossiers/_multipart")
    @Consumes(MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Create a Docapost dossier with multipart files",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost dossier response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid multipart dossier request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response createDossierMultipart(
            @QueryParam("features") @DefaultValue("meta,document,tasks") String features,
            @QueryParam("subscriptionCode") @Size(max = 255) String subscriptionCode,
            @HeaderParam("Content-Type") String contentType,
            InputStream inputStream) throws IOException {
        // Parses the entire stream up front, under the byte limits set in multipartParser(), so no
        // file reaches the service until the whole request has been read.
        MultipartFormData formData = multipartParser().parse(inputStream, contentType);
        // The part named "body" is handled on its own, apart from the other files; requireFile is
        // what ties this request to having such a part.
        DocapostFileContent bodyFile = toDocapostFileContent(formData.requireFile("body"));
        // A null or zero-byte body part stops the request here with an IllegalArgumentException
        // naming the part.
        validateNonEmptyFile("body", bodyFile);
        // Every other file part, keyed by its part name, goes into the extra file map. For
        // example, parts body, a and b give a map {a, b}.
        Map<String, DocapostFileContent> files = toDocapostFiles(formData.getFilesExcept("body"));
        // Each extra part is checked as well, so a single empty attachment aborts the whole
        // request before docapostService is called.
        files.forEach(this::validateNonEmptyFile);
        DocapostJsonPayload response = docapostService.createDossierMultipart(features, subscriptionCode, bodyFile, files);
        return Response.ok(response).build();
    }

    // Needs exactly one usable part named "file". The path values are passed through unchanged.
    // The method returns 204 with no entity whatever the service does, as long as it does not
    // throw.
    @POST
    @Path("/dossiers/{dossierRef}/attachments/{attachmentKey}")
    @Consumes(MULTIPART_FORM_DATA)
    @Operation(
            summary = "Upload a Docapost attachment",
            responses = {
                    @ApiResponse(responseCode = "204", description = "Attachment uploaded"),
                    @ApiResponse(responseCode = "400", description = "Invalid attachment request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response uploadAttachment(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @PathParam("attachmentKey") @NotBlank @Size(max = 128) String attachmentKey,
            @HeaderParam("Content-Type") String contentType,
            InputStream inputStream) throws IOException {
        // Same parser setup as the dossier upload, so the same size limits apply.
        MultipartFormData formData = multipartParser().parse(inputStream, contentType);
        DocapostFileContent file = toDocapostFileContent(formData.requireFile("file"));
        // Rejects a null or zero-byte file before any call to Docapost is made.
        validateNonEmptyFile("file", file);
        docapostService.uploadAttachment(dossierRef, attachmentKey, file);
        return Response.noContent().build();
    }

    // The JSON body is passed through as a DocapostJsonPayload. localScope and forceArray both
    // default to true when the query omits them.
    @POST
    @Path("/dossiers/{dossierRef}/tasks/{taskReference}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Submit a Docapost task",
            description = "Transparent Docapost JSON request and response.",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost task response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid task request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response submitTask(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @PathParam("taskReference") @NotBlank @Size(max = 128) String taskReference,
            @QueryParam("localScope") @DefaultValue("true") boolean localScope,
            @QueryParam("forceArray") @DefaultValue("true") boolean forceArray,
            DocapostJsonPayload requestBody) {
        // A request with no body arrives here as null and is sent to the service as an empty
        // payload instead.
        DocapostJsonPayload body = normalizeJsonBody(requestBody);
        DocapostJsonPayload response = docapostService.submitTask(dossierRef, taskReference, localScope, forceArray, body);
        return Response.ok(response).build();
    }

    // Without a features query value, the long default list asks for meta, metadata, tasks,
    // attachments, document, delegates and activeDelegates in one call.
    @GET
    @Path("/dossiers/{dossierRef}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Get a Docapost dossier",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost dossier response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid dossier request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response getDossier(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @QueryParam("features") @DefaultValue("meta,metadata,tasks,attachments,document,delegates,activeDelegates") @Size(max = 256) String features) {
        DocapostJsonPayload response = docapostService.getDossier(dossierRef, features);
        return Response.ok(response).build();
    }

    // Same shape as getDossier, but it calls the service's internal lookup, and its default
    // features value is "data.documentsMetaValues".
    @GET
    @Path("/internal/dossiers/{dossierRef}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Get an internal Docapost dossier",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost internal dossier response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid dossier request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response getInternalDossier(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @QueryParam("features") @DefaultValue("data.documentsMetaValues") @Size(max = 256) String features) {
        DocapostJsonPayload response = docapostService.getInternalDossier(dossierRef, features);
        return Response.ok(response).build();
    }

    // Paging is bounded by the parameter constraints: page must be 0 or more, and size must be
    // from 1 to 100. With no query values the call is page 0, size 20, features "meta".
    @GET
    @Path("/dossiers")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "List Docapost dossiers",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost dossier list response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid list request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response listDossiers(
            @QueryParam("page") @DefaultValue("0") @Min(0) int page,
            @QueryParam("size") @DefaultValue("20") @Min(1) @Max(100) int size,
            @QueryParam("features") @DefaultValue("meta") @Size(max = 256) String features) {
        DocapostJsonPayload response = docapostService.listDossiers(page, size, features);
        return Response.ok(response).build();
    }

    // The status is a path segment limited to 64 characters and is passed to the service as it
    // stands.
    @GET
    @Path("/dossiers/_search/meta/status/eq/{status}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "List Docapost dossiers by status",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost dossier status response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid status request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response listDossiersByStatus(
            @PathParam("status") @NotBlank @Size(max = 64) String status) {
        DocapostJsonPayload response = docapostService.listDossiersByStatus(status);
        return Response.ok(response).build();
    }

    // The search criteria are passed through as JSON. The features value is a separate query
    // parameter that defaults to "meta".
    @POST
    @Path("/dossiers/_search")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Search Docapost dossiers",
            description = "Transparent Docapost JSON request and response.",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost dossier search response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid search request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response searchDossiers(
            @QueryParam("features") @DefaultValue("meta") @Size(max = 256) String features,
            DocapostJsonPayload requestBody) {
        // An absent search body is sent as an empty payload, so the service always gets a non-null
        // object.
        return Response.ok(docapostService.searchDossiers(features, normalizeJsonBody(requestBody))).build();
    }

    // The media type is a wildcard because BinaryResponseMapper sets the real content type from
    // the service result. The response is not limited to octet-stream, even though the docs list
    // octet-stream.
    @GET
    @Path("/dossiers/{dossierRef}/attachments/{attachmentKey}")
    @Produces(MediaType.WILDCARD)
    @Operation(
            summary = "Download a Docapost attachment",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Binary attachment",
                            content = @Content(mediaType = MediaType.APPLICATION_OCTET_STREAM)
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid attachment request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response downloadAttachment(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @PathParam("attachmentKey") @NotBlank @Size(max = 128) String attachmentKey) {
        BinaryResponse response = docapostService.downloadAttachment(dossierRef, attachmentKey);
        // The mapper turns the BinaryResponse into the HTTP response; this method adds no headers
        // of its own.
        return BinaryResponseMapper.toResponse(response);
    }

    // proofFormat is optional; when it is omitted, null is passed through and the service chooses
    // how to handle it.
    @GET
    @Path("/proof/{dossierRef}")
    @Produces(MediaType.WILDCARD)
    @Operation(
            summary = "Download Docapost proof",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Binary proof",
                            content = @Content(mediaType = MediaType.APPLICATION_OCTET_STREAM)
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid proof request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response downloadProof(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            @QueryParam("proofFormat") @Size(max = 64) String proofFormat) {
        BinaryResponse response = docapostService.downloadProof(dossierRef, proofFormat);
        return BinaryResponseMapper.toResponse(response);
    }

    // Checks the part's byte count, not its name or type. A 0-byte part named "x" fails with
    // "Multipart file part 'x' must not be empty", while a 1-byte part passes.
    private void validateNonEmptyFile(String partName, DocapostFileContent file) {
        if (file == null || file.getSize() == 0) {
            throw new IllegalArgumentException("Multipart file part '" + partName + "' must not be empty");
        }
    }

    // A LinkedHashMap keeps entries in the order the source map yields them, so the service sees
    // the extra files in that same order.
    private Map<String, DocapostFileContent> toDocapostFiles(Map<String, MultipartFormData.FilePart> files) {
        Map<String, DocapostFileContent> result = new LinkedHashMap<>();
        files.forEach((partName, file) -> result.put(partName, toDocapostFileContent(file)));
        return result;
    }

    // Copies the four fields of the parsed part one for one. The part name stays in the object as
    // well as being used as the map key.
    private DocapostFileContent toDocapostFileContent(MultipartFormData.FilePart file) {
        return new DocapostFileContent(
                file.fieldName(),
                file.fileName(),
                file.contentType(),
                file.body());
    }

    // Turns a missing JSON body into a new empty DocapostJsonPayload. Every JSON-forwarding
    // endpoint uses it, so the service never receives null.
    private DocapostJsonPayload normalizeJsonBody(DocapostJsonPayload requestBody) {
        return requestBody == null ? new DocapostJsonPayload() : requestBody;
    }

    // Takes only path values and no request body. The service's result is returned as text/plain.
    @POST
    @Path("/sendMessageTask/{taskReference}/{messageName}")
    @Produces(MediaType.TEXT_PLAIN)
    @Operation(
            summary = "Send a Docapost message task",
            responses = {
                    @ApiResponse(responseCode = "200", description = "Docapost message response"),
                    @ApiResponse(responseCode = "400", description = "Invalid message request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response sendMessageTask(
            @PathParam("taskReference") @NotBlank @Size(max = 128) String taskReference,
            @PathParam("messageName") @NotBlank @Size(max = 128) String messageName) {
        return Response.ok(docapostService.sendMessageTask(taskReference, messageName)).build();
    }

    // Cancels a dossier through the service's v3 cancel call. The body is forwarded as it stands,
    // or as an empty payload when none is sent.
    @POST
    @Path("/cancel/{dossierRef}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Cancel a Docapost v3 dossier",
            description = "Transparent Docapost JSON request and response.",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost cancel response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid cancel request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response cancelDossierV3(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            DocapostJsonPayload requestBody) {
        return Response.ok(docapostService.cancelDossierV3(dossierRef, normalizeJsonBody(requestBody))).build();
    }

    // Same request shape as cancelDossierV3, but it calls the service's v2 process cancel instead.
    @POST
    @Path("/process/cancel/{dossierRef}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(
            summary = "Cancel a Docapost v2 process",
            description = "Transparent Docapost JSON request and response.",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "Docapost cancel response",
                            content = @Content(schema = @Schema(implementation = DocapostJsonPayload.class))
                    ),
                    @ApiResponse(responseCode = "400", description = "Invalid cancel request"),
                    @ApiResponse(
                            responseCode = "502",
                            description = "Docapost call failed",
                            content = @Content(schema = @Schema(implementation = ExternalApiError.class))
                    )
            }
    )
    public Response cancelDossierV2(
            @PathParam("dossierRef") @NotBlank @Size(max = 128) String dossierRef,
            DocapostJsonPayload requestBody) {
        return Response.ok(docapostService.cancelDossierV2(dossierRef, normalizeJsonBody(requestBody))).build();
    }

    // A new parser is built on each call rather than kept in a field, with the current request and
    // file byte limits. The two part names used by this controller, "body" and "file", are passed
    // in as well.
    private MultipartFormDataParser multipartParser() {
        return new MultipartFormDataParser(
                payloadSizeLimits.getMaxMultipartRequestBytes(),
                payloadSizeLimits.getMaxMultipartFileBytes(),
                "body",
                "file");
    }
}
