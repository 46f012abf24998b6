/*
 * Integration tests for the order-file endpoint. Each test seeds a user account with one
 * subscription, and sometimes appointment calls, straight into the database over JDBC. It then
 * requests the CSV for an operator over HTTP and checks the response, the archived copy and the
 * operator's SFTP folder on disk. A cleanup runs once before all tests and clears prefixed rows
 * from three tables and prefixed files from three folders, so each test uses its own account codes
 * instead of relying on test order. The prod test switches app.env and redeploys, then restores
 * local in finally; the other tests expect local, where only archiving happens.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Order file (prise de commande): the one-row CSV built from the customer, its subscription, access and
 * appointment, archived locally, and deposited on the operator's SFTP (the SFTP stand-in) only in prod.
 */
class PriseCmdIT extends ItSupport {

    /**
     * Every seeded code and every expected file name holds this prefix, which is what lets
     * removeEarlierRuns find leftovers with LIKE and by file name.
     */
    private static final String PREFIX = "PCMDIT";
    /**
     * Folders under the server's data directory: the local archive every built CSV is written to,
     * and the two operators' SFTP inbound folders as they appear on this disk.
     */
    private static final Path ARCHIVE = serverData().resolve("cyberixdata/default/prise-commande");
    private static final Path ORANGE_SFTP = serverData().resolve("sftp/orange/in");
    private static final Path ALTITUDE_SFTP = serverData().resolve("sftp/altitude/commandes");

    @BeforeAll
    static void removeEarlierRuns() throws Exception {
        try (Connection db = db(); Statement sql = db.createStatement()) {
            // Subscriptions are deleted before accounts because subscription rows point at
            // accounts through user_account_id.
            sql.executeUpdate("delete from billing_subscription where code like '" + PREFIX + "%'");
            sql.executeUpdate("delete from ce_v_appels where cf_ce_v_no_client like '" + PREFIX + "%'");
            sql.executeUpdate("delete from billing_user_account where code like '" + PREFIX + "%'");
        }
        // Only files whose name holds the prefix are removed, so other files in these folders
        // survive; a folder that does not exist yet is skipped.
        for (Path folder : List.of(ARCHIVE, ORANGE_SFTP, ALTITUDE_SFTP)) {
            if (Files.isDirectory(folder)) {
                try (Stream<Path> files = Files.list(folder)) {
                    // toList() collects the listing before any delete, so files are not removed
                    // while the directory stream is still being read.
                    for (Path file : files.filter(f -> f.getFileName().toString().contains(PREFIX)).toList()) {
                        Files.delete(file);
                    }
                }
            }
        }
    }

    @Test
    void eachOperatorsOrderIsBuiltAndArchivedButNotDepositedOutsideProd() throws Exception {
        customer("PCMDIT_OR", "FTTH-GPON", "PTO-OR-1");
        // Two appointment calls for one client: the test expects only the EN_COURS call's slot in
        // IdRdv, and the ANNULE one is passed over.
        appointment("PCMDIT_OR", "EN_COURS", "CRN-PCMDIT-42");
        appointment("PCMDIT_OR", "ANNULE", "CRN-PCMDIT-OLD");
        HttpResponse<String> orange = csv("orange", "PCMDIT_OR");
        assertEquals(200, orange.statusCode(), orange.body());
        Map<String, String> row = cells(orange.body());
        assertEquals("PCMDIT_OR_SUB", row.get("ReferenceCommandePriseInterneOC"));
        assertEquals("CRN-PCMDIT-42", row.get("IdRdv"));
        // The seeded address '12 bis rue de la Gare' must come back split into number, complement
        // and street name, next to the city and zip.
        assertEquals("12|bis|rue de la Gare|Paris|75001", String.join("|", row.get("NumeroVoieImmeuble"),
                row.get("ComplementNumeroVoieImmeuble"), row.get("LibelleVoieImmeuble"), row.get("CommuneImmeuble"), row.get("CodePostalImmeuble")));
        // SRO, PTO and building code come from the custom fields; technology FTTH-GPON must give
        // offer ACCES_FTTH and domain FTTH, and TypeRacco and PriseExistante are expected as OI
        // and O.
        assertEquals("SRO-PCMDIT|PTO-OR-1|IMB-PCMDIT|ACCES_FTTH|FTTH|OI|O", String.join("|", row.get("ReferencePm"), row.get("ReferencePrise"),
                row.get("IdentifiantImmeuble"), row.get("OffreAccesCommandee"), row.get("DomaineCommande"), row.get("TypeRacco"), row.get("PriseExistante")));
        assertEquals("Dupont|Jean|0612345678|jean.dupont@example.org", String.join("|", row.get("NomClient"), row.get("PrenomClient"),
                row.get("ContactClient1"), row.get("ContactClient2")));
        String name = fileName("PCMDIT_OR_SUB");
        assertEquals("attachment; filename=\"" + name + "\"", orange.headers().firstValue("Content-Disposition").orElse(null));
        // Outside prod the request still succeeds, and the X-SFTP-Message header explains why the
        // deposit was skipped.
        assertEquals("Transfert du CSV impossible : aucun environnement equivalent chez l'operateur Orange pour local.",
                orange.headers().firstValue("X-SFTP-Message").orElse(null));
        // The archived file must hold exactly the response body, and nothing may appear in the
        // SFTP folder.
        assertEquals(orange.body(), Files.readString(ARCHIVE.resolve(name)));
        assertFalse(Files.exists(ORANGE_SFTP.resolve(name)));

        customer("PCMDIT_AL", "FTTH", "PTO-AL-1");
        HttpResponse<String> altitude = csv("altitude", "PCMDIT_AL");
        assertEquals(200, altitude.statusCode(), altitude.body());
        // With no appointment call IdRdv is an empty cell, not an absent one, because cells() maps
        // every header.
        assertEquals("", cells(altitude.body()).get("IdRdv"));
        assertTrue(altitude.headers().firstValue("X-SFTP-Message").orElse("").contains("l'operateur Altitude pour local"));
        assertEquals(altitude.body(), Files.readString(ARCHIVE.resolve(fileName("PCMDIT_AL_SUB"))));
        assertFalse(Files.exists(ALTITUDE_SFTP.resolve(fileName("PCMDIT_AL_SUB"))));
    }

    @Test
    void inProdTheOrderLandsOnTheOperatorsSftpAndAFailedDepositIsA502() throws Exception {
        // Three accounts give three distinct file names: one per operator deposit, plus one for
        // the failing case.
        customer("PCMDIT_PO", "FTTH", "PTO-PO-1");
        customer("PCMDIT_PA", "FTTH", "PTO-PA-1");
        customer("PCMDIT_PF", "FTTH", "PTO-PF-1");
        // the target already on the SFTP: the deposit must fail and leave it as it was
        Files.writeString(ORANGE_SFTP.resolve(fileName("PCMDIT_PF_SUB")), "older deposit");
        // appEnv redeploys, so every request after it runs in prod; finally switches back even
        // when an assertion fails, because later tests expect local.
        appEnv("prod");
        try {
            HttpResponse<String> deposited = csv("orange", "PCMDIT_PO");
            assertEquals(200, deposited.statusCode(), deposited.body());
            // A successful deposit sends no X-SFTP-Message header, and the same body lands both on
            // the SFTP folder and in the archive.
            assertNull(deposited.headers().firstValue("X-SFTP-Message").orElse(null));
            assertEquals(deposited.body(), Files.readString(ORANGE_SFTP.resolve(fileName("PCMDIT_PO_SUB"))));
            assertEquals(deposited.body(), Files.readString(ARCHIVE.resolve(fileName("PCMDIT_PO_SUB"))));

            HttpResponse<String> altitudeDeposited = csv("altitude", "PCMDIT_PA");
            assertEquals(200, altitudeDeposited.statusCode(), altitudeDeposited.body());
            assertEquals(altitudeDeposited.body(), Files.readString(ALTITUDE_SFTP.resolve(fileName("PCMDIT_PA_SUB"))));

            HttpResponse<String> failed = csv("orange", "PCMDIT_PF");
            assertEquals(502, failed.statusCode(), failed.body());
            // A failed deposit answers 502 with a JSON body: status FAILED, the remote path under
            // the SFTP root, and the local archive path, which must still hold the order.
            JsonNode result = json(failed);
            assertEquals("FAILED", result.get("status").asText());
            assertEquals("/in/" + fileName("PCMDIT_PF_SUB"), result.get("remotePath").asText());
            assertTrue(Files.readString(Path.of(result.get("localArchivePath").asText())).contains("PTO-PF-1"), "archive kept");
            // The remote file written before the request must be untouched.
            assertEquals("older deposit", Files.readString(ORANGE_SFTP.resolve(fileName("PCMDIT_PF_SUB"))));
        } finally {
            appEnv("local");
        }
    }

    @Test
    void invalidOrdersAndRequestsAreRefusedBeforeAnyArchive() throws Exception {
        // FTTE needs fields that nothing fills from the customer: the validator lists every missing one
        customer("PCMDIT_FE", "FTTE", "PTO-FE-1");
        HttpResponse<String> ftte = csv("orange", "PCMDIT_FE");
        assertEquals(400, ftte.statusCode(), ftte.body());
        assertEquals("true", ftte.headers().firstValue("validation-exception").orElse(null));
        String details = json(ftte).get("details").asText();
        assertTrue(details.startsWith("Ligne 2 — "), details);
        for (String field : List.of("TypeCommande", "PointDeLivraison", "TypePrise", "InterlocuteurClientTechniqueNom")) {
            assertTrue(details.contains("champ '" + field + "' : champ obligatoire manquant"), details);
        }

        // A null technology leaves CF_UA_V_TECHNOLOGIE out of the custom fields, so the two
        // columns derived from it are reported missing.
        customer("PCMDIT_NT", null, "PTO-NT-1");
        HttpResponse<String> noTechnology = csv("altitude", "PCMDIT_NT");
        assertEquals(400, noTechnology.statusCode(), noTechnology.body());
        String missing = json(noTechnology).get("details").asText();
        assertTrue(missing.contains("champ 'OffreAccesCommandee'") && missing.contains("champ 'DomaineCommande'"), missing);
        // Neither refused order may leave an archive, so validation must run before archiving; the
        // folder may not exist if nothing was archived yet.
        try (Stream<Path> files = Files.isDirectory(ARCHIVE) ? Files.list(ARCHIVE) : Stream.empty()) {
            assertTrue(files.noneMatch(f -> f.toString().contains("PCMDIT_FE") || f.toString().contains("PCMDIT_NT")));
        }

        // A missing userAccountCode gives 400 and an unknown account gives 404; the operator
        // segment is case-sensitive, so 'Orange' gives 400 even for an existing account.
        assertEquals(400, get("/api/rest/ext/prise-commande/orange/csv").statusCode());
        assertEquals(404, csv("orange", "PCMDIT_NOBODY").statusCode());
        assertEquals(400, csv("Orange", "PCMDIT_FE").statusCode());
    }

    @Test
    void aSecondOrderUnderTheSameNameWithOtherContentIsAConflict() throws Exception {
        customer("PCMDIT_CF", "FTTH", "PTO-CF-1");
        HttpResponse<String> first = csv("orange", "PCMDIT_CF");
        assertEquals(200, first.statusCode(), first.body());
        // A new PTO changes the CSV content but not its file name (same subscription, same day),
        // so the second request must get 409 and the first archive must stay.
        try (Connection db = db(); PreparedStatement sql = db.prepareStatement("update billing_user_account set cf_values = ?::jsonb where code = ?")) {
            sql.setString(1, customFields("FTTH", "PTO-CF-2"));
            sql.setString(2, "PCMDIT_CF");
            sql.executeUpdate();
        }
        HttpResponse<String> second = csv("orange", "PCMDIT_CF");
        assertEquals(409, second.statusCode(), second.body());
        assertEquals(first.body(), Files.readString(ARCHIVE.resolve(fileName("PCMDIT_CF_SUB"))));
    }

    private static HttpResponse<String> csv(String operator, String account) throws Exception {
        return get("/api/rest/ext/prise-commande/" + operator + "/csv?userAccountCode=" + account);
    }

    /** The name the seeded pattern V20_{date}_{referenceCommande}.csv gives (Paris date). */
    private static String fileName(String subscription) {
        // BASIC_ISO_DATE writes the day as eight digits, yyyyMMdd, so the name is the fixed
        // prefix, that date, an underscore, the subscription code and .csv.
        return "FTEL_VIAL_CMD_ACCES_V20_" + LocalDate.now(ZoneId.of("Europe/Paris")).format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + subscription + ".csv";
    }

    /** The cells of the data line by header, once the file's form is checked: UTF-8 BOM, header and one line, each ending in CRLF. */
    private static Map<String, String> cells(String body) {
        // The BOM is the single char U+FEFF, which is why substring(1) strips it; splitting on
        // CRLF with limit -1 keeps the trailing empty piece, so exactly three pieces means header,
        // one data line and a final CRLF.
        assertTrue(body.startsWith("\uFEFFReferenceCommandePriseInterneOC;"), body);
        String[] lines = body.substring(1).split("\r\n", -1);
        assertEquals(3, lines.length, body);
        assertEquals("", lines[2]);
        // Limit -1 keeps trailing empty cells, so an empty last column still counts when header
        // and value counts are compared.
        String[] headers = lines[0].split(";", -1);
        String[] values = lines[1].split(";", -1);
        assertEquals(headers.length, values.length, body);
        Map<String, String> cells = new LinkedHashMap<>();
        for (int i = 0; i < headers.length; i++) {
            cells.put(headers[i], values[i]);
        }
        return cells;
    }

    /** A user account (name, address, contacts, access custom fields) with one subscription <code>_SUB. */
    private static void customer(String code, String technology, String pto) throws Exception {
        // One statement inserts a title and a billing account in CTEs, then the user account that
        // references both, and returns its id; the subscription insert needs that id, so the query
        // runs first.
        try (Connection db = db();
                PreparedStatement account = db.prepareStatement("with t as (insert into adm_title(code, description) values ('PCMDIT_T', 'Monsieur') returning id), "
                        + "b as (insert into billing_billing_account(code) values ('PCMDIT_BA') returning id) "
                        + "insert into billing_user_account (code, cf_values, address_1, city, zip_code, first_name, last_name, mobile, email, "
                        + "title_id, billing_account_id) select ?, ?::jsonb, '12 bis rue de la Gare', 'Paris', '75001', 'Jean', 'Dupont', "
                        + "'0612345678', 'jean.dupont@example.org', t.id, b.id from t, b returning id");
                PreparedStatement subscription = db.prepareStatement("insert into billing_subscription (code, status, user_account_id) values (?, 'ACTIVE', ?)")) {
            account.setString(1, code);
            account.setString(2, customFields(technology, pto));
            try (ResultSet id = account.executeQuery()) {
                // The select from t and b yields one row, as each CTE inserts one row, so next()
                // is not checked.
                id.next();
                subscription.setString(1, code + "_SUB");
                subscription.setLong(2, id.getLong(1));
            }
            subscription.executeUpdate();
        }
    }

    private static String customFields(String technology, String pto) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        if (technology != null) {
            values.put("CF_UA_V_TECHNOLOGIE", technology);
        }
        values.put("CF_UA_V_SRO", "SRO-PCMDIT");
        values.put("CF_UA_V_PTO", pto);
        values.put("CF_UA_V_CODE_IMMEUBLE", "IMB-PCMDIT");
        Map<String, Object> fields = new LinkedHashMap<>();
        // Each field is stored as a list holding one object keyed "string", e.g. CF_UA_V_PTO
        // becomes [{"string":"PTO-OR-1"}]; LinkedHashMap keeps insertion order in the JSON.
        values.forEach((code, value) -> fields.put(code, List.of(Map.of("string", value))));
        return MAPPER.writeValueAsString(fields);
    }

    /** An ACBIS appointment call (RDV) of the client, holding its slot id. */
    private static void appointment(String client, String status, String slot) throws Exception {
        try (Connection db = db(); PreparedStatement sql = db.prepareStatement("insert into ce_v_appels (cf_ce_v_no_client, cf_ce_v_categorie, "
                + "cf_ce_v_statut, cf_ce_v_id_creneau_rdv, cf_ce_v_created) values (?, 'RDV', ?, ?, now())")) {
            // The client number is given the account code, the same code the test then orders for.
            sql.setString(1, client);
            sql.setString(2, status);
            sql.setString(3, slot);
            sql.executeUpdate();
        }
    }

    /**
     * Switches app.env through the server's management API; the code reads it once, when its client settings
     * start, so the deployment is redeployed after the switch.
     */
    private static void appEnv(String environment) throws Exception {
        // it.serverHome overrides the server install folder; the controller port is 9990 plus
        // it.portOffset, so a server started with a port offset is still reached.
        Path cli = Path.of(System.getProperty("it.serverHome", "target/wildfly-39.0.1.Final"), "bin", "jboss-cli.sh");
        // One CLI call writes the property and then redeploys the war, so the new value is read
        // when the deployment starts again.
        Process process = new ProcessBuilder(cli.toString(), "-c", "--controller=localhost:" + (9990 + Integer.getInteger("it.portOffset", 0)),
                "--commands=/system-property=app.env:write-attribute(name=value,value=" + environment + "),/deployment=dornedor-ext.war:redeploy")
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot block the process; the output
        // is also the assertion message when the exit code is not 0.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
    }
}
