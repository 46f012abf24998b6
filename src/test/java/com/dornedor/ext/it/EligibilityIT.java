/*
 * Exercises the eligibility REST endpoints over HTTP: the address search and the top
 * geographic-site query. The tests check which network answers, the order and fields of the
 * accesses it returns, and the 400 answers for missing input. hostData runs once before all tests
 * and seeds what the server reads: the RESEAU tag type, two tags whose names are the provider
 * labels expected in responses, and three user accounts whose PTO custom field and subscription
 * status drive the currentCustomer column. The tests only read that shared seed; sites, texts and
 * encode build queries and flatten JSON arrays into per-field lists for comparison.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Address autocomplete (GeoPF stand-in) and the FTTH accesses at an address: Orange eligibility (with its OAuth2
 * token) first, then the Altitude SOAP service, on the stand-ins' data. The host holds the RESEAU tags of the two
 * operators of that data (OIELIG1, OIELIG2) and the user accounts that carry a PTO.
 */
class EligibilityIT extends ItSupport {

    private static final String BASE = "/api/rest/ext/eligibilite";
    /**
     * Responses carry the tag name, not its code, in "provider", so comparing against these two
     * constants shows which of OIELIG1 and OIELIG2 the server matched.
     */
    private static final String ORANGE_NETWORK = "Réseau fibre un";
    private static final String ALTITUDE_NETWORK = "Réseau fibre deux";

    @BeforeAll
    static void hostData() throws Exception {
        // With the JDBC default of auto-commit, each statement below is visible to the server as
        // soon as it runs, before any test sends a request.
        try (Connection db = db(); Statement st = db.createStatement()) {
            // Insert-if-absent keeps the type idempotent across runs; the tag inserts take
            // min(id), so they still get a single id if more than one RESEAU row exists.
            st.executeUpdate("insert into cpq_tag_type(code) select 'RESEAU' where not exists (select 1 from cpq_tag_type where code = 'RESEAU')");
            // Deleting and reinserting the two tags, rather than skipping existing ones, leaves
            // one row per code carrying the current names on every run.
            st.executeUpdate("delete from cpq_tag where code in ('OIELIG1', 'OIELIG2')");
            st.executeUpdate("insert into cpq_tag(code, name, tag_type_id) select 'OIELIG1', '" + ORANGE_NETWORK + "', min(id) from cpq_tag_type where code = 'RESEAU'");
            st.executeUpdate("insert into cpq_tag(code, name, tag_type_id) select 'OIELIG2', '" + ALTITUDE_NETWORK + "', min(id) from cpq_tag_type where code = 'RESEAU'");
            // Subscriptions are removed before the accounts they point to, and both are matched by
            // the ELIGIT_ prefix so only this class's rows are cleared.
            st.executeUpdate("delete from billing_subscription where code like 'ELIGIT_%'");
            st.executeUpdate("delete from billing_user_account where code like 'ELIGIT_%'");
            // One active account, one terminated account and one active account known only by its
            // description; FI-1001-0003, which the Paris address also returns, is given no account
            // so that access shows the "Inconnu" case.
            account(db, "ELIGIT_UA1", "Jeanne", "Martin", null, "FI-1001-0001", "ACTIVE");
            account(db, "ELIGIT_UA2", "Paul", "Durand", null, "FI-1001-0002", "RESILIATED");
            account(db, "ELIGIT_UA3", null, null, "SCI Les Pins", "AL-3100-0001", "ACTIVE");
        }
    }

    @Test
    void addressAutocompleteAnswersGeoPfAddresses() throws Exception {
        HttpResponse<String> response = get(BASE + "/addresses/geopf?q=" + encode("12 rue des lilas"));
        assertEquals(200, response.statusCode(), response.body());
        JsonNode results = json(response);
        // List equality checks the three formatted addresses and also their order.
        assertEquals(List.of("12 Rue des Lilas 75019 Paris", "12bis Rue des Lilas 75019 Paris", "12 Rue des Lilas 69003 Lyon"),
                texts(results, "formattedPostalAddress"));
        JsonNode first = results.get(0);
        // The reference is built from the INSEE code, the RIVOLI code and the zero-padded number
        // that the next asserts read separately.
        assertEquals("75119_5634_00012", first.get("banRef").asText());
        assertEquals("75119", first.get("inseeCode").asText());
        assertEquals("5634", first.get("rivoliCode").asText());
        assertEquals("12", first.get("streetNr").asText());
        // The coordinate is compared as text, so the exact decimal rendering is part of the check.
        assertEquals("654321.5", first.get("xCoordinate").asText());
        assertEquals("RGF93", first.get("projectionType").asText());
        // The "12bis" hit carries the suffix as "B".
        assertEquals("B", results.get(1).get("streetNrSuffix").asText());
    }

    @Test
    void geographicSiteTopAnswersTheAccessesAtAnAddress() throws Exception {
        // Only INSEE, RIVOLI and the number are given; the first provider's tag name is expected,
        // with four accesses.
        JsonNode paris = sites("inseeCode=75119&rivoliCode=5634&streetNr=12");
        assertEquals(ORANGE_NETWORK, paris.get("provider").asText());
        // Arrays.asList is used because List.of rejects nulls, and the third access has no PTO.
        assertEquals(Arrays.asList("FI-1001-0001", "FI-1001-0002", null, "FI-1001-0003"), texts(paris.get("accesses"), "pto"));
        // distinct collapses the per-access building codes, so a single element shows all four
        // accesses share one building.
        assertEquals(List.of("IMB/75119/X/00A1"), texts(paris.get("accesses"), "codeImmeuble").stream().distinct().toList());
    }

    @Test
    void geoPfRetriesWithoutTheHouseNumberType() throws Exception {
        // The hits shown differ from the "12" search only in number, and both carry streetNr 40.
        JsonNode results = json(get(BASE + "/addresses/geopf?q=" + encode("40 rue des lilas")));
        assertEquals(List.of("40 Rue des Lilas 75019 Paris", "40 Rue des Lilas 69003 Lyon"), texts(results, "formattedPostalAddress"));
        assertEquals(List.of("40", "40"), texts(results, "streetNr"));
        // An unknown street gives an empty JSON array; the status is not checked on this call.
        assertEquals(0, json(get(BASE + "/addresses/geopf?q=" + encode("rue inconnue"))).size());
    }

    @Test
    void orangeSearchTiersThenAltitudeFallback() throws Exception {
        // Orange: the street is resolved through Orange's street repository (no RIVOLI code given)
        JsonNode nantes = sites("postcode=44000&inseeCode=44109&streetNr=5&streetName=" + encode("Rue de l'Église"));
        // No RIVOLI code is sent here, only postcode, INSEE, number and street name.
        assertEquals(ORANGE_NETWORK, nantes.get("provider").asText());
        // Two accesses are expected, the second without PTO.
        assertEquals(Arrays.asList("FI-2001-0001", null), texts(nantes.get("accesses"), "pto"));
        // Orange knows no site there: Altitude by RIVOLI
        JsonNode bordeaux = sites("inseeCode=33063&rivoliCode=1234&streetNr=8");
        assertEquals(ALTITUDE_NETWORK, bordeaux.get("provider").asText());
        // Five accesses are expected, one of them without a line, as the normaliser test below
        // details.
        assertEquals(5, bordeaux.get("accesses").size());
        // Orange's operator there is no RESEAU tag of the host: Altitude answers
        JsonNode rennes = sites("inseeCode=35238&rivoliCode=0777&streetNr=3");
        // The second network answers here, so the first provider's result was set aside.
        assertEquals(ALTITUDE_NETWORK, rennes.get("provider").asText());
        assertEquals(List.of("AL-3500-0001", "AL-3500-0002"), texts(rennes.get("accesses"), "pto"));
        // BAN reference unknown to both: Altitude's streets, then the buildings of the street number, one structure each
        JsonNode toulouse = sites("banRef=31555_9999_00021&postcode=31000&inseeCode=31555&streetNr=21&streetName=" + encode("Allée des Pins"));
        // The BAN reference is unknown, so the street name and number lead to two buildings.
        assertEquals(ALTITUDE_NETWORK, toulouse.get("provider").asText());
        assertEquals(List.of("AL-3100-0001", "AL-3100-0002"), texts(toulouse.get("accesses"), "pto"));
        // Each access comes from a different building, in building order.
        assertEquals(List.of("IMB/31555/S/0021A", "IMB/31555/S/0021B"), texts(toulouse.get("accesses"), "codeImmeuble"));
        // the page is taken over the street's buildings together
        JsonNode second = sites("offset=1&limit=1&banRef=31555_9999_00021&postcode=31000&inseeCode=31555&streetNr=21&streetName=" + encode("Allée des Pins"));
        assertEquals(List.of("AL-3100-0002"), texts(second.get("accesses"), "pto"));
    }

    @Test
    void normaliserMergesSortsAndMapsStatuses() throws Exception {
        // Orange: PTO rows and the site's sub-address without PTO, floors in numeric order, NRO from the PM of the SRO
        JsonNode paris = sites("banRef=75119_5634_00012").get("accesses");
        // Floors are sorted as numbers: "10" comes after "2", where a text sort would put it
        // before "2".
        assertEquals(List.of("0", "1", "2", "10"), texts(paris, "floor"));
        assertEquals(List.of("En service", "Commercialisable", "Gel commercial", "En service"), texts(paris, "status"));
        // The third access, which has no PTO, also has no NRO.
        assertEquals(Arrays.asList("NRO-75-01", "NRO-75-01", null, "NRO-75-02"), texts(paris, "codeNro"));
        // The apartments follow the same floor order as the floors above.
        assertEquals(Arrays.asList("01", "11", "21", "101"), texts(paris, "apartment"));
        // Altitude: line statuses (broken wins over active), a floor without line, buildings and apartments in order
        JsonNode bordeaux = sites("inseeCode=33063&rivoliCode=1234&streetNr=8").get("accesses");
        // The null at the fourth position is the floor without a line; it is listed among the
        // building's other rows.
        assertEquals(Arrays.asList("AL-3300-0001", "AL-3300-0002", "AL-3300-0003", null, "AL-3300-0004"), texts(bordeaux, "pto"));
        // The fourth access, the floor without a line, is "Commercialisable"; the third, whose
        // line is both broken and active, shows the broken status.
        assertEquals(List.of("En service", "Libre", "Gel commercial", "Commercialisable", "Non raccordé"), texts(bordeaux, "status"));
        assertEquals(List.of("BAT A", "BAT A", "BAT A", "BAT A", "BAT B"), texts(bordeaux, "building"));
        // "_NA_" is passed through as the staircase of the second building.
        assertEquals(List.of("ESC1", "ESC1", "ESC1", "ESC1", "_NA_"), texts(bordeaux, "staircase"));
        assertEquals(List.of("SRO-33-001", "SRO-33-001", "SRO-33-001", "SRO-33-001", "SRO-33-002"), texts(bordeaux, "codeSro"));
    }

    @Test
    void currentCustomerComesFromTheActiveAccountOfThePto() throws Exception {
        // an active account's name; a terminated account is no customer; a line in service without account is "Inconnu"
        JsonNode paris = sites("inseeCode=75119&rivoliCode=5634&streetNr=12").get("accesses");
        // By position: the first PTO belongs to the ACTIVE account ELIGIT_UA1, so its names are
        // joined; FI-1001-0002 has only a RESILIATED subscription and gives null; the third access
        // has no PTO; FI-1001-0003 is in service with no account, so it gives "Inconnu".
        assertEquals(Arrays.asList("Jeanne Martin", null, null, "Inconnu"), texts(paris, "currentCustomer"));
        // an account without name is shown by its description
        JsonNode toulouse = sites("banRef=31555_9999_00021&postcode=31000&inseeCode=31555&streetNr=21&streetName=" + encode("Allée des Pins"));
        // ELIGIT_UA3 has null first and last names and an ACTIVE subscription, so its description
        // is shown; AL-3100-0002 has no account and gives null.
        assertEquals(Arrays.asList("SCI Les Pins", null), texts(toulouse.get("accesses"), "currentCustomer"));
    }

    @Test
    void blankQueryAndMissingCriteriaAreRefused() throws Exception {
        // Two spaces encode to %20%20, so the request reaches the server with a blank query, which
        // is refused.
        assertEquals(400, get(BASE + "/addresses/geopf?q=" + encode("  ")).statusCode());
        HttpResponse<String> none = get(BASE + "/geographic-site/top");
        assertEquals(400, none.statusCode(), none.body());
        // The message lists the three accepted ways to locate a site.
        assertTrue(none.body().contains("banRef, coordinates or inseeCode, rivoliCode and a numeric streetNr are required"), none.body());
    }

    private static JsonNode sites(String query) throws Exception {
        HttpResponse<String> response = get(BASE + "/geographic-site/top?" + query);
        // The response body is the failure message, so a server error is visible in the test
        // report.
        assertEquals(200, response.statusCode(), response.body());
        return json(response);
    }

    private static List<String> texts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        // path gives a MissingNode for absent fields, not null, so both an absent field and JSON
        // null become Java null; other values go through asText, so a numeric floor 10 comes back
        // as "10".
        array.forEach(item -> values.add(item.path(field).isNull() || item.path(field).isMissingNode() ? null : item.path(field).asText()));
        return values;
    }

    private static String encode(String value) {
        // URLEncoder does form encoding and writes spaces as "+"; a literal plus has already
        // become %2B at that point, so the replace only changes spaces to %20.
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * The title, billing account and user account are created in one statement through
     * data-modifying CTEs, and the user account's id comes back through RETURNING.
     */
    private static void account(Connection db, String code, String firstName, String lastName, String description, String pto,
            String status) throws Exception {
        long id;
        // a whole host user account: title, billing account and address beside what the eligibility reads
        try (PreparedStatement ua = db.prepareStatement("with t as (insert into adm_title(code, description) values ('ELIGIT_T', 'Madame') returning id),"
                + " b as (insert into billing_billing_account(code) values ('ELIGIT_BA') returning id)"
                + " insert into billing_user_account(code, first_name, last_name, description, cf_values, title_id, billing_account_id, address_1, zip_code, city)"
                + " select ?, ?, ?, ?, cast(? as jsonb), t.id, b.id, '1 rue de la Paix', '75002', 'Paris' from t, b returning id")) {
            ua.setString(1, code);
            ua.setString(2, firstName);
            ua.setString(3, lastName);
            ua.setString(4, description);
            // The PTO goes into cf_values as a one-element array of {"string": value}.
            ua.setString(5, "{\"CF_UA_V_PTO\": [{\"string\": \"" + pto + "\"}]}");
            try (ResultSet rs = ua.executeQuery()) {
                // A single-row insert with RETURNING yields exactly one row, so next() is not
                // checked.
                rs.next();
                id = rs.getLong(1);
            }
        }
        try (PreparedStatement sub = db.prepareStatement("insert into billing_subscription(code, status, user_account_id, termination_date)"
                + " values (?, ?, ?, case when ? = 'RESILIATED' then now() end)")) {
            sub.setString(1, code);
            sub.setString(2, status);
            sub.setLong(3, id);
            // The status is bound a second time because the CASE has its own placeholder.
            sub.setString(4, status);
            sub.executeUpdate();
        }
    }
}
