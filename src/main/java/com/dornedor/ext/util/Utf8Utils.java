package com.dornedor.ext.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * Adds the UTF-8 Byte Order Mark to a byte array without changing the document payload.
 */
public final class Utf8Utils {

    /** Byte Order Mark emitted at the beginning of a UTF-8 stream. */
    private static final byte[] BOM = "\uFEFF".getBytes(StandardCharsets.UTF_8);

    private Utf8Utils() {
        // Prevents instantiation.
    }

    /**
     * Ensures that the returned payload begins with the UTF-8 Byte Order Mark.
     *
     * @param content UTF-8 document bytes to expose.
     * @return a defensive copy of the document, including the UTF-8 BOM.
     * @throws NullPointerException if {@code content} is null.
     */
    public static byte[] withBom(byte[] content) {
        // The null check runs before hasBom reads content.length.
        Objects.requireNonNull(content, "The UTF-8 content is required");

        // Input that already has the BOM is copied unchanged, so the mark is never doubled.
        // Callers always get a new array, never the input itself.
        if (hasBom(content)) {
            return content.clone();
        }

        // The BOM is prepended to the payload. A 10-byte input gives a 13-byte result.
        return ByteBuffer.allocate(BOM.length + content.length)
                .put(BOM)
                .put(content)
                .array();
    }

    private static boolean hasBom(byte[] content) {
        // The UTF-8 BOM is 3 bytes. The length check rejects shorter inputs and keeps the ranged
        // Arrays.equals within bounds.
        return content.length >= BOM.length
                && Arrays.equals(content, 0, BOM.length, BOM, 0, BOM.length);
    }
}
