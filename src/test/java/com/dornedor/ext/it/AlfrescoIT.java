/*
 * Exercises the document endpoints under /api/rest/ext/alfresco and the GedJob batch job against a
 * running server, its database and its data directory. Each test seeds rows through query or the
 * helpers, calls the REST API or runs the job, then checks three places: the document or
 * billing_invoice rows, the files under serverData(), and the node as the /stubs/alfresco endpoint
 * returns it. RUN and seq make customer references, file names and codes unique, so the tests can
 * rerun on the same database without colliding.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Documents in the GED (Alfresco stand-in): upload, download, listings, admin browsing and the GED job. */
class AlfrescoIT extends ItSupport {

    private static final String API = "/api/rest/ext/alfresco";
    private static final String ROOT = "5e1f0c52-7d1a-4c3b-9a64-0d2b8e6f4a10";
    /**
     * Basic credentials for the /stubs/alfresco endpoint that node() reads; the same header is
     * also sent to the API to act as a known caller who lacks the admin role.
     */
    private static final String STUB_USER = "Basic " + Base64.getEncoder().encodeToString("ged-alfresco:ged-alfresco-1".getBytes());
    private static final String BOUNDARY = "alfresco-it-boundary";
    /**
     * SQL expression giving "status|node id" from the document's cf_values JSON, for example
     * "CONFIRME|<nodeId>"; PostgreSQL's || yields null when either part is missing.
     */
    private static final String GED = "(cf_values->'status'->0->>'string') || '|' || (cf_values->'alfresco_uuid'->0->>'string')";
    /**
     * Tenths of a second modulo a million, so at most six digits: a value of 42 gives ref(1)
     * "10000421" and file names such as "inv-42.pdf".
     */
    private static final long RUN = System.currentTimeMillis() / 100 % 1_000_000;
    /**
     * Shared by document() and invoice(), so every file and invoice number they create within a
     * run is distinct.
     */
    private static int seq;

    /** A customer reference of this run: 8 digits, "1" first. */
    private static String ref(int k) {
        // Zero-pads RUN to six digits and appends k; the result is eight digits only while k is a
        // single digit, as it is for the 1 to 8 used here.
        return String.format("1%06d%d", RUN, k);
    }

    /**
     * Splits the reference into three two-digit levels: "10000421" gives
     * "Documents_complets/facture/10/00/04/10000421".
     */
    private static String folder(String family, String ref) {
        return "Documents_complets/" + family + "/" + ref.substring(0, 2) + "/" + ref.substring(2, 4) + "/" + ref.substring(4, 6) + "/" + ref;
    }

    @Test
    void uploadKeepsTheDocumentLocallyAndFilesItWithItsMetadata() throws Exception {
        // The invoice metadata fields are spliced into the JSON that upload() builds, after
        // customerId and documentType.
        String ref = ref(1), file = "inv-" + RUN + ".pdf";
        JsonNode doc = json(upload(ref, "Facture", ",\"invoiceReference\":\"F-1\",\"invoiceDate\":\"2026-11-30\",\"invoiceAmount\":\"42.50\"", file, "facture"));
        assertEquals("Facture " + folder("facture", ref) + "/" + file, doc.get("documentType").asText() + " " + doc.get("alfrescoPath").asText());
        String nodeId = doc.get("alfrescoNodeId").asText();
        // An accepted upload must have been filed in the GED at once, because the row already
        // holds CONFIRME and the node id that the response returned.
        assertEquals("CONFIRME|" + nodeId, query("select " + GED + " from document where file_name = ?", file));
        long id = Long.parseLong(query("select id from document where file_name = ?", file));
        // The local copy sits under the plural family folder and the document id, and holds the
        // uploaded bytes.
        assertEquals("facture", Files.readString(serverData().resolve("cyberixdata/default/documents/factures/" + id + "/" + file)));

        JsonNode node = node(nodeId);
        assertEquals("/Company Home/GED Clients/" + folder("facture", ref), node.at("/path/name").asText());
        assertEquals("ged-alfresco", node.at("/createdByUser/id").asText());
        // cm:title is expected to be the invoice reference plus ".pdf", not the uploaded file
        // name.
        assertEquals(MAPPER.readTree("{\"prod-tit:typedoc\":\"Facture\",\"prod-tit:refabo\":\"" + ref + "\",\"cm:title\":\"F-1.pdf\",\"prod-tit:reffacture\":\"F-1\","
                + "\"prod-tit:datefacture\":\"2026-11-30\",\"prod-tit:montantfacture\":\"42.50\"}"), node.get("properties"));
        assertEquals("[\"cm:titled\",\"prod-tit:doc-tit\",\"prod-tit:fac-tit\"]", node.get("aspectNames").toString());
    }

    @Test
    void documentPolicyAcceptsTheThreeFamiliesAndInvoiceFieldsOnlyForInvoices() throws Exception {
        // The lower-case plural "courriers" is accepted and normalised to "Courrier"; the invoice
        // reference sent with it must not reach the node.
        JsonNode letter = json(upload(ref(2), "courriers", ",\"invoiceReference\":\"F-X\"", "letter-" + RUN + ".pdf", "courrier"));
        assertEquals("Courrier", letter.get("documentType").asText());
        JsonNode node = node(letter.get("alfrescoNodeId").asText());
        assertEquals("[\"prod-tit:doc-tit\"]", node.get("aspectNames").toString());
        assertFalse(node.get("properties").has("prod-tit:reffacture"));

        // "Devis" is not one of the three families, so the request is refused with 400 before
        // anything is stored.
        HttpResponse<String> quote = upload(ref(2), "Devis", "", "devis-" + RUN + ".pdf", "x");
        assertEquals(400, quote.statusCode());
        assertTrue(quote.body().contains("documentType must be one of"), quote.body());
        HttpResponse<String> invoice = upload(ref(2), "Facture", "", "nofields-" + RUN + ".pdf", "x");
        assertTrue(invoice.body().contains("invoiceReference is required"), invoice.body());
        // a refused document leaves no local record
        assertEquals("0", query("select count(*) from document where file_name in (?, ?)", "devis-" + RUN + ".pdf", "nofields-" + RUN + ".pdf"));
    }

    @Test
    void downloadServesTheLocalCopyFirstThenTheGed() throws Exception {
        String file = "contract-" + RUN + ".pdf";
        assertEquals(200, upload(ref(3), "Contrat", "", file, "original").statusCode());
        // another customer's document of the same file name keeps its own copy
        assertEquals(200, upload(ref(8), "Contrat", "", file, "other").statusCode());
        // Both rows share the file name; ordering by id puts the first upload, ref(3), first.
        String[] ids = query("select string_agg(id::text, ' ' order by id) from document where file_name = ?", file).split(" ");
        long id = Long.parseLong(ids[0]);
        assertEquals("original", get(API + "/documents/" + id + "/content").body());
        assertEquals("other", get(API + "/documents/" + ids[1] + "/content").body());
        Path local = serverData().resolve("cyberixdata/default/documents/contrats/" + id + "/" + file);
        // Overwriting the local file proves the endpoint reads the local copy before asking the
        // GED.
        Files.writeString(local, "local copy");
        HttpResponse<String> fromLocal = get(API + "/documents/" + id + "/content");
        assertEquals("local copy", fromLocal.body());
        assertEquals("attachment; filename=\"" + file + "\"", fromLocal.headers().firstValue("Content-Disposition").orElse(null));
        Files.delete(local);
        // With the local file gone the content comes from the GED, and attachment=false turns the
        // disposition from attachment to inline.
        HttpResponse<String> fromGed = get(API + "/documents/" + id + "/content?attachment=false");
        assertEquals("original", fromGed.body());
        assertEquals("inline; filename=\"" + file + "\"", fromGed.headers().firstValue("Content-Disposition").orElse(null));

        HttpResponse<String> unknown = get(API + "/documents/987654321/content");
        // An unknown document id answers 400 with a message, not 404.
        assertEquals(400, unknown.statusCode());
        assertTrue(unknown.body().contains("Document 987654321 was not found"), unknown.body());
    }

    @Test
    void billingAccountListsTheDocumentsOfItsCustomerReference() throws Exception {
        String ref = ref(4), code = "ALFIT_BA_" + RUN;
        billingAccount(code, ref);
        upload(ref, "Courrier", "", "c1.pdf", "1");
        upload(ref, "Courrier", "", "c2.pdf", "2");
        upload(ref, "Contrat", "", "k1.pdf", "3");
        // maxItems=2 cuts the three documents into two pages; the expected order puts Contrat
        // before the two Courriers, then c1 before c2.
        JsonNode page = json(get(API + "/billing-accounts/" + code + "/documents?maxItems=2"));
        assertEquals(ref + " 3", page.get("customerReference").asText() + " " + page.get("totalItems"));
        assertEquals("Contrat k1.pdf", page.at("/entries/0/documentType").asText() + " " + page.at("/entries/0/name").asText());
        assertEquals("Courrier c1.pdf", page.at("/entries/1/documentType").asText() + " " + page.at("/entries/1/name").asText());
        JsonNode last = json(get(API + "/billing-accounts/" + code + "/documents?maxItems=2&skipCount=2"));
        // With skipCount=2 only c2.pdf remains, so count is 1 while totalItems would stay 3.
        assertEquals("1 c2.pdf", last.get("count") + " " + last.at("/entries/0/name").asText());

        // without the customer's GED reference, the customer id stands in, made 8 digits long
        long customerId = billingAccount(code + "_0", null);
        JsonNode none = json(get(API + "/billing-accounts/" + code + "_0/documents"));
        // The fallback reference is "1" followed by the customer id padded to seven digits: id 42
        // gives "10000042", which matches no document, so the total is 0.
        assertEquals(String.format("1%07d 0", customerId), none.get("customerReference").asText() + " " + none.get("totalItems"));
        // An unknown billing-account code answers 404, unlike an unknown document id.
        assertEquals(404, get(API + "/billing-accounts/" + code + "_NONE/documents").statusCode());
    }

    @Test
    void adminBrowsesTheGed() throws Exception {
        String folder = "it-admin/" + RUN;
        // An admin upload into ROOT with a relativePath; the folder path is unique per run, so the
        // children count below starts from zero.
        JsonNode uploaded = json(post(API + "/nodes/" + ROOT + "/children", true, part("name", null, "a.txt"),
                part("relativePath", null, folder), part("filedata", "a.txt", "admin")));
        String id = uploaded.get("id").asText();
        assertEquals("a.txt", json(admin("/nodes/" + id)).get("name").asText());
        assertEquals("admin", admin("/nodes/" + id + "/content").body());
        // The same file name in the same folder is not replaced; the second upload, sent without a
        // name part, is renamed a-1.txt.
        JsonNode again = json(post(API + "/nodes/" + ROOT + "/children", true, part("relativePath", null, folder), part("filedata", "a.txt", "again")));
        assertEquals("a-1.txt", again.get("name").asText());
        JsonNode children = json(admin("/nodes/" + uploaded.get("parentId").asText() + "/children?maxItems=1"));
        // Listing the parent with maxItems=1 shows both files in totalItems, hasMoreItems true,
        // and a-1.txt sorted first.
        assertEquals("2 true a-1.txt", children.get("totalItems") + " " + children.get("hasMoreItems") + " " + children.at("/entries/0/name").asText());
        assertEquals(2, json(admin("/documents/children?relativePath=" + folder)).get("count").asInt());
    }

    @Test
    void adminEndpointsRefuseCallersWithoutTheAdminRole() throws Exception {
        // Calls without any Authorization header on every admin GET endpoint.
        for (String path : new String[] {"/nodes/" + ROOT, "/nodes/" + ROOT + "/children", "/nodes/" + ROOT + "/content", "/documents/children"}) {
            assertEquals(403, get(API + path).statusCode(), path);
        }
        assertEquals(403, post(API + "/nodes/" + ROOT + "/children", false, part("filedata", "x.txt", "x")).statusCode());
        // a known user without the role
        HttpRequest asClient = HttpRequest.newBuilder(URI.create(baseUrl() + API + "/documents/children")).header("Authorization", STUB_USER).build();
        assertEquals(403, HttpClient.newHttpClient().send(asClient, HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @Test
    void gedJobUploadsPendingDocumentsAndInvoices() throws Exception {
        String ref = ref(5);
        // A pending letter and an invoice with no external_ref are the two kinds of input the job
        // uploads.
        long document = document("COURRIER", ref, "EN_ATTENTE", "", 0);
        String invoice = invoice(ref, null, 0);
        JsonNode execution = runJob("ALFIT_GED_" + RUN, "GedJob", Map.of("GedJob_batchSize", 1000));
        assertEquals("COMPLETED", execution.get("status").asText(), execution.toString());

        // After the run the pending document holds CONFIRME and the node id that the job obtained.
        String[] ged = query("select " + GED + " from document where id = ?", document).split("\\|");
        assertEquals("CONFIRME", ged[0]);
        JsonNode node = node(ged[1]);
        assertEquals("/Company Home/GED Clients/" + folder("courrier", ref) + " Courrier", node.at("/path/name").asText() + " " + node.at("/properties/prod-tit:typedoc").asText());
        // For invoices the node id lands in external_ref and the status in cf_values; the node's
        // properties carry the invoice number, amount_with_tax 12.34 and the customer reference.
        String[] uploaded = query("select external_ref || '|' || (cf_values->'status'->0->>'string') from billing_invoice where invoice_number = ?", invoice).split("\\|");
        assertEquals("CONFIRME", uploaded[1]);
        JsonNode properties = node(uploaded[0]).get("properties");
        assertEquals(invoice + " 12.34 " + ref, properties.get("prod-tit:reffacture").asText() + " " + properties.get("prod-tit:montantfacture").asText()
                + " " + properties.get("prod-tit:refabo").asText());
    }

    @Test
    void gedJobDryRunChangesNothing() throws Exception {
        String ref = ref(6);
        long pending = document("CONTRAT", ref, "EN_ATTENTE", "", 0);
        // Its local file is 40 days old, past the 30-day retention passed to the job, so only the
        // dry-run flag keeps it from being purged.
        long expired = document("CONTRAT", ref, "CONFIRME", "node-of-" + RUN, 40);
        String invoice = invoice(ref, null, 0);
        JsonNode execution = runJob("ALFIT_GED_DRY_" + RUN, "GedJob", Map.of("GedJob_dryRun", true, "GedJob_batchSize", 1000, "GedJob_retentionDays", 30));
        // The dry run must still report what it would do, marked simulation=true, while the
        // asserts below show no row or file changed.
        assertTrue(execution.get("report").asText().contains("simulation=true"), execution.toString());
        assertEquals("EN_ATTENTE CONFIRME", query("select string_agg(cf_values->'status'->0->>'string', ' ' order by id) from document where id in (?, ?)", pending, expired));
        assertEquals("0", query("select count(*) from billing_invoice where invoice_number = ? and external_ref is not null", invoice));
        assertTrue(Files.exists(localFile(expired)));
    }

    @Test
    void gedJobPurgesLocalCopiesPastTheRetention() throws Exception {
        String ref = ref(7);
        // 40 days against 30 of retention is purged; 10 days is kept.
        long old = document("FACTURE", ref, "CONFIRME", "node-old-" + RUN, 40);
        long recent = document("FACTURE", ref, "CONFIRME", "node-new-" + RUN, 10);
        String oldInvoice = invoice(ref, "node-inv-old", 40), recentInvoice = invoice(ref, "node-inv-new", 10);
        runJob("ALFIT_GED_PURGE_" + RUN, "GedJob", Map.of("GedJob_batchSize", 1000, "GedJob_retentionDays", 30));

        // A purged document keeps its node id but its status becomes PURGE and its local file is
        // deleted.
        assertEquals("PURGE|node-old-" + RUN + " false", query("select " + GED + " from document where id = ?", old) + " " + Files.exists(localFile(old)));
        assertEquals("CONFIRME true", query("select cf_values->'status'->0->>'string' from document where id = ?", recent) + " " + Files.exists(localFile(recent)));
        // An old invoice loses its PDF file and its pdf_filename and gets status PURGE; the recent
        // one gets no status at all.
        assertEquals("PURGE - false", query("select (cf_values->'status'->0->>'string') || ' ' || coalesce(pdf_filename, '-') from billing_invoice where invoice_number = ?", oldInvoice)
                + " " + Files.exists(pdf(oldInvoice)));
        assertEquals("- true", query("select coalesce(cf_values->'status'->0->>'string', '-') from billing_invoice where invoice_number = ?", recentInvoice) + " " + Files.exists(pdf(recentInvoice)));
    }

    private static HttpResponse<String> upload(String ref, String type, String moreMetadata, String fileName, String content) throws Exception {
        // customerId carries the customer reference, and moreMetadata must start with a comma when
        // it is not empty.
        String metadata = "{\"customerId\":\"" + ref + "\",\"documentType\":\"" + type + "\"" + moreMetadata + "}";
        // The JSON part is written by hand rather than with part(), because part() only emits
        // text/plain or application/pdf.
        return post(API + "/documents", false, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"metadata\"\r\nContent-Type: application/json\r\n\r\n"
                + metadata + "\r\n", part("filedata", fileName, content));
    }

    private static HttpResponse<String> admin(String path) throws Exception {
        // The last argument asks send to authenticate as an admin caller.
        return send("GET", API + path, null, null, true);
    }

    private static String part(String name, String fileName, String content) {
        // Without a file name the part is a text/plain form field; with one it is sent as
        // application/pdf, whatever its content.
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + (fileName == null ? "" : "; filename=\"" + fileName + "\"")
                + "\r\nContent-Type: " + (fileName == null ? "text/plain" : "application/pdf") + "\r\n\r\n" + content + "\r\n";
    }

    private static HttpResponse<String> post(String path, boolean admin, String... parts) throws Exception {
        // Every multipart body ends with the closing "--BOUNDARY--" delimiter after the joined
        // parts.
        return send("POST", path, String.join("", parts) + "--" + BOUNDARY + "--\r\n", "multipart/form-data; boundary=" + BOUNDARY, admin);
    }

    /** The node as the Alfresco stand-in keeps it, with its path, properties and aspects. */
    private static JsonNode node(String id) throws Exception {
        // include=path makes the node endpoint return path.name, which the tests compare with the
        // expected GED folder.
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl() + "/stubs/alfresco/nodes/" + id + "?include=path")).header("Authorization", STUB_USER).build();
        return json(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())).get("entry");
    }

    /** A customer (with its GED reference when given), its customer account and billing account of the code; answers the customer id. */
    private static long billingAccount(String code, String gedRef) throws Exception {
        // One statement chains three inserts through CTEs: customer, then customer account, then
        // billing account, all under the same code, returning the customer's id rather than the
        // billing account's.
        return Long.parseLong(query("with c as (insert into crm_customer(code, cf_values) values (?, ?::jsonb) returning id), "
                + "a as (insert into ar_customer_account(code, customer_id) select ?, id from c returning id) "
                + "insert into billing_billing_account(code, customer_account_id) select ?, id from a returning (select id from c)",
                code, gedRef == null ? "{}" : "{\"CF_C_REFABO_GED\":[{\"string\":\"" + gedRef + "\"}]}", code, code));
    }

    /** A GED document (no category) of the family and customer reference, with its local file modified days ago. */
    private static long document(String family, String ref, String status, String uuid, int ageDays) throws Exception {
        // The pre-increment makes the first file "alfit-<RUN>-1.pdf" and keeps each later one
        // distinct within the run.
        String file = "alfit-" + RUN + "-" + ++seq + ".pdf";
        // The code encodes family, reference and file name; cf_values holds the GED status and
        // node id that the GED expression reads.
        long id = Long.parseLong(query("insert into document(code, file_name, document_status, creation_date, cf_values) values (?, ?, 'ACTIVE', now(), ?::jsonb) returning id",
                "GED-" + family + "-" + ref + "-" + file, file, "{\"status\":[{\"string\":\"" + status + "\"}],\"alfresco_uuid\":[{\"string\":\"" + uuid + "\"}]}"));
        // The tags GED, the family and the customer reference are what the job sees of a document;
        // query needs a result set, hence the returning clause.
        query("insert into document_tags(document_id, tag) values (?, 'GED'), (?, ?), (?, ?) returning tag", id, id, family, id, ref);
        Path local = localFile(id);
        Files.writeString(local, "document " + file);
        // Backdating the modification time is what puts a local copy inside or past the retention
        // the job is given.
        Files.setLastModifiedTime(local, FileTime.from(Instant.now().minus(Duration.ofDays(ageDays))));
        return id;
    }

    private static Path localFile(long documentId) throws Exception {
        // Creates the documents/<id> directory if needed, then names the file after the row's
        // file_name, so the document row must exist first.
        return Files.createDirectories(serverData().resolve("cyberixdata/default/documents/" + documentId)).resolve(query("select file_name from document where id = ?", documentId));
    }

    /** A validated invoice of a new billing account of the reference, with its PDF dated days ago; answers its number. */
    private static String invoice(String ref, String externalRef, int pdfAgeDays) throws Exception {
        String number = "ALFIT-" + RUN + "-" + ++seq;
        // Each invoice gets its own billing account, coded like the invoice number and carrying
        // the GED reference, so the job can find the customer reference.
        billingAccount(number, ref);
        // pdf_date lies pdfAgeDays in the past; 12.34 is the amount with tax that the job copies
        // to the node.
        query("insert into billing_invoice(code, invoice_number, status, invoice_date, amount, amount_with_tax, external_ref, pdf_filename, pdf_date, billing_account_id) "
                + "select ?, ?, 'VALIDATED', now(), 10.28, 12.34, ?, ?, now() - make_interval(days => ?), id from billing_billing_account where code = ? returning id",
                number, number, externalRef, number + ".pdf", pdfAgeDays, number);
        // Writes the PDF at the path pdf() gives, so purge tests can check that the file
        // disappears.
        Files.writeString(Files.createDirectories(pdf(number).getParent()).resolve(number + ".pdf"), "%PDF " + number);
        return number;
    }

    private static Path pdf(String number) {
        return serverData().resolve("cyberixdata/default/invoices/pdf/" + number + ".pdf");
    }
}
