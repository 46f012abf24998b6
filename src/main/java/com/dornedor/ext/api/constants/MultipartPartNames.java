package com.dornedor.ext.api.constants;

/**
 * Holds standard multipart form part names.
 */
public final class MultipartPartNames {
    /**
     * Default multipart part name for the request body.
     */
    public static final String BODY = "body";

    /**
     * Multipart part name typically used for file uploads.
     */
    public static final String FILE = "file";

    /**
     * Multipart part name used by Alfresco for file content.
     */
    public static final String FILEDATA = "filedata";

    /**
     * Multipart part name for metadata payloads.
     */
    public static final String METADATA = "metadata";

    /**
     * Prevents instantiation of this constants-only utility class.
     */
    private MultipartPartNames() {
    }
}
