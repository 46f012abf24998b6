/*
 * Integration tests for stock: checking and reserving equipment, reserving phone numbers from a
 * range, and the CSV stock imports that the host feeds to its handlers line by line. Before any
 * test, a catalogue product is seeded with the equipment type TYPE, and each import job is posted
 * to the jobInstance endpoint. Tests insert stock rows directly over JDBC, call the endpoints and
 * then read the rows back with row(). Every identifier is derived from the run-unique N and S, so
 * tests share one database without clashing with earlier runs or each other.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Stock: equipment check and reservation, phone-number reservation, and the stock file imports the host hands to the handlers. */
class StockIT extends ItSupport {

    /**
     * The start time in milliseconds is the seed for S, DIGITS and every MAC built by mac().
     */
    private static final long N = System.currentTimeMillis();
    /** Unique to this run, so reruns and other classes don't collide. */
    private static final String S = Long.toString(N, 36).toUpperCase();
    private static final String TYPE = "BOX" + S;
    private static final String CLIENT = "CL_" + S;
    /**
     * Last eight decimal digits of N, zero-padded: for example, N % 100_000_000 = 123 gives
     * "00000123", so "01" + DIGITS is a ten-digit number.
     */
    private static final String DIGITS = String.format("%08d", N % 100_000_000L);

    @BeforeAll
    static void catalogTypeAndImportJobs() throws Exception {
        try (Connection c = db()) {
            // The product's jsonb carries TYPE as its equipment type, which is what lets imports
            // and reservations of TYPE pass the catalogue check that rejects UNKNOWN_ types.
            update(c, "insert into cpq_product(code, cf_values) values (?, cast(? as jsonb))", "EQ_" + S,
                    "{\"CF_PR_V_TYPE_EQUIPEMENT\":[{\"string\":\"" + TYPE + "\"}]}");
        }
        for (String job : List.of("ImportEquipementCSVJob", "ImportFixeCSVJob", "ImportMobileCSVJob", "ImportNumeroDominoCSVJob", "ImportCoupleurCSVJob")) {
            // Each of the five import jobs that importFile targets is posted once before the tests
            // and must answer 200.
            assertEquals(200, send("POST", "/api/rest/jobInstance/" + job, "{}", "application/json", true).statusCode());
        }
    }

    @Test
    void verifierEquipementAnswersWhetherTheEquipmentCanBeAssigned() throws Exception {
        String mac = mac(1);
        equipment(mac, "SN1" + S, "DISPONIBLE");
        assertEquals(200, get("/api/rest/ext/stock/verifierEquipement?identifiant=" + mac).statusCode());
        // The same equipment is found both by its MAC and by its serial number.
        assertEquals(200, get("/api/rest/ext/stock/verifierEquipement?identifiant=SN1" + S).statusCode());
    }

    @Test
    void reserverEquipementReservesItForTheCustomer() throws Exception {
        String mac = mac(2);
        equipment(mac, "SN2" + S, "DISPONIBLE");
        // The product code is sent lowercased, yet the response gives TYPE in its stored case, so
        // type matching ignores case; attributeCode is AT_MAC because the identifier given was a
        // MAC.
        JsonNode reservation = json(get("/api/rest/ext/stock/reserverEquipement?codeProduit=" + TYPE.toLowerCase() + "&identifiant=" + mac + "&noClient=" + CLIENT));
        assertEquals(mac, reservation.get("identifiant").asText());
        assertEquals(TYPE, reservation.get("typeEquipement").asText());
        assertEquals("AT_MAC", reservation.get("attributeCode").asText());
        assertEquals(List.of("RESERVE", CLIENT), row("select etat, no_client from ce_v_stock_equipements where mac = ?", mac));
    }

    @Test
    void reserverNumeroReservesAFreeNumberOfTheRange() throws Exception {
        // Inserting one free fixed number guarantees that PL_TEL has at least one candidate; the
        // endpoint may pick another free number, so the check below uses the number it returned.
        String numero = "01" + DIGITS;
        try (Connection c = db()) {
            update(c, "insert into ce_v_stock_num_tel_fixe(numero, etat) values (?, 'DISPONIBLE')", numero);
        }
        HttpResponse<String> response = get("/api/rest/ext/stock/reserverNumero?gamme=PL_TEL&noClient=" + CLIENT);
        assertEquals(200, response.statusCode(), response.body());
        String reserved = json(response).get("numéro").asText();
        assertEquals(List.of("RESERVE", CLIENT), row("select etat, no_client from ce_v_stock_num_tel_fixe where numero = ?", reserved));
    }

    @Test
    void reservedEquipmentIsNoLongerAvailable() throws Exception {
        String mac = mac(3);
        equipment(mac, "SN3" + S, "DISPONIBLE");
        // another type leaves it in stock
        assertEquals(400, get("/api/rest/ext/stock/reserverEquipement?codeProduit=OTHER&identifiant=" + mac + "&noClient=" + CLIENT).statusCode());
        assertEquals(List.of("DISPONIBLE"), row("select etat from ce_v_stock_equipements where mac = ?", mac));
        // Reserving by serial number reserves the same row that the MAC identifies, so the MAC is
        // no longer assignable afterwards.
        assertEquals(200, get("/api/rest/ext/stock/reserverEquipement?codeProduit=" + TYPE + "&identifiant=SN3" + S + "&noClient=" + CLIENT).statusCode());
        HttpResponse<String> check = get("/api/rest/ext/stock/verifierEquipement?identifiant=" + mac);
        assertEquals(400, check.statusCode());
        assertEquals("L’équipement ne peut pas être affecté.", json(check).get("message").asText());
        HttpResponse<String> again = get("/api/rest/ext/stock/reserverEquipement?codeProduit=" + TYPE + "&identifiant=" + mac + "&noClient=OTHER_" + S);
        // A second client is refused, and the row still holds the first client.
        assertEquals(400, again.statusCode());
        assertEquals(List.of("RESERVE", CLIENT), row("select etat, no_client from ce_v_stock_equipements where mac = ?", mac));
    }

    @Test
    void unknownIdentifierIsRefused() throws Exception {
        assertEquals(400, get("/api/rest/ext/stock/verifierEquipement?identifiant=NONE_" + S).statusCode());
        HttpResponse<String> reserve = get("/api/rest/ext/stock/reserverEquipement?codeProduit=" + TYPE + "&identifiant=NONE_" + S + "&noClient=" + CLIENT);
        assertEquals(400, reserve.statusCode());
        assertTrue(reserve.body().contains("Aucun équipement disponible pour l'identifiant NONE_" + S), reserve.body());
    }

    @Test
    void rangeWithNoFreeNumberIsRefused() throws Exception {
        // the other free mobile numbers are set aside for the call, then given back
        List<Long> free = new ArrayList<>();
        // upper() matches free numbers in any letter case; returning id collects exactly the rows
        // that were hidden, so only those are restored.
        try (Connection c = db(); PreparedStatement hide = c.prepareStatement(
                "update ce_v_stock_num_tel_mobile set etat = 'IT_HIDDEN' where upper(etat) = 'DISPONIBLE' returning id");
             ResultSet rs = hide.executeQuery()) {
            while (rs.next()) {
                free.add(rs.getLong(1));
            }
        }
        try {
            HttpResponse<String> response = get("/api/rest/ext/stock/reserverNumero?gamme=PL_MOBILE&noClient=" + CLIENT);
            assertEquals(400, response.statusCode());
            assertEquals("Aucune ressource numero de telephone mobile disponible", json(response).get("details").asText());
        } finally {
            try (Connection c = db()) {
                for (Long id : free) {
                    update(c, "update ce_v_stock_num_tel_mobile set etat = 'DISPONIBLE' where id = ?", id);
                }
            }
        }
    }

    @Test
    void equipmentImportCreatesUpdatesAndDeletes() throws Exception {
        String mac = mac(4), serial = "SN4" + S;
        JsonNode run = importFile("ImportEquipementCSVJob", "ImportEquipementService", null,
                "ACTION_TYPE;TYPE_EQUIPEMENT;STATUT;ADRESSE_MAC_INTERNET;NUMERO_SERIE;DATE_ATTRIBUTION",
                "C;" + TYPE + ";DISPONIBLE;" + mac + ";;",
                "C;" + TYPE + ";DISPONIBLE;;" + serial + ";05/06/2026",
                "C;" + TYPE + ";DISPONIBLE;" + mac + ";;",
                "C;UNKNOWN_" + S + ";DISPONIBLE;;X" + serial + ";",
                "C;" + TYPE + ";PERDU;;Y" + serial + ";",
                "U;" + TYPE + ";QUARANTAINE;;" + serial + ";",
                "U;" + TYPE + ";QUARANTAINE;;Z" + serial + ";",
                "D;" + TYPE + ";QUARANTAINE;" + mac + ";;",
                "D;" + TYPE + ";QUARANTAINE;;" + serial + ";");
        assertEquals(5, run.get("nbItemsCorrectlyProcessed").asInt(), run.toString());
        String report = run.get("report").asText();
        assertTrue(report.contains("line 4: Cet équipement existe déjà, création impossible"), report);
        assertTrue(report.contains("line 5: Ce type d'équipement n'existe pas dans le catalogue."), report);
        assertTrue(report.contains("line 6: Statut non valide"), report);
        assertTrue(report.contains("line 8: Cet équipement n'existe pas dans le stock, mise à jour impossible"), report);
        // the available one is not deleted; the one in quarantine is
        assertEquals(List.of("DISPONIBLE", TYPE), row("select etat, type_equipement from ce_v_stock_equipements where mac = ?", mac));
        assertNull(row("select etat from ce_v_stock_equipements where no_serie = ?", serial));
        // last_import_batch_id links the MAC row to an execution of ImportEquipementCSVJob, so the
        // import records which run last touched it.
        assertEquals(List.of("1"), row("select count(*) from ce_v_stock_equipements e join job_execution je on je.id = e.last_import_batch_id"
                + " join cyberix_job_instance ji on ji.id = je.job_instance_id where e.mac = ? and ji.code = 'ImportEquipementCSVJob'", mac));
    }

    @Test
    void phoneImportCreatesUpdatesAndDeletesFixedAndMobileNumbers() throws Exception {
        String free = "02" + DIGITS, ported = "03" + DIGITS, mobile = "06" + DIGITS;
        JsonNode run = importFile("ImportFixeCSVJob", "ImportPhoneService", true,
                "ACTION_TYPE;NUMERO;STATUT;DATE_ATTRIBUTION;DATE_CLOTURE;DATE_ACTIVATION",
                "C;" + free + ";DISPONIBLE;;;",
                "C;" + ported + ";PORT_IN_ACTIVE;;;",
                "C;" + ported + ";PORT_IN_ACTIVE;01/02/2026;;03/02/2026",
                "C;" + mobile + ";DISPONIBLE;;;",
                "D;" + free + ";QUARANTAINE;;;",
                "U;" + ported + ";QUARANTAINE;;31/12/2026;",
                "D;" + ported + ";QUARANTAINE;;;");
        assertEquals(5, run.get("nbItemsCorrectlyProcessed").asInt(), run.toString());
        assertTrue(run.get("report").asText().contains("line 3: Date d'activation obligatoire lors de la portabilité"), run.toString());
        assertTrue(run.get("report").asText().contains("line 5: Numéro fixe non valide"), run.toString());
        assertEquals(List.of("DISPONIBLE"), row("select etat from ce_v_stock_num_tel_fixe where numero = ?", free));
        assertNull(row("select etat from ce_v_stock_num_tel_fixe where numero = ?", ported));

        // The 06 number refused as fixed is accepted by the mobile import; the update to
        // DISPONIBLE then sets an allocation date.
        run = importFile("ImportMobileCSVJob", "ImportPhoneService", false,
                "ACTION_TYPE;NUMERO;STATUT;DATE_ATTRIBUTION;DATE_CLOTURE;DATE_ACTIVATION",
                "C;" + mobile + ";PORT_IN_ACTIVE;;;03/02/2026",
                "U;" + mobile + ";DISPONIBLE;01/03/2026;;");
        assertEquals(2, run.get("nbItemsCorrectlyProcessed").asInt(), run.toString());
        // After the update, the activation date from the create is kept while is_portability reads
        // 0.
        assertEquals(List.of("DISPONIBLE", "2026-03-01", "2026-02-03", "0"), row(
                "select etat, allocation_date, activation_date, is_portability from ce_v_stock_num_tel_mobile where numero = ?", mobile));
    }

    @Test
    void dominoImportCreatesUpdatesAndDeletes() throws Exception {
        // Domino numbers are fourteen digits: "11", the eight of DIGITS, then four more.
        String kept = "11" + DIGITS + "0000", gone = "11" + DIGITS + "0001";
        JsonNode run = importFile("ImportNumeroDominoCSVJob", "ImportNumeroDominoService", null, "ACTION_TYPE;NUMERO;STATUT",
                "C;" + kept + ";DISPONIBLE", "C;" + gone + ";DISPONIBLE", "C;" + kept + ";DISPONIBLE", "C;123;DISPONIBLE",
                "U;" + gone + ";QUARANTAINE", "D;" + kept + ";QUARANTAINE", "D;" + gone + ";QUARANTAINE", "D;" + gone + ";QUARANTAINE");
        assertEquals(List.of("line 4: Le numéro " + kept + " existe déjà, création impossible", "line 5: Numéro 4G non valide",
                "line 9: Ce numéro n'existe pas dans le stock, suppression impossible"), run.get("report").asText().lines().toList());
        assertEquals(List.of("DISPONIBLE"), row("select etat from ce_v_stock_num_tel_domino where numero = ?", kept));
        assertNull(row("select etat from ce_v_stock_num_tel_domino where numero = ?", gone));
    }

    @Test
    void importsTakeStatesInAnyCaseAndRefuseADuplicateSerialOrAMissingNumber() throws Exception {
        String mac = mac(5), serial = "SN5" + S, mobile = "07" + DIGITS;
        JsonNode run = importFile("ImportEquipementCSVJob", "ImportEquipementService", null,
                "ACTION_TYPE;TYPE_EQUIPEMENT;STATUT;ADRESSE_MAC_INTERNET;NUMERO_SERIE;DATE_ATTRIBUTION",
                "C;" + TYPE + ";quarantaine;" + mac + ";" + serial + ";",
                "C;" + TYPE + ";DISPONIBLE;" + mac(6) + ";" + serial + ";",
                "D;" + TYPE + ";QUARANTAINE;" + mac + ";;");
        assertEquals(List.of("line 3: Cet équipement existe déjà, création impossible"), run.get("report").asText().lines().toList());
        assertNull(row("select etat from ce_v_stock_equipements where no_serie = ?", serial));
        run = importFile("ImportMobileCSVJob", "ImportPhoneService", false, "ACTION_TYPE;NUMERO;STATUT;DATE_ATTRIBUTION;DATE_CLOTURE;DATE_ACTIVATION",
                "C;" + mobile + ";port_in_active;;;03/02/2026");
        // Lowercase port_in_active is still recognised as portability, so is_portability is set to
        // 1.
        assertEquals(1, run.get("nbItemsCorrectlyProcessed").asInt(), run.toString());
        assertEquals(List.of("1"), row("select is_portability from ce_v_stock_num_tel_mobile where numero = ?", mobile));
        // An empty number is refused as invalid rather than skipped.
        run = importFile("ImportNumeroDominoCSVJob", "ImportNumeroDominoService", null, "ACTION_TYPE;NUMERO;STATUT", "C;;DISPONIBLE");
        assertEquals(List.of("line 2: Numéro 4G non valide"), run.get("report").asText().lines().toList());
    }

    @Test
    void coupleurImportCreatesSlotsOnly() throws Exception {
        // Derived from DIGITS and S: DIGITS "00000123" gives "FI-00123-" followed by the last four
        // characters of S.
        String sro = "FI-" + DIGITS.substring(3) + "-" + S.substring(S.length() - 4);
        JsonNode run = importFile("ImportCoupleurCSVJob", "ImportCoupleurService", null, "ACTION_TYPE;SRO;BAIE;COUPLEUR;SLOT;STATUT;NO_CLIENT",
                "C;" + sro + ";B1;5;C07;DISPONIBLE;", "C;" + sro + ";B1;5;C07;DISPONIBLE;", "U;" + sro + ";B1;5;C08;DISPONIBLE;",
                "C;" + sro + ";B1;5;C17;DISPONIBLE;");
        assertEquals(List.of("line 3: Ce slot existe déjà, création impossible", "line 4: Type d'action non valide",
                "line 5: Numéro de slot non valide"), run.get("report").asText().lines().toList());
        assertEquals(List.of("CP" + sro + "_05", "DISPONIBLE", "B1"), row("select coupleur, etat, baie from ce_v_stock_coupleurs where sro = ?", sro));
    }

    /** The host's import of a stock file: the handler is called once per line, with the import job running. */
    private static JsonNode importFile(String job, String handler, Boolean fixe, String... lines) throws Exception {
        HttpResponse<String> response = send("POST", "/api/rest/stockImport/" + job + "?handler=" + handler + (fixe == null ? "" : "&fixe=" + fixe),
                String.join("\n", lines), "text/plain", true);
        assertEquals(200, response.statusCode(), response.body());
        JsonNode run = json(response);
        // Every caller needs a completed run; per-line failures appear in report and
        // nbItemsCorrectlyProcessed, not in the status.
        assertEquals("COMPLETED", run.get("status").asText());
        return run;
    }

    private static String mac(int n) {
        // (N * 10 + n) is masked to 40 bits and printed as ten hex digits, then split into pairs
        // after a fixed "0A" octet: 0x1234567890 gives "0A:12:34:56:78:90". Different n in one run
        // therefore never collide.
        String hex = String.format("%010X", (N * 10 + n) & 0xFFFFFFFFFFL);
        return "0A:" + String.join(":", hex.split("(?<=\\G..)"));
    }

    private static void equipment(String mac, String serial, String etat) throws Exception {
        try (Connection c = db()) {
            // Seeds equipment of TYPE straight into the table, bypassing the import rules.
            update(c, "insert into ce_v_stock_equipements(type_equipement, etat, mac, no_serie) values (?, ?, ?, ?)", TYPE, etat, mac, serial);
        }
    }

    /** The first row of the query as texts, or null without a row. */
    private static List<String> row(String sql, Object... values) throws Exception {
        try (Connection c = db(); PreparedStatement statement = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // Values are bound by position, so the SQL's placeholders must match values in
                // order.
                statement.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                // Returning null here is what the assertNull checks rely on to prove a row was
                // deleted.
                if (!rs.next()) {
                    return null;
                }
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // Every column is read as text, so counts and flags compare as "1" or "0" and
                    // dates in ISO form.
                    row.add(rs.getString(i));
                }
                return row;
            }
        }
    }

    private static void update(Connection c, String sql, Object... values) throws Exception {
        // Runs on the caller's connection so several inserts can share one; only the statement is
        // closed here.
        try (PreparedStatement statement = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }
}
