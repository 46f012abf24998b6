/*
 * RESTEasy multipart form for the customer-document upload. It holds a JSON metadata part that
 * must be present and valid, and a raw file part kept as an InputPart, so its size is only
 * enforced when it is read. getFile turns that part into AlfrescoFileContent, filling in a default
 * name and type when the client sent none.
 */
package com.dornedor.ext.api.resource.alfresco;

import com.dornedor.ext.api.client.alfresco.AlfrescoFileContent;
import com.dornedor.ext.api.dto.alfresco.AlfrescoCustomerDocumentUploadRequest;
import com.dornedor.ext.api.io.BoundedInputStreamReader;
import com.dornedor.ext.util.TextUtils;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.core.MediaType;

import java.io.IOException;
import java.io.InputStream;

import org.jboss.resteasy.annotations.providers.multipart.PartType;
import org.jboss.resteasy.plugins.providers.multipart.InputPart;

public class AlfrescoCustomerDocumentUploadForm {

	@FormParam("metadata")
	@PartType(MediaType.APPLICATION_JSON)
	@Valid
	@NotNull
	private AlfrescoCustomerDocumentUploadRequest metadata;

	@FormParam("filedata")
	@PartType(MediaType.APPLICATION_OCTET_STREAM)
	private InputPart filedata;

    public AlfrescoCustomerDocumentUploadRequest getMetadata() {
        return metadata;
    }

    public AlfrescoFileContent getFile(long maxFileBytes) throws IOException {
        if (filedata == null) {
            throw new IllegalArgumentException("A multipart file is required via 'filedata'");
        }
        // A blank or missing file name becomes upload.bin, and any other name is trimmed: '
        // scan.pdf ' becomes 'scan.pdf'. A part without a media type is labelled
        // application/octet-stream.
        String fileName = TextUtils.hasText(filedata.getFileName()) ? filedata.getFileName().trim() : "upload.bin";
        String contentType = filedata.getMediaType() == null ? "application/octet-stream" : filedata.getMediaType().toString();
        // Try-with-resources closes the part's stream even if the bounded read fails. The field
        // name is fixed to 'filedata' because that is the only file part bound here.
        try (InputStream inputStream = filedata.getBody()) {
            return new AlfrescoFileContent(
                    "filedata",
                    fileName,
                    contentType,
                    BoundedInputStreamReader.read(inputStream, maxFileBytes, "Multipart file part 'filedata'"));
        }
    }
}
