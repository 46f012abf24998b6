package com.dornedor.ext.api.properties.model;

import jakarta.enterprise.context.ApplicationScoped;

/**
 * Holds all payload size limits (in bytes).
 */
@ApplicationScoped
public class PayloadSizeLimits {

    /**
     * These products are computed in int and then widened. The largest is 50 * 1024 * 1024 =
     * 52,428,800, which fits. 512 * 1024 = 524,288 bytes.
     */
    public static final long DEFAULT_MAX_ERROR_BODY_BYTES = 512 * 1024;
    public static final long DEFAULT_MAX_MULTIPART_FILE_BYTES = 20 * 1024 * 1024;
    public static final long DEFAULT_MAX_BINARY_DOWNLOAD_BYTES = 50 * 1024 * 1024;
    public static final long DEFAULT_MAX_MULTIPART_REQUEST_BYTES = 25 * 1024 * 1024;

    /** Multipart form-data total request payload. */
    public long getMaxMultipartRequestBytes() {
        return DEFAULT_MAX_MULTIPART_REQUEST_BYTES;
    }

    /** Multipart individual file. */
    public long getMaxMultipartFileBytes() {
        return DEFAULT_MAX_MULTIPART_FILE_BYTES;
    }

    /** Binary download. */
    public long getMaxBinaryDownloadBytes() {
        return DEFAULT_MAX_BINARY_DOWNLOAD_BYTES;
    }

    /** Error body buffering. */
    public long getMaxErrorBodyBytes() {
        return DEFAULT_MAX_ERROR_BODY_BYTES;
    }
}
