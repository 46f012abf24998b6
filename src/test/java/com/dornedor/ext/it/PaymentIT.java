/*
 * Drives the customer and payment REST endpoints over HTTP and checks the rows they write. It
 * covers account hierarchy creation, reading the payment step, direct-debit and cheque updates,
 * mandate reference generation and the SEPA mandate PDF. referenceData inserts a title and two
 * billing cycles once, idempotently. Each test then creates its own customer through customer(),
 * whose code ends with RUN, so reruns and tests do not share rows. The asserts compare JSON fields
 * from responses with SQL reads through query; the PDF check inflates the file the server writes
 * under its data folder.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Customers and payment: account hierarchy, payment step (direct debit, cheque), RUM, SEPA mandate PDF. */
class PaymentIT extends ItSupport {

    private static final String EXT = "/api/rest/ext";
    /**
     * The clock in base 36, upper-cased, gives a short run suffix; 46655, for instance, would
     * become "ZZZ".
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    /**
     * The normalised form, with no spaces and in upper case, which the server is expected to store
     * and echo whatever form is sent.
     */
    private static final String IBAN = "FR7630006000011234567890189";

    @BeforeAll
    static void referenceData() throws Exception {
        // Each reference insert is guarded by NOT EXISTS, so reruns leave one row per code.
        update("INSERT INTO adm_title(code, description) SELECT 'PAYIT_SAS', 'SAS' WHERE NOT EXISTS (SELECT 1 FROM adm_title WHERE code = 'PAYIT_SAS')");
        update("INSERT INTO billing_cycle(code, description) SELECT 'PAYIT_M', 'Mensuel' WHERE NOT EXISTS (SELECT 1 FROM billing_cycle WHERE code = 'PAYIT_M')");
        update("INSERT INTO billing_cycle(code, description) SELECT 'PAYIT_T', 'Trimestriel' WHERE NOT EXISTS (SELECT 1 FROM billing_cycle WHERE code = 'PAYIT_T')");
    }

    @Test
    void accountHierarchyIsCreatedWithAGeneratedOrGivenCode() throws Exception {
        // No code is given, so the server must generate one and report it.
        ObjectNode person = MAPPER.createObjectNode().put("entityType", "INDIVIDUAL");
        person.putObject("name").put("title", "PAYIT_SAS").put("firstName", "Ada").put("lastName", "Lovelace");
        person.putObject("address").put("address1", "1 rue de la Paix").put("zipCode", "75002").put("city", "Paris");
        JsonNode generated = json(post("/custom/accountHierarchy", person));
        assertTrue(generated.get("generatedAccountCode").asBoolean());
        String code = generated.get("accountCode").asText();
        // A generated code is CUSTOMER_ followed by six digits.
        assertTrue(code.matches("CUSTOMER_\\d{6}"), code);
        assertEquals("Ada Lovelace", query("SELECT description FROM crm_customer WHERE code = ?", code));
        // The join goes from the customer account carrying the code, through its billing account,
        // to a user account that has the same code.
        assertEquals(code, query("SELECT u.code FROM billing_user_account u JOIN billing_billing_account b ON b.id = u.billing_account_id"
                + " JOIN ar_customer_account c ON c.id = b.customer_account_id WHERE c.code = ?", code));

        String given = "PAYIT_ORG_" + RUN;
        ObjectNode company = MAPPER.createObjectNode().put("code", given).put("entityType", "ORGANIZATION").put("businessName", "ACME");
        company.putObject("legalEntityType").put("code", "PAYIT_SAS");
        // The name and address nodes are shared with the person request; neither is changed
        // afterwards.
        company.set("name", person.get("name"));
        company.set("address", person.get("address"));
        JsonNode answer = json(post("/custom/accountHierarchy", company));
        assertEquals("SUCCESS", answer.get("status").asText());
        assertFalse(answer.get("generatedAccountCode").asBoolean());
        // An organisation takes its description from businessName and its legal entity type from
        // the legalEntityType code.
        assertEquals("ACME|PAYIT_SAS", query("SELECT c.description || '|' || t.code FROM crm_customer c JOIN adm_title t ON t.id = c.legal_entity_type_id WHERE c.code = ?", given));

        // A new code is used so the refusal can only come from the unknown type; putObject
        // replaces the earlier legalEntityType node.
        company.put("code", given + "_X").putObject("legalEntityType").put("code", "PAYIT_NONE");
        HttpResponse<String> refused = post("/custom/accountHierarchy", company);
        assertEquals(400, refused.statusCode());
        // The error is a plain-text body, not JSON.
        assertEquals("Type juridique PAYIT_NONE introuvable", refused.body());
    }

    @Test
    void paymentStepShowsCyclesDebitDaysAndBankDetails() throws Exception {
        String code = customer("STEP");
        JsonNode empty = json(get(EXT + "/payment-method/" + code));
        assertEquals("[5,10,15]", empty.get("debitDays").toString());
        assertTrue(empty.get("billingCycles").toString().contains("{\"code\":\"PAYIT_T\",\"label\":\"Trimestriel\"}"));
        // at() gives a MissingNode for an absent field and asLong gives 0, so an absent debit day
        // and a zero both pass.
        assertEquals(0, empty.at("/customerAccount/debitDay").asLong());
        // isNull passes only for an explicit JSON null, not for an absent field.
        assertTrue(empty.at("/customerAccount/paymentMethod").isNull());

        assertEquals(200, putDirectDebit(code, 15, IBAN).statusCode());
        JsonNode step = json(get(EXT + "/payment-method/" + code));
        // The BIC is sent as "bnpafrpp" and read back upper-cased; the other values are the ones
        // just sent.
        assertEquals(IBAN + "|BNPAFRPP|DIRECTDEBIT|15|PAYIT_M", String.join("|", step.at("/customerAccount/iban").asText(),
                step.at("/customerAccount/bic").asText(), step.at("/customerAccount/paymentMethod").asText(),
                step.at("/customerAccount/debitDay").asText(), step.at("/customerAccount/billingCycle").asText()));
    }

    @Test
    void directDebitKeepsItsMandateOrDrawsOne() throws Exception {
        String code = customer("DD");
        // Lower case and spaces are sent, and the normalised IBAN must come back.
        HttpResponse<String> saved = putDirectDebit(code, 10, "fr76 3000 6000 0112 3456 7890 189");
        assertEquals(200, saved.statusCode(), saved.body());
        assertEquals(IBAN, json(saved).at("/customerAccount/iban").asText());
        String mandate = query("SELECT mandate_identification FROM ar_payment_token p JOIN ar_customer_account c ON c.id = p.customer_account_id"
                + " WHERE c.code = ? AND p.payment_type = 'DIRECTDEBIT' AND p.preferred", code);
        // RUM followed by 13 upper-case letters or digits.
        assertTrue(mandate.matches("^RUM[A-Z0-9]{13}$"), mandate);
        // The debit day is kept in the customer account's cf_values as a long.
        assertEquals("10", query("SELECT cf_values->'CF_CA_V_JOUR_PRELEVEMENT'->0->>'long' FROM ar_customer_account WHERE code = ?", code));
        assertEquals("PAYIT_M", query("SELECT y.code FROM billing_billing_account b JOIN billing_cycle y ON y.id = b.billing_cycle_id WHERE b.code = ?", code));

        assertEquals(200, putDirectDebit(code, 5, "FR7630006000019876543210987").statusCode());
        // A new IBAN updates the one direct-debit token: the count stays 1 and the mandate is
        // kept.
        assertEquals("1|" + mandate + "|FR7630006000019876543210987", directDebitRow(code));

        // A blank mandate makes the next update draw a new one, which takes the all-digit form
        // checked below.
        update("UPDATE ar_payment_token SET mandate_identification = ' ' WHERE customer_account_id = (SELECT id FROM ar_customer_account WHERE code = ?)", code);
        assertEquals(200, putDirectDebit(code, 5, IBAN).statusCode());
        // Field 1 of count|mandate|iban is the mandate.
        String drawn = directDebitRow(code).split("\\|")[1];
        assertTrue(drawn.matches("^RUM\\d{13}$") && !drawn.equals(mandate), drawn);
    }

    @Test
    void chequeBecomesTheOnlyPreferredMethod() throws Exception {
        String code = customer("CHQ");
        putDirectDebit(code, 10, IBAN);
        ObjectNode cheque = MAPPER.createObjectNode().put("billingCycle", "PAYIT_T");
        assertEquals(204, send("PUT", EXT + "/payment-method/" + code + "/check", cheque.toString(), "application/json", false).statusCode());
        // The second identical PUT also answers 204, so repeating the call is accepted.
        assertEquals(204, send("PUT", EXT + "/payment-method/" + code + "/check", cheque.toString(), "application/json", false).statusCode());
        // The direct-debit token is kept but loses preferred, and the CHECK token is the preferred
        // one.
        assertEquals("CHECK:true,DIRECTDEBIT:false", query("SELECT string_agg(p.payment_type || ':' || p.preferred, ',' ORDER BY p.payment_type)"
                + " FROM ar_payment_token p JOIN ar_customer_account c ON c.id = p.customer_account_id WHERE c.code = ?", code));
        JsonNode step = json(get(EXT + "/payment-method/" + code));
        assertEquals("CHECK", step.at("/customerAccount/paymentMethod").asText());
        assertEquals("PAYIT_T", step.at("/customerAccount/billingCycle").asText());
        // The IBAN is still shown from the kept direct-debit token.
        assertEquals(IBAN, step.at("/customerAccount/iban").asText());
    }

    @Test
    void wrongDebitDayIbanOrAccountChangeNothing() throws Exception {
        String code = customer("BAD");
        HttpResponse<String> day = putDirectDebit(code, 7, IBAN);
        assertEquals(400, day.statusCode(), day.body());
        // 7 is not among the allowed days, and the error quotes the list.
        assertTrue(day.body().contains("[5, 10, 15]"), day.body());
        assertEquals(400, putDirectDebit(code, 5, "FR76-3000").statusCode());
        // Neither refused call wrote anything: the account has no tokens and its cf_values are
        // still "{}".
        assertEquals("0|{}", query("SELECT (SELECT count(*) FROM ar_payment_token p WHERE p.customer_account_id = c.id) || '|' || c.cf_values::text"
                + " FROM ar_customer_account c WHERE c.code = ?", code));

        // An unknown customer gives 404 on the read, the direct-debit update and the cheque
        // update.
        assertEquals(404, get(EXT + "/payment-method/PAYIT_NONE_" + RUN).statusCode());
        assertEquals(404, putDirectDebit("PAYIT_NONE_" + RUN, 5, IBAN).statusCode());
        assertEquals(404, send("PUT", EXT + "/payment-method/PAYIT_NONE_" + RUN + "/check", "{\"billingCycle\":\"PAYIT_M\"}",
                "application/json", false).statusCode());
    }

    @Test
    void rumIsWellFormedAndNotUsedByADirectDebit() throws Exception {
        // A customer with a direct debit exists, so the RUM check below has stored mandates to
        // compare against.
        putDirectDebit(customer("RUM"), 5, IBAN);
        HttpResponse<String> response = get(EXT + "/mandates/rum");
        assertEquals(200, response.statusCode(), response.body());
        // The header must be no-store, so each call returns a fresh reference.
        assertEquals("no-store", response.headers().firstValue("Cache-Control").orElse(""));
        String rum = json(response).get("rum").asText();
        assertTrue(rum.matches("^RUM[A-Z0-9]{13}$"), rum);
        // The reference handed out must match no stored token.
        assertEquals("0", query("SELECT count(*) FROM ar_payment_token WHERE mandate_identification = ?", rum));
    }

    @Test
    void sepaMandatePdfIsWrittenForTheCustomer() throws Exception {
        String code = customer("SEPA");
        putDirectDebit(code, 5, IBAN);
        String mandate = directDebitRow(code).split("\\|")[1];
        Path pdf = serverData().resolve("cyberixdata/default/jasper/default/MandatSEPA.pdf");
        // The file is removed first, so the checks read the file this call wrote.
        Files.deleteIfExists(pdf);
        assertEquals(200, get(EXT + "/sepa/creation?userAccountCode=" + code).statusCode());
        String text = pdfText(pdf);
        assertTrue(text.contains(mandate) && text.contains(IBAN) && text.contains("Ada Lovelace") && text.contains("1 rue de la Paix"), text);

        Files.delete(pdf);
        // An unknown user account still answers 200 but writes no file.
        assertEquals(200, get(EXT + "/sepa/creation?userAccountCode=PAYIT_NONE_" + RUN).statusCode());
        assertFalse(Files.exists(pdf));
    }

    private static String customer(String name) throws Exception {
        String code = "PAYIT_" + name + "_" + RUN;
        ObjectNode body = MAPPER.createObjectNode().put("code", code).put("entityType", "INDIVIDUAL");
        body.putObject("name").put("title", "PAYIT_SAS").put("firstName", "Ada").put("lastName", "Lovelace");
        body.putObject("address").put("address1", "1 rue de la Paix").put("zipCode", "75002").put("city", "Paris");
        assertEquals(200, post("/custom/accountHierarchy", body).statusCode());
        return code;
    }

    private static HttpResponse<String> putDirectDebit(String code, long day, String iban) throws Exception {
        // The lower-case BIC also exercises the server's upper-casing.
        ObjectNode body = MAPPER.createObjectNode().put("billingCycle", "PAYIT_M").put("debitDay", day).put("iban", iban).put("bic", "bnpafrpp");
        return send("PUT", EXT + "/payment-method/" + code, body.toString(), "application/json", false);
    }

    private static HttpResponse<String> post(String path, JsonNode body) throws Exception {
        return send("POST", EXT + path, body.toString(), "application/json", false);
    }

    /** count|mandate|iban of the customer's direct-debit methods. */
    private static String directDebitRow(String code) throws Exception {
        // With no direct-debit row, max gives null and the PostgreSQL || concatenation yields null
        // for the whole value.
        return query("SELECT count(*) || '|' || max(p.mandate_identification) || '|' || max(p.iban) FROM ar_payment_token p"
                + " JOIN ar_customer_account c ON c.id = p.customer_account_id WHERE c.code = ? AND p.payment_type = 'DIRECTDEBIT'", code);
    }

    /** The text drawn by the PDF's content streams. */
    private static String pdfText(Path pdf) throws Exception {
        // ISO-8859-1 maps every byte to one char, so converting back at the inflate step restores
        // the exact stream bytes.
        String raw = new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1);
        assertTrue(raw.startsWith("%PDF"));
        StringBuilder text = new StringBuilder();
        // DOTALL lets the body span lines, and the lazy .*? stops at the first endstream after
        // each stream keyword.
        Matcher stream = Pattern.compile("stream\r?\n(.*?)endstream", Pattern.DOTALL).matcher(raw);
        while (stream.find()) {
            Inflater inflater = new Inflater();
            inflater.setInput(stream.group(1).getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                // inflate runs until the stream ends or the input is used up, writing each chunk
                // it returns.
                while (!inflater.finished() && !inflater.needsInput()) {
                    out.write(buffer, 0, inflater.inflate(buffer));
                }
            } catch (java.util.zip.DataFormatException notDeflated) {
                // A stream that is not zlib data throws, and it is skipped rather than failing the
                // test.
                continue;
            }
            // The inflated content is appended with its drawing operators, so contains() finds the
            // values in the string operands.
            text.append(out.toString(StandardCharsets.ISO_8859_1));
        }
        return text.toString();
    }
}
