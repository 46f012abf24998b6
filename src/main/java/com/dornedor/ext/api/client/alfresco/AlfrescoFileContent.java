/*
 * Holds one file to upload: its names, content type and bytes. A null body becomes an empty array,
 * so getSize returns 0 instead of failing.
 */
package com.dornedor.ext.api.client.alfresco;

public record AlfrescoFileContent(
        String fieldName,
        String fileName,
        String contentType,
        byte[] body) {

    public AlfrescoFileContent {
        body = body == null ? new byte[0] : body;
    }

    public long getSize() {
        return body.length;
    }
}
