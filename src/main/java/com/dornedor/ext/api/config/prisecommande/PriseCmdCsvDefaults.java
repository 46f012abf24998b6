/*
 * Holds the CSV naming constants; the download pattern expands to V20_{date}_00001.csv, keeping
 * {date} literal here.
 */
package com.dornedor.ext.api.config.prisecommande;

public final class PriseCmdCsvDefaults {
    public static final String VERSION = "V20";
    public static final String ORANGE_PREFIX = "FTEL_VIAL_CMD_ACCES_";
    public static final String ORANGE_DOWNLOAD_PATTERN = VERSION + "_{date}_00001.csv";

    private PriseCmdCsvDefaults() {
    }
}
