package com.dornedor.ext.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Shared handling for secret files.
 */
public final class SecretFileUtils {

    private SecretFileUtils() {
        // Prevents instantiation.
    }

    /**
     * Reads a secret payload and removes only trailing line breaks. Other secret bytes,
     * including spaces, are retained byte for byte.
     *
     * @param secretFile secret file path
     * @return trailing-line-break free secret bytes
     * @throws IOException if the file cannot be read
     */
    public static byte[] readWithoutTrailingLineBreaks(Path secretFile) throws IOException {
        byte[] content = Files.readAllBytes(secretFile);
        try {
            int secretLength = content.length;
            // Only '\n' and '\r' at the end are removed, in any mix or count. For example, "ab
            // c\r\n\n" becomes "ab c". An empty file, or one holding only line breaks, yields an
            // empty array.
            while (secretLength > 0 && (content[secretLength - 1] == '\n' || content[secretLength - 1] == '\r')) {
                secretLength--;
            }
            // The caller gets a trimmed copy. The full read buffer is zeroed in the finally block,
            // even if copying fails.
            return Arrays.copyOf(content, secretLength);
        } finally {
            clear(content);
        }
    }

    /**
     * Overwrites a temporary byte buffer with zeros.
     *
     * @param secret temporary secret bytes
     */
    public static void clear(byte[] secret) {
        // A null buffer is ignored, so callers can clear without checking first.
        if (secret != null) {
            Arrays.fill(secret, (byte) 0);
        }
    }
}
