/*
 * Client for a remote document repository's node API. It can upload a file under a parent node,
 * list a parent's children a page at a time, read one node, and download a node's content. Each
 * public method takes a request builder from AlfrescoEndpoints and passes it to an exchange helper
 * inherited from the base REST client. Uploads first go through sanitizeUploadFields, which keeps
 * one value per form field, fills in defaults and, when custom qualified names are switched off,
 * strips every prod-tit: type, aspect and property. uploadParts then turns the result into text
 * parts followed by a single file part.
 */
package com.dornedor.ext.api.client.alfresco;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.AbstractRestClient;
import com.dornedor.ext.api.client.BinaryResponse;
import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoEntryResponse;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoListResponse;
import com.dornedor.ext.api.client.multipart.MultipartPart;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Stateless
public class AlfrescoApiClient extends AbstractRestClient {

    /**
     * Fallback used when the custom-qnames-enabled property is not set, so prod-tit: names are
     * sent unless configuration turns them off.
     */
    private static final boolean DEFAULT_CUSTOM_QNAMES_ENABLED = true;
    private static final String MULTIPART_BOUNDARY = "----OpencellAlfrescoBoundary";
    /**
     * This stays null after the no-argument constructor, and the flag is then read from
     * configuration on every use. The other constructor always sets it, which fixes the flag for
     * the life of the instance.
     */
    private Boolean customQNamesEnabledOverride;

    public AlfrescoApiClient() {
        super("alfresco");
    }

    /**
     * Wires every collaborator explicitly and pins the custom-qnames flag to the given value, so
     * the configuration lookup is never made.
     */
    public AlfrescoApiClient(ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
                      ExternalWebClientFactory webClientFactory,
                      ApiAuthStrategyFactory apiAuthStrategyFactory,
                      ExternalRetryFactory externalRetryFactory,
                      ExternalExceptionMapper externalExceptionMapper,
                      SensitiveDataSanitizer sensitiveDataSanitizer,
                      ObjectMapper objectMapper,
                      boolean customQNamesEnabled) {
        super(
            "alfresco",
            externalClientConfigurationRegistry,
            webClientFactory,
            apiAuthStrategyFactory,
            externalRetryFactory,
            externalExceptionMapper,
            sensitiveDataSanitizer,
            objectMapper
        );
        this.customQNamesEnabledOverride = customQNamesEnabled;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so a configured value
     * such as "yes" or "1" disables custom names.
     */
    private static boolean resolveCustomQNamesEnabled(ExternalClientConfigurationRegistry externalClientConfigurationRegistry) {
        String value = externalClientConfigurationRegistry.getConfiguredProperty(
            ExternalClientKeys.property("alfresco", "custom-qnames-enabled"),
            Boolean.toString(DEFAULT_CUSTOM_QNAMES_ENABLED)
        );
        return Boolean.parseBoolean(value);
    }

    /**
     * The flag is resolved on each call and not cached, so with no override a configuration change
     * applies to the next upload. A single upload may evaluate it up to three times.
     */
    private boolean customQNamesEnabled() {
        return customQNamesEnabledOverride != null
            ? customQNamesEnabledOverride
            : resolveCustomQNamesEnabled(getExternalClientsProperties());
    }

    /**
     * Posts the multipart form to the parent's children endpoint and maps the JSON reply to an
     * entry. An empty or unreadable reply ends in an IllegalStateException from parseJson.
     */
    public AlfrescoEntryResponse uploadDocument(String parentId, Map<String, List<String>> formFields, AlfrescoFileContent file) {
        return exchangeUpload(
            AlfrescoEndpoints.uploadDocument(parentId),
            formFields,
            file,
            AlfrescoEntryResponse.class
        );
    }

    public AlfrescoListResponse listChildren(String parentId, String relativePath, int skipCount, int maxItems) {
        return getJson(
            AlfrescoEndpoints.listChildren(parentId, relativePath, skipCount, maxItems),
            AlfrescoListResponse.class
        );
    }

    public AlfrescoEntryResponse getNode(String nodeId) {
        return getJson(AlfrescoEndpoints.getNode(nodeId), AlfrescoEntryResponse.class);
    }

    public BinaryResponse downloadContent(String nodeId, boolean attachment) {
        return getBinary(AlfrescoEndpoints.downloadContent(nodeId, attachment));
    }

    /**
     * Builds the field map, then the parts, then posts them with the fixed boundary. The response
     * body is handed to parseJson to produce responseType.
     */
    private <T> T exchangeUpload(
        RestRequest.Builder<Void> request,
        Map<String, List<String>> formFields,
        AlfrescoFileContent file,
        Class<T> responseType
    ) {
        Map<String, String> effectiveFields = sanitizeUploadFields(formFields, file);
        List<MultipartPart> parts = uploadParts(effectiveFields, file);
        return postMultipart(
            request,
            parts,
            MULTIPART_BOUNDARY,
            body -> parseJson(body, responseType)
        );
    }

    /**
     * Rejects a body that fails hasText before parsing. Any exception from the ObjectMapper is
     * wrapped in an IllegalStateException that names the target type and keeps the cause.
     */
    private <T> T parseJson(String body, Class<T> responseType) {
        if (!hasText(body)) {
            throw new IllegalStateException(
                "Empty JSON response from Alfresco for " + responseType.getSimpleName()
            );
        }
        try {
            return getObjectMapper().readValue(body, responseType);
        } catch (Exception exception) {
            throw new IllegalStateException(
                "Unable to deserialize Alfresco response to " + responseType.getSimpleName(),
                exception
            );
        }
    }

    /**
     * Text parts follow the map's insertion order and skip values that fail hasText; the binary
     * part named filedata is always appended last.
     */
    private List<MultipartPart> uploadParts(Map<String, String> fields, AlfrescoFileContent file) {
        List<MultipartPart> parts = new ArrayList<>();
        fields.forEach((key, value) -> {
            if (hasText(value)) {
                parts.add(MultipartPart.text(key, value));
            }
        });
        parts.add(MultipartPart.file(
            "filedata",
            file.fileName(),
            file.contentType(),
            file.body()
        ));
        return parts;
    }

    private String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reduces multi-valued form input to one value per key and applies the upload rules. Example
     * with custom names off: typeDoc ["x","facture"] keeps "facture", so the default aspects
     * cm:titled,prod-tit:doc-tit,prod-tit:fac-tit are cut down to cm:titled. nodeType defaults to
     * cm:content and name defaults to the file name.
     */
    private Map<String, String> sanitizeUploadFields(Map<String, List<String>> formFields, AlfrescoFileContent file) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        if (formFields != null) {
            formFields.forEach((key, values) -> {
                if (values == null || values.isEmpty()) {
                    return;
                }
                // Only the last value of each list counts. If that last value is blank the key is
                // dropped, even when earlier values have text.
                String value = values.get(values.size() - 1);
                if (hasText(value)) {
                    fields.put(key, value);
                }
            });
        }
        // Removing these keys leaves the binary part added by uploadParts as the only part called
        // filedata.
        fields.remove("file");
        fields.remove("filedata");
        // These defaults apply only when the caller gave no usable value; autoRename becomes the
        // text "true".
        fields.putIfAbsent("name", file.fileName());
        fields.putIfAbsent("nodeType", "cm:content");
        fields.putIfAbsent("autoRename", Boolean.TRUE.toString());
        String resolvedNodeType = TextUtils.firstNonBlank(fields.get("nodeType"), "cm:content");
        // With custom names off, any node type starting with prod-tit: falls back to cm:content.
        if (!customQNamesEnabled() && resolvedNodeType.startsWith("prod-tit:")) {
            resolvedNodeType = "cm:content";
        }
        fields.put("nodeType", resolvedNodeType);
        // prod-tit:typedoc takes priority over typeDoc. Only a value equal to FACTURE, ignoring
        // case, brings in the default aspects.
        String typeDoc = TextUtils.firstNonBlank(fields.get("prod-tit:typedoc"), fields.get("typeDoc"));
        String defaultAspects = isFacture(typeDoc)
            ? ("cm:titled,prod-tit:doc-tit,prod-tit:fac-tit")
            : null;
        // A caller's aspectNames wins over the defaults. If the result sanitizes to nothing, the
        // key is removed so that no empty aspect list is sent.
        String resolvedAspectNames = TextUtils.firstNonBlank(fields.get("aspectNames"), defaultAspects);
        String sanitizedAspectNames = sanitizeAspectNames(resolvedAspectNames);
        if (hasText(sanitizedAspectNames)) {
            fields.put("aspectNames", sanitizedAspectNames);
        } else {
            fields.remove("aspectNames");
        }
        // Drops every remaining prod-tit: property, including prod-tit:typedoc, once it has served
        // for the aspect choice.
        if (!customQNamesEnabled()) {
            fields.entrySet().removeIf(entry -> entry.getKey().startsWith("prod-tit:"));
        }
        // typeDoc only feeds the aspect choice and is never sent.
        fields.remove("typeDoc");
        return fields;
    }

    /**
     * With custom names on, the list is returned as given, spaces included. Otherwise it is split
     * on commas, each item trimmed, and prod-tit: entries dropped, so " cm:titled , prod-tit:x"
     * becomes "cm:titled". A list holding only prod-tit: names becomes null.
     */
    private String sanitizeAspectNames(String rawAspectNames) {
        if (!hasText(rawAspectNames)) {
            return null;
        }
        if (customQNamesEnabled()) {
            return rawAspectNames;
        }
        String sanitized = Arrays.stream(rawAspectNames.split(","))
            .map(String::trim)
            .filter(value -> hasText(value))
            .filter(value -> !value.startsWith("prod-tit:"))
            .collect(Collectors.joining(","));
        return hasText(sanitized) ? sanitized : null;
    }

    /**
     * A null typeDoc becomes "" here, so it yields false.
     */
    private boolean isFacture(String typeDoc) {
        return "FACTURE".equalsIgnoreCase(valueOrEmpty(typeDoc));
    }
}
