/*
 * Reads a stream to its end into a byte array, 8192 bytes at a time, and throws
 * IllegalArgumentException naming payloadLabel as soon as the running total passes maxBytes.
 */
package com.dornedor.ext.api.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStreamReader {
    private static final int BUFFER_SIZE = 8192;

    private BoundedInputStreamReader() {}

    public static byte[] read(InputStream inputStream, long maxBytes, String payloadLabel) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        long totalBytes = 0L;
        int read;

        while ((read = inputStream.read(buffer)) >= 0) {
            totalBytes += read;
            // A payload of exactly maxBytes is accepted. One more byte throws before that chunk is
            // copied, so output never holds more than maxBytes.
            if (totalBytes > maxBytes) {
                throw new IllegalArgumentException(payloadLabel + " exceeds maximum size of " + maxBytes + " bytes");
            }
            output.write(buffer, 0, read);
        }

        return output.toByteArray();
    }
}
