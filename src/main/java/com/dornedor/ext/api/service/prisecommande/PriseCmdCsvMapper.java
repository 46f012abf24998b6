package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Writes the header and the data line of the Orange prise de commande CSV, one cell per
 * {@link PriseCommandeCsvColumn} in declaration order, separated by ';'. Line endings and the BOM
 * are added by the caller.
 */
@ApplicationScoped
public class PriseCmdCsvMapper {

    private static final String SEPARATOR = ";";

    public String header() {
        return join(PriseCommandeCsvColumn::header);
    }

    public String line(PriseCommandeCsvRow row) {
        return join(column -> column.value(row));
    }

    private String join(Function<PriseCommandeCsvColumn, String> cell) {
        return Arrays.stream(PriseCommandeCsvColumn.values())
                .map(cell)
                .map(this::escape)
                .collect(Collectors.joining(SEPARATOR));
    }

    /**
     * A null value gives an empty cell. A value holding the separator, a double quote or a line
     * break is quoted, with its double quotes doubled.
     */
    private String escape(String value) {
        if (value == null) {
            return "";
        }
        if (value.contains(SEPARATOR) || value.contains("\"") || value.contains("\r") || value.contains("\n")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
