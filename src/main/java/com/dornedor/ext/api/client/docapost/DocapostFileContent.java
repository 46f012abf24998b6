/*
 * Holds one file to upload; a null body becomes an empty array, so getSize returns zero.
 */
package com.dornedor.ext.api.client.docapost;

public record DocapostFileContent(String fieldName, String fileName, String contentType, byte[] body) {

    public DocapostFileContent {
        body = body == null ? new byte[0] : body;
    }

    public long getSize() {
        return body.length;
    }
}
