/*
 * Runs two host batch jobs through the job REST API and checks what they leave behind. The
 * customer file job writes one CSV line per user account, with a state derived from its
 * subscriptions. The accounting job turns invoice operations into journal entries and several
 * $-separated files. Each test seeds rows over its own JDBC connection and closes it before runJob
 * so the job sees them, then reads the output files under the server data folder and, for
 * accounting, the database. P prefixes every code so reruns against the same database do not
 * collide.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The exports started the host's way: the CallPro customer file and the Cegid accounting files. */
class ExportJobsIT extends ItSupport {

    /**
     * The remainder keeps five digits at most: a clock reading ending in 78901 gives "EXJ78901_".
     */
    private static final String P = "EXJ" + System.currentTimeMillis() % 100000 + "_";

    @Test
    void callProWritesOneLinePerCustomerWithItsState() throws Exception {
        // createDirectories does not fail when the folder already exists, and it returns the path
        // the job writes callpro.csv into.
        Path dir = Files.createDirectories(serverData().resolve("cyberixdata/default/callpro"));
        try (Connection db = db()) {
            // The title's description becomes the CIVILITE column.
            long title = insert(db, "insert into adm_title(code, description) values (?, 'Madame')", P + "T");
            // Email, phone, mobile and the CF_BA_V_AUTRE_TEL value fill EMAIL_CONTACT and TEL1 to
            // TEL3.
            long ba = insert(db, "insert into billing_billing_account(code, email, phone, mobile, cf_values) values (?, 'a@x.fr', '0102030405', '0607080910', "
                    + "'{\"CF_BA_V_AUTRE_TEL\":[{\"string\":\"0999\"}]}')", P + "BA");
            // A billing account with only a code, so every contact column is empty for its
            // accounts.
            long bare = insert(db, "insert into billing_billing_account(code) values (?)", P + "BA_NOCONTACT");
            // The technology code sets SECTEUR: the expected lines show "OR" for FTTH-ORANGE, "FT"
            // for FTTH-ROSACE and an empty column when there is none.
            long active = userAccount(db, P + "ACTIF", title, ba, "FTTH-ORANGE");
            long former = userAccount(db, P + "ANCIEN", title, ba, "FTTH-ROSACE");
            long waiting = userAccount(db, P + "ATTENTE", title, ba, null);
            userAccount(db, P + "PROSPECT", title, bare, null);
            // Inserted directly rather than through userAccount: no title_id, a one-word address_1
            // and empty cf_values.
            insert(db, "insert into billing_user_account(code, first_name, last_name, address_1, zip_code, city, billing_account_id, cf_values) "
                    + "values (?, 'Anne', 'Durand', 'Lavaur', '81500', 'Lavaur', " + bare + ", '{}')", P + "LIEUDIT");
            // The active account also gets an old RESILIATED subscription, and its expected state
            // is still ACTIF; a RESILIATED subscription alone gives ANCIEN_ABONNE, CREATED gives
            // ATTENTE_RACC, and none gives PROSPECT.
            subscription(db, active, "ACTIVE", null);
            subscription(db, active, "RESILIATED", "now() - interval '3 years'");
            subscription(db, former, "RESILIATED", "now() - interval '1 year'");
            subscription(db, waiting, "CREATED", null);
        }
        // No custom fields; runJob saves the instance under this code and then executes it.
        JsonNode execution = runJob(P + "CALLPRO", "CallProCustomerSyncJob", Map.of());
        assertEquals("COMPLETED", execution.get("status").asText(), execution.toString());

        List<String> lines = Files.readAllLines(dir.resolve("callpro.csv"));
        // getFirst on the List needs Java 21 or later.
        assertEquals("ETAT_ABONNE;ID_CLIENT;CIVILITE;NOM_PRENOM;EMAIL_CONTACT;CODE_POSTAL;VILLE;NUMERO;RUE;SECTEUR;TEL1;TEL2;TEL3", lines.getFirst());
        // "12 rue des Lilas" is split into NUMERO "12" and RUE "rue des Lilas".
        assertTrue(lines.contains("ACTIF;" + P + "ACTIF;Madame;Anne Durand;a@x.fr;75001;Paris;12;rue des Lilas;OR;0102030405;0607080910;0999"), lines.toString());
        assertTrue(lines.contains("ANCIEN_ABONNE;" + P + "ANCIEN;Madame;Anne Durand;a@x.fr;75001;Paris;12;rue des Lilas;FT;0102030405;0607080910;0999"));
        assertTrue(lines.contains("ATTENTE_RACC;" + P + "ATTENTE;Madame;Anne Durand;a@x.fr;75001;Paris;12;rue des Lilas;;0102030405;0607080910;0999"));
        // a billing account without contact details gives empty contact columns
        assertTrue(lines.contains("PROSPECT;" + P + "PROSPECT;Madame;Anne Durand;;75001;Paris;12;rue des Lilas;;;;"), lines.toString());
        // no title and an address of one word: empty civility and street
        assertTrue(lines.contains("PROSPECT;" + P + "LIEUDIT;;Anne Durand;;81500;Lavaur;Lavaur;;;;;"), lines.toString());
    }

    @Test
    void cegidExportsPostedAndFailedOperationsOnce() throws Exception {
        Path dir = Files.createDirectories(serverData().resolve("cyberixdata/default/cegid"));
        // The ids are kept outside the try so the checks after the job can look the rows up.
        long posted, failed, other, done, payment, caActive, caDone, caBulk;
        try (Connection db = db()) {
            // The template code equals the code operation() gives every invoice, and the ocect
            // check below expects it in the line.
            insert(db, "insert into ar_occ_template(code) values (?)", P + "FAC");
            long title = insert(db, "insert into adm_title(code, description) values (?, 'Monsieur')", P + "T2");
            long ba = insert(db, "insert into billing_billing_account(code) values (?)", P + "BA2");
            long ua = userAccount(db, P + "UA2", title, ba, null);
            long sub = subscription(db, ua, "ACTIVE", null);
            caActive = insert(db, "insert into ar_customer_account(code, first_name, last_name, status) values (?, 'Paul', 'Girard', 'ACTIVE')", P + "CA1");
            long caClosed = insert(db, "insert into ar_customer_account(code, first_name, last_name, status) values (?, 'Lea', 'Roux', 'CLOSE')", P + "CA2");
            caDone = insert(db, "insert into ar_customer_account(code, first_name, last_name, status) values (?, 'Max', 'Blanc', 'ACTIVE')", P + "CA3");
            // Four invoices: POSTED and EXPORT_FAILED on an active account, POSTED on a closed
            // account and one already EXPORTED on another active account.
            posted = operation(db, caActive, "POSTED", "100.00", "20.00", sub);
            failed = operation(db, caActive, "EXPORT_FAILED", "50.00", "0", sub);
            other = operation(db, caClosed, "POSTED", "10.00", "1.00", sub);
            done = operation(db, caDone, "EXPORTED", "30.00", "6.00", sub);
            // an operation that is no invoice, such as a payment, is left as it is
            payment = insert(db, "insert into ar_account_operation(transaction_type, code, customer_account_id, status, amount, transaction_date) "
                    + "values ('AccountOperation', ?, " + caActive + ", 'POSTED', 120, now())", P + "PAY");
            // more operations than the stand-in hands on in one batch (1000): the files keep every batch's lines
            caBulk = insert(db, "insert into ar_customer_account(code, first_name, last_name, status) values (?, 'Eva', 'Noel', 'ACTIVE')", P + "CA4");
            // The 1000 bulk invoices all go to one customer account with no tax, so its line
            // counts can be predicted below.
            for (int i = 0; i < 1000; i++) {
                operation(db, caBulk, "POSTED", "1.00", "0", sub);
            }
        }
        JsonNode execution = runJob(P + "CEGID", "CegidJob", Map.of());
        assertEquals("COMPLETED", execution.get("status").asText(), execution.toString());

        try (Connection db = db()) {
            for (long id : new long[] {posted, failed, other, done}) {
                // The already-exported invoice must stay EXPORTED, and the others become EXPORTED.
                assertEquals("EXPORTED", query("select status from ar_account_operation where id = " + id));
            }
            // debit of the total, credit of the net and, where there is tax, of the tax
            assertEquals("3", query("select count(*) from accounting_journal_entry where account_operation_id = " + posted));
            assertEquals("2", query("select count(*) from accounting_journal_entry where account_operation_id = " + failed));
            assertEquals("0", query("select count(*) from accounting_journal_entry where account_operation_id = " + done));
            // The payment has type 'AccountOperation', not 'I', and keeps its POSTED status.
            assertEquals("POSTED", query("select status from ar_account_operation where id = " + payment));
        }
        // The third-party code is "O00" followed by the customer account id.
        String tiers = "O00" + caActive;
        List<String> oette = Files.readAllLines(dir.resolve("oette.csv"));
        // Two invoices of this account are exported, yet the account must appear on exactly one
        // oette line.
        assertEquals(1, oette.stream().filter(l -> l.startsWith(tiers + "$")).count(), oette.toString());
        assertTrue(oette.stream().anyMatch(l -> l.startsWith(tiers + "$Paul Girard$.$C$$A$O$INTERFACE$")), oette.toString());
        // The closed account's line has "I" where the active account's line has "A", in the field
        // before "O".
        assertTrue(oette.stream().anyMatch(l -> l.matches("O00\\d+\\$Lea Roux\\$.*\\$I\\$O\\$INTERFACE\\$.*")), oette.toString());
        // An account whose only invoice was already exported gets no third-party line.
        assertFalse(oette.stream().anyMatch(l -> l.startsWith("O00" + caDone + "$")), oette.toString());
        // One line for the bulk account, although its 1000 invoices go through several batches.
        assertEquals(1, oette.stream().filter(l -> l.startsWith("O00" + caBulk + "$")).count());
        assertTrue(Files.readAllLines(dir.resolve("oetta.csv")).stream().anyMatch(l -> l.startsWith("1$" + tiers + "$CLFPRT$Paul Girard$.$.$12 rue des Lilas$")));
        assertEquals(1, Files.readAllLines(dir.resolve("oeatt.csv")).stream().filter(l -> l.startsWith("ETABCO$" + tiers + "$C$1$A$")).count());
        List<String> ocpit = Files.readAllLines(dir.resolve("ocpit.csv"));
        // The 120 matches the posted invoice's total, 100.00 + 20.00.
        assertTrue(ocpit.stream().anyMatch(l -> l.matches("ETABCO\\$\\d+\\$1\\$\\d+\\$1\\$120\\$0\\$C\\$R\\$A\\$INTERFACE\\$.*")), ocpit.toString());
        List<String> ocect = Files.readAllLines(dir.resolve("ocect.csv"));
        // 5 = 3 lines for the posted invoice + 2 for the failed one, the same counts as the
        // journal entries.
        assertEquals(5, ocect.stream().filter(l -> l.contains("$" + tiers + "$")).count(), ocect.toString());
        // 1000 invoices × 2 lines each (debit and net credit, no tax) = 2000, so lines from every
        // batch are kept.
        assertEquals(2000, ocect.stream().filter(l -> l.contains("$O00" + caBulk + "$")).count());
        // 75056 is the CF_UA_V_INSEE value that userAccount writes for the subscription's user
        // account.
        assertTrue(ocect.stream().anyMatch(l -> l.contains("$" + P + "FAC$C$Paul Girard$") && l.contains("$75056$") && l.contains("$D6S$")), ocect.toString());
    }

    private static long userAccount(Connection db, String code, long title, long ba, String techno) throws SQLException {
        // The INSEE entry is always written; the technology entry only when techno is not null.
        String cf = "{\"CF_UA_V_INSEE\":[{\"string\":\"75056\"}]" + (techno == null ? "" : ",\"CF_UA_V_TECHNOLOGIE\":[{\"string\":\"" + techno + "\"}]") + "}";
        // The title and billing account ids are concatenated into the SQL and only the code is
        // bound; the literal is cast to jsonb.
        return insert(db, "insert into billing_user_account(code, title_id, first_name, last_name, address_1, zip_code, city, billing_account_id, cf_values) "
                + "values (?, " + title + ", 'Anne', 'Durand', '12 rue des Lilas', '75001', 'Paris', " + ba + ", '" + cf + "'::jsonb)", code);
    }

    private static long subscription(Connection db, long ua, String status, String terminated) throws SQLException {
        // terminated is pasted in as an SQL expression, such as "now() - interval '1 year'", and
        // null becomes SQL null. The code ends with the account id and status, so one account can
        // hold one ACTIVE and one RESILIATED subscription.
        return insert(db, "insert into billing_subscription(code, user_account_id, status, termination_date) values (?, " + ua + ", '" + status + "', "
                + (terminated == null ? "null" : terminated) + ")", P + "SUB" + ua + status);
    }

    /** A recorded invoice, and the invoice of the same id (the export finds the invoice by the operation's id). */
    private static long operation(Connection db, long ca, String status, String net, String tax, long sub) throws SQLException {
        // The id must be free in both tables, so the larger of the two next sequence values is
        // taken: if the operation sequence yields 41 and the invoice sequence 17, the id is 41.
        long id = Long.parseLong(query("select greatest(nextval(pg_get_serial_sequence('ar_account_operation', 'id')), "
                + "nextval(pg_get_serial_sequence('billing_invoice', 'id')))"));
        // transaction_type 'I' and the code P+"FAC" are what the export picks up; amount is summed
        // in SQL, so "100.00 + 20.00" stores 120.00.
        db.createStatement().execute("insert into ar_account_operation(id, transaction_type, code, customer_account_id, status, amount_without_tax, tax_amount, "
                + "amount, applied_rate, transaction_date, accounting_date, due_date) values (" + id + ", 'I', '" + P + "FAC', " + ca + ", '" + status + "', "
                + net + ", " + tax + ", " + net + " + " + tax + ", 1, now(), now(), now())");
        // The invoice shares the operation's id and points at the subscription.
        db.createStatement().execute("insert into billing_invoice(id, code, subscription_id) values (" + id + ", '" + P + "INV" + id + "', " + sub + ")");
        // Both sequences are set to the id, so later serial inserts in either table start above it
        // (42 in the example) instead of colliding.
        db.createStatement().execute("select setval(pg_get_serial_sequence('ar_account_operation', 'id'), " + id + "), "
                + "setval(pg_get_serial_sequence('billing_invoice', 'id'), " + id + ")");
        return id;
    }
}
