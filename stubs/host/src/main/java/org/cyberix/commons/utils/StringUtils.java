// Stand-in of the host platform: string helpers.
package org.cyberix.commons.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for a value whose text is empty or only white space. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().isBlank();
    }
}
