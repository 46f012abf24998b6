package org.cyberix.util;

/**
 * Contains public static final variables that indicate the version name, build number and build time
 **/
public final class Version {

    /**
     * Compile-time constants are inlined into callers, so changes need their recompilation.
     */
    public static final String buildNumber = "688ae5d0e2ced96683dd20a5467ac1e02f6b0c7b";

    public static final String appVersion = "18.2.0";

    public static final String build_time = "2026-10-20T10:29:31Z";

}
