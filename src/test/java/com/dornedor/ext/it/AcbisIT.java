/*
 * Integration tests that drive the running application over HTTP and check its effects directly in
 * the database. Each test builds its own customer rows through JDBC. It then calls the connector
 * callback endpoint, the host REST API, host notifications or the job runner, and reads custom
 * fields back as JSON text. Every code starts with the clock-based prefix P, so successive runs
 * rarely reuse one. SQL and JSON are written with backquotes in place of double quotes, and j
 * swaps them back before use.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** ACBIS: its callbacks, the job sending the flagged customers' dossiers to the ACBIS stand-in, the host's events. */
class AcbisIT extends ItSupport {

    /**
     * Milliseconds modulo 10000, so 0 to 9999. With a clock ending in 1234, P is "ACB1234_" and
     * customer("JOB", …) gets the code ACB1234_JOB.
     */
    private static final long RUN = System.currentTimeMillis() % 10000;
    private static final String P = "ACB" + RUN + "_";
    /**
     * Both customer() and acbis() increment this, so phone numbers and no_connecteur values keep
     * growing across every test of the class in one JVM.
     */
    private static int customers;

    @Test
    void callbacksUpdateTheCustomerAndFlagItForTheJob() throws Exception {
        // The customer is unflagged, so the first callback alone must set the call flag and the
        // reason DOSSIER_CLIENT.
        String c = customer("CB", false);
        assertEquals(200, acbis("`type_connecteur`:`DEMANDE_FICHE_CLIENT`,`no_client`:`" + c + "`").statusCode());
        assertEquals("true", ua(c, "CF_UA_V_APPELER_ACBIS"));
        assertEquals("DOSSIER_CLIENT", ua(c, "CF_UA_V_INFO_ACBIS"));

        // The callback sends the step and state in lower case; the assertions expect them stored
        // in upper case on the phone service's custom fields.
        HttpResponse<String> portaIn = acbis("`type_connecteur`:`PORTA_IN`,`no_client`:`" + c + "`,`no_telephone`:`" + tel(c)
                + "`,`etape`:`transmise`,`etat`:`ok`,`commentaire`:`Dossier recu`,`date_transmission`:`2026-01-05`");
        assertEquals(200, portaIn.statusCode(), portaIn.body());
        assertEquals("TRANSMISE", cf("billing_service_instance", c + "_TEL", "CF_SE_V_PORTA_ETAPE", "string"));
        assertEquals("OK", cf("billing_service_instance", c + "_TEL", "CF_SE_V_PORTA_ETAT", "string"));

        HttpResponse<String> portaOut = acbis("`type_connecteur`:`PORTA_OUT`,`no_client`:`" + c + "`,`no_telephone`:`" + tel(c) + "`,`date_porta_out`:`2026-02-01`");
        assertEquals(200, portaOut.statusCode(), portaOut.body());
        // A port-out of the number ends the whole subscription, not just the phone service, and
        // switches the reason to DESACTIVATION.
        assertEquals("RESILIATED", query("select status from billing_subscription where code = '" + c + "_SUB'"));
        assertEquals("DESACTIVATION", ua(c, "CF_UA_V_INFO_ACBIS"));
    }

    @Test
    void autocloseActivatesThePendingServicesAndClosesTheAppointment() throws Exception {
        String c = customer("AUTO", false);
        String mac = String.format("AC:%02d:%02d:00:00:01", RUN % 100, RUN / 100);
        try (Connection db = db()) {
            // This builds a pending installation. It adds a base box product and an INACTIVE box
            // service in the internet service's subscription, holding the MAC as an AT_MAC
            // attribute. It adds the same MAC as RESERVE in the equipment stock, makes the
            // internet service INACTIVE and sets the customer's call to EN_COURS.
            ensure(db, "cpq_tag", "EQUIPEMENT_DE_BASE", "");
            ensure(db, "cpq_attribute", "AT_MAC", "attribute_type", "TEXT");
            long box = product(db, c + "_BOX", "PL_NET", "EQUIPEMENT", "EQUIPEMENT_DE_BASE");
            long equipment = insert(db, "insert into billing_service_instance(code, subscription_id, product_version_id, status, created, updated, cf_values) "
                    + "select ?, subscription_id, " + box + ", 'INACTIVE', now(), now(), '{}' from billing_service_instance where code = '" + c + "_NET'", c + "_BOX");
            sql(db, "update cpq_product set cf_values = '{`CF_PR_V_TYPE_EQUIPEMENT`:[{`string`:`BOX`}]}' where code = '" + c + "_BOX'",
                    "insert into cpq_attribute_instance(cpq_attribute_id, service_instance_id, string_value) values "
                            + "((select min(id) from cpq_attribute where code = 'AT_MAC'), " + equipment + ", '" + mac + "')",
                    "insert into ce_v_stock_equipements(type_equipement, etat, mac, no_client) values ('BOX', 'RESERVE', '" + mac + "', '" + c + "')",
                    "update billing_service_instance set status = 'INACTIVE' where code = '" + c + "_NET'",
                    "update ce_v_appels set cf_ce_v_statut = 'EN_COURS' where cf_ce_v_no_client = '" + c + "'");
            // These porting attributes on the internet service make autoclose also write
            // CF_SE_V_PORTA_DATE.
            for (String[] attribute : new String[][] {{"AT_PORTA", "true"}, {"AT_PORTA_RIO", "01P123456ABC"}, {"AT_PORTA_NUM_TEL", tel(c)}}) {
                sql(db, "insert into cpq_attribute_instance(cpq_attribute_id, service_instance_id, string_value) select (select min(id) from cpq_attribute "
                        + "where code = '" + attribute[0] + "'), id, '" + attribute[1] + "' from billing_service_instance where code = '" + c + "_NET'");
            }
        }
        // connected the day before Good Friday: one business day later in Alsace is after Easter Monday
        HttpResponse<String> autoclose = acbis("`type_connecteur`:`AUTOCLOSE`,`no_client`:`" + c + "`,`mac`:`" + mac + "`,`date_premiere_connexion`:`2026-04-02 10:15:00`");
        assertEquals(200, autoclose.statusCode(), autoclose.body());
        assertNotNull(cf("billing_service_instance", c + "_BOX", "CF_SE_V_DATE_AUTOCLOSE", "date"));
        assertEquals("2026-04-07T00:00:00Z", cf("billing_service_instance", c + "_NET", "CF_SE_V_PORTA_DATE", "date"));
        // Both pending services become ACTIVE, the call is closed as TERMINE and the reason moves
        // to FACTURATION.
        assertEquals("ACTIVE", query("select status from billing_service_instance where code = '" + c + "_NET'"));
        assertEquals("ACTIVE", query("select status from billing_service_instance where code = '" + c + "_BOX'"));
        assertEquals("TERMINE", query("select cf_ce_v_statut from ce_v_appels where cf_ce_v_no_client = '" + c + "'"));
        assertEquals("FACTURATION", ua(c, "CF_UA_V_INFO_ACBIS"));
        // A MAC with no reserved equipment for the customer is answered with 400.
        assertEquals(400, acbis("`type_connecteur`:`AUTOCLOSE`,`no_client`:`" + c + "`,`mac`:`00:00:00:00:00:00`").statusCode());
    }

    @Test
    void callbackErrorsAnswerTheAcbisBody() throws Exception {
        // The code P + NOBODY is never created, so the customer lookup fails; the error body's
        // titre names the connector type.
        HttpResponse<String> unknown = acbis("`type_connecteur`:`DEMANDE_FICHE_CLIENT`,`no_client`:`" + P + "NOBODY`");
        assertEquals(400, unknown.statusCode(), unknown.body());
        assertEquals("Erreur appel DEMANDE_FICHE_CLIENT", json(unknown).get("titre").asText());
        // The customer exists, but the callback has no no_telephone field, so PORTA_IN fails on
        // its input rather than on the lookup.
        HttpResponse<String> noPhone = acbis("`type_connecteur`:`PORTA_IN`,`no_client`:`" + customer("ERR", false) + "`");
        assertEquals(400, noPhone.statusCode(), noPhone.body());
        assertEquals("Erreur appel PORTA_IN", json(noPhone).get("titre").asText());
    }

    @Test
    void jobSendsTheFlaggedDossiersToAcbisThenUpdatesTheStock() throws Exception {
        // There are three flagged customers. The first is sent normally. The second's phone
        // service ends with the port-out reason. The third's missing last name is refused by the
        // remote side.
        String c = customer("JOB", true);
        String gone = customer("GONE", true);
        String refused = customer("NONAME", true);
        try (Connection db = db()) {
            // The first customer's number is set to RESERVE so the test can watch the job move it
            // to ATTRIBUE after the send.
            sql(db, "update ce_v_stock_num_tel_fixe set etat = 'RESERVE' where no_client = '" + c + "'",
                    "update billing_service_instance set status = 'TERMINATED', termination_date = now(), sub_termin_reason_id = "
                            + "(select min(id) from billing_subscrip_termin_reason where code = 'TR_PORTA_OUT') where code = '" + gone + "_TEL'",
                    "update billing_user_account set last_name = null where code = '" + refused + "'");
        }
        // Each run uses its own instance code under P. The execution must end COMPLETED even
        // though one dossier is refused.
        JsonNode execution = runJob(P + "JOB", "AcbisJob", Map.of());
        assertEquals("COMPLETED", execution.get("status").asText(), execution.toString());
        // This reads back what the job posted for this customer only: exactly one dossier, with
        // the reason stored when the customer was created.
        JsonNode received = json(get("/stubs/acbis/dossiers?no_client=" + c));
        assertEquals(1, received.size(), received.toString());
        assertEquals("MODIF_INFOS_CLIENT", received.get(0).get("info_connecteur").asText(), received.toString());
        assertEquals("Klein", received.get(0).get("clientS").get(0).get("nom").asText());
        // After a successful send, the call flag is cleared and the subscription gets its send
        // date.
        assertEquals("false", ua(c, "CF_UA_V_APPELER_ACBIS"));
        assertNotNull(cf("billing_subscription", c + "_SUB", "CF_SU_V_DATE_ACBIS", "date"));
        // the reserved number is allocated; the number of a terminated service goes to quarantine
        assertEquals("ATTRIBUE", query("select etat from ce_v_stock_num_tel_fixe where no_client = '" + c + "'"));
        assertEquals("QUARANTAINE", query("select etat from ce_v_stock_num_tel_fixe where no_client = '" + gone + "'"));
        // a dossier that ACBIS refuses keeps its error on the customer and no send date
        assertTrue(ua(refused, "CF_UA_V_ERREUR_ACBIS").contains("codeRetour=-1, msgRetour=clientS[0] : nom manquant"), ua(refused, "CF_UA_V_ERREUR_ACBIS"));
        // A refused dossier leaves the send date unset, so the subscription still reads as never
        // sent.
        assertNull(cf("billing_subscription", refused + "_SUB", "CF_SU_V_DATE_ACBIS", "date"));
    }

    @Test
    void jobSendsNothingWhenAcbisIsInactive() throws Exception {
        String c = customer("OFF", true);
        // jsonb_set replaces the provider's CF_P_V_ACBIS_ACTIVE with a one-entry boolean array; %s
        // takes true or false.
        String active = "update crm_provider set cf_values = jsonb_set(cf_values, '{CF_P_V_ACBIS_ACTIVE}', '[{`boolean`: %s}]')";
        try (Connection db = db()) {
            sql(db, active.formatted(false));
            try {
                assertEquals("COMPLETED", runJob(P + "OFF", "AcbisJob", Map.of()).get("status").asText());
            } finally {
                sql(db, active.formatted(true));
            }
        }
        // Nothing was received, and the flag and send date are unchanged, so the customer stays
        // queued for a later run.
        assertEquals(0, json(get("/stubs/acbis/dossiers?no_client=" + c)).size());
        assertEquals("true", ua(c, "CF_UA_V_APPELER_ACBIS"));
        assertNull(cf("billing_subscription", c + "_SUB", "CF_SU_V_DATE_ACBIS", "date"));
    }

    @Test
    void hostUpdatesFlagTheCustomerForTheJob() throws Exception {
        String u = customer("UA", false);
        // Changing one custom field of the user account is enough to flag it with
        // MODIF_INFOS_CLIENT.
        assertEquals(200, host("PUT", "/userAccount/" + u, "{`cf`:{`CF_UA_V_CLS`:`CLS-9`}}").statusCode());
        assertEquals("true", ua(u, "CF_UA_V_APPELER_ACBIS"));
        assertEquals("MODIF_INFOS_CLIENT", ua(u, "CF_UA_V_INFO_ACBIS"));

        String b = customer("BA", false);
        // Only the billing account, code suffix _BA, is edited; the reason is still set on the
        // user account that references it.
        assertEquals(200, host("PUT", "/billingAccount/" + b + "_BA", "{`email`:`nouveau@x.fr`}").statusCode());
        assertEquals("MODIF_INFOS_CLIENT", ua(b, "CF_UA_V_INFO_ACBIS"));

        String r = customer("RDV", false);
        // This rewrites the finished RDV call made by customer(), looked up by its id, with a new
        // appointment date, which must set MODIF_DATE_RDV.
        HttpResponse<String> moved = host("PUT", "/customTable/ce_v_appels", "{`id`:" + query("select id from ce_v_appels where cf_ce_v_no_client = '" + r + "'")
                + ",`cf_ce_v_no_client`:`" + r + "`,`cf_ce_v_categorie`:`RDV`,`cf_ce_v_statut`:`TERMINE`,`cf_ce_v_type_intervention`:`RACCORDEMENT`,"
                + "`cf_ce_v_date_debut`:`2030-03-01T08:00:00Z`,`cf_ce_v_date_rdv`:`2030-03-04T09:00:00Z`}");
        assertEquals(200, moved.statusCode(), moved.body());
        assertEquals("MODIF_DATE_RDV", ua(r, "CF_UA_V_INFO_ACBIS"));

        // a porting request with a wrong RIO is refused and nothing is kept
        String p = customer("RIO", false);
        HttpResponse<String> badRio = host("PUT", "/serviceInstance/" + p + "_TEL",
                "{`attributes`:{`AT_PORTA`:`true`,`AT_PORTA_RIO`:`01P123456ABC`,`AT_PORTA_NUM_TEL`:`" + tel(p) + "`}}");
        // The count of 0 shows that the refused update kept none of the attributes it carried.
        assertEquals(400, badRio.statusCode(), badRio.body());
        assertEquals("Le RIO ne correspond pas au numéro de téléphone", json(badRio).get("details").asText());
        assertEquals("0", query("select count(*) from cpq_attribute_instance where string_value = '01P123456ABC' and service_instance_id = "
                + "(select id from billing_service_instance where code = '" + p + "_TEL')"));
        // The customer was created without the flag field, so null rather than "false" shows that
        // the flag was never touched.
        assertNull(ua(p, "CF_UA_V_APPELER_ACBIS"));
    }

    @Test
    void callRecordsAreValidatedAndNeverDeleted() throws Exception {
        String c = customer("CALL", false);
        // %s takes the customer code; an unknown code is refused with 400.
        String row = "{`cf_ce_v_no_client`:`%s`,`cf_ce_v_categorie`:`SUSPENSION`,`cf_ce_v_statut`:`EN_COURS`,`cf_ce_v_date_debut`:`2030-01-01T08:00:00Z`}";
        assertEquals(400, host("POST", "/customTable/ce_v_appels", row.formatted(P + "NOBODY")).statusCode());
        HttpResponse<String> created = host("POST", "/customTable/ce_v_appels", row.formatted(c));
        assertEquals(200, created.statusCode(), created.body());
        // a second call in progress of the same category is refused, and no call is ever deleted
        assertEquals(400, host("POST", "/customTable/ce_v_appels", row.formatted(c)).statusCode());
        // The creation answer's result is used as the row id for the DELETE.
        assertEquals(400, host("DELETE", "/customTable/ce_v_appels/" + json(created).get("result").asText(), null).statusCode());
        // There are two rows: the RDV call made by customer() and the one created here. So neither
        // the refused POST nor the DELETE changed the table.
        assertEquals("2", query("select count(*) from ce_v_appels where cf_ce_v_no_client = '" + c + "'"));
    }

    @Test
    void hostNotificationsReachTheAcbisEvents() throws Exception {
        String c = customer("NOTIF", false);
        // An unknown notification code is still answered with 200 but leaves the customer
        // unflagged.
        assertEquals(200, notification("NOTIF_INCONNUE", "ServiceInstance", c + "_TEL").statusCode());
        assertNull(ua(c, "CF_UA_V_APPELER_ACBIS"));
        HttpResponse<String> created = notification("NOTIF_SI_CREATE", "ServiceInstance", c + "_TEL");
        assertEquals(200, created.statusCode(), created.body());
        assertEquals("MODIF_CONTRAT", ua(c, "CF_UA_V_INFO_ACBIS"));
        // a new subscription is refused while the customer holds another active one
        try (Connection db = db()) {
            // This adds _SUB2 as CREATED, with no offer, while _SUB is still ACTIVE.
            newSubscription(db, c, null);
        }
        HttpResponse<String> subscription = notification("NOTIF_SU_CREATE", "Subscription", c + "_SUB2");
        assertEquals(400, subscription.statusCode(), subscription.body());
        assertTrue(json(subscription).get("details").asText().contains("souscription active"), subscription.body());
    }

    @Test
    void subscriptionCreatedAfterAnOfferChangeTakesTheCompatibleServices() throws Exception {
        String c = customer("CHG", false);
        long created;
        try (Connection db = db()) {
            ensure(db, "billing_subscrip_termin_reason", "TR_CHANGEMENT_OFFRE", "");
            // insert answers the new offer's id, used below as the component's offer_template_id
            // and later as the new subscription's offer_id.
            long offer = insert(db, "insert into cat_offer_template(code, name) values (?, 'Nouvelle offre')", c + "_OFFER");
            // the new offer holds the internet product only; the customer already holds a coupler
            sql(db, "insert into cpq_offer_component(offer_template_id, product_id) select " + offer + ", id from cpq_product where code = '" + c + "_NET'",
                    "update billing_subscription set status = 'RESILIATED', termination_date = now(), sub_termin_reason_id = "
                            + "(select min(id) from billing_subscrip_termin_reason where code = 'TR_CHANGEMENT_OFFRE') where code = '" + c + "_SUB'",
                    attributedCoupler(c));
            created = newSubscription(db, c, offer);
        }
        HttpResponse<String> subscription = notification("NOTIF_SU_CREATE", "Subscription", c + "_SUB2");
        assertEquals(200, subscription.statusCode(), subscription.body());
        // string_agg joins one "code status mac" entry per service of the new subscription. A
        // single entry shows that only the internet service was carried over, marked INACTIVE in
        // CF_SE_V_STATUS, with the MAC that customer() set.
        assertEquals(c + "_NET INACTIVE AA:BB:CC:00:00:01", query("select string_agg(code || ' ' || (cf_values->'CF_SE_V_STATUS'->0->>'string') || ' ' "
                + "|| (cf_values->'CF_SE_V_MAC'->0->>'string'), ',') from billing_service_instance where subscription_id = ?", created));
    }

    @Test
    void terminationReturnsTheCouplerOfASubscriptionNeverSentOnly() throws Exception {
        String sent = customer("SENT", false), never = customer("NEVER", false);
        try (Connection db = db()) {
            // Both customers get a coupler number and slot on the user account, the matching
            // ATTRIBUE stock row and a RESILIATED subscription.
            for (String c : new String[] {sent, never}) {
                sql(db, "update billing_user_account set cf_values = cf_values || '{`CF_UA_V_NO_COUPLEUR`:[{`string`:`CPL-" + c + "`}],"
                                + "`CF_UA_V_SLOT_COUPLEUR`:[{`string`:`1`}]}' where code = '" + c + "'",
                        attributedCoupler(c),
                        "update billing_subscription set status = 'RESILIATED', termination_date = now() where code = '" + c + "_SUB'");
            }
            // Only the first subscription gets CF_SU_V_DATE_ACBIS, the mark of a dossier already
            // sent, which is the one difference between the two customers.
            sql(db, "update billing_subscription set cf_values = '{`CF_SU_V_DATE_ACBIS`:[{`date`:`2026-01-05T00:00:00Z`}]}' where code = '" + sent + "_SUB'");
        }
        for (String c : new String[] {sent, never}) {
            HttpResponse<String> terminated = notification("NOTIF_SU_UPDATE", "Subscription", c + "_SUB");
            assertEquals(200, terminated.statusCode(), terminated.body());
        }
        // The sent customer keeps its coupler. The other's coupler goes back to DISPONIBLE with
        // no_client cleared, so coalesce leaves just the state.
        assertEquals("ATTRIBUE " + sent, query("select etat || ' ' || no_client from ce_v_stock_coupleurs where coupleur = ?", "CPL-" + sent));
        assertEquals("DISPONIBLE", query("select etat || coalesce(no_client, '') from ce_v_stock_coupleurs where coupleur = ?", "CPL-" + never));
    }

    @Test
    void serviceCreatedThenRemovedThroughTheHostRecomputesTheOfferType() throws Exception {
        String c = customer("SERV", false);
        long tv, satellite;
        try (Connection db = db()) {
            // In this setup, the internet service starts at offer type 2P and the base box is an
            // ACTIVE BOX. The TV product carries only SERVICE, and the satellite product is a
            // non-base equipment typed SAT_DECO.
            ensure(db, "cpq_attribute", "AT_TYPE_OFFRE", "attribute_type", "TEXT");
            ensure(db, "cpq_tag", "EQUIPEMENT_DE_BASE", "");
            ensure(db, "cpq_product_line", "PL_TV", "description", "PL_TV");
            tv = product(db, c + "_TV", "PL_TV", "SERVICE");
            long box = product(db, c + "_BOX", "PL_NET", "EQUIPEMENT", "EQUIPEMENT_DE_BASE");
            satellite = product(db, c + "_SAT", "PL_NET", "EQUIPEMENT");
            String type = "update cpq_product set cf_values = '{`CF_PR_V_TYPE_EQUIPEMENT`:[{`string`:`%s`}]}' where code = '%s'";
            sql(db, type.formatted("BOX", c + "_BOX"), type.formatted("SAT_DECO", c + "_SAT"),
                    "insert into billing_service_instance(code, subscription_id, product_version_id, status, created, updated, cf_values) "
                            + "select '" + c + "_BOX', subscription_id, " + box + ", 'ACTIVE', now(), now(), '{}' from billing_service_instance where code = '" + c + "_NET'",
                    "insert into cpq_attribute_instance(cpq_attribute_id, service_instance_id, string_value) select "
                            + "(select min(id) from cpq_attribute where code = 'AT_TYPE_OFFRE'), id, '2P' from billing_service_instance where code = '" + c + "_NET'");
        }
        // This is the body template for a new service: %s is its code and %d its product version
        // id; it sends an empty AT_TYPE_OFFRE.
        String service = "{`code`:`%s`,`subscription`:`" + c + "_SUB`,`productVersion`:%d,`attributes`:{`AT_TYPE_OFFRE`:``}}";
        // Only AT_TYPE_OFFRE is attached to the internet service in this setup, so this query
        // returns a single value.
        String offerType = "select ai.string_value from cpq_attribute_instance ai join billing_service_instance si on si.id = ai.service_instance_id "
                + "where si.code = '" + c + "_NET'";
        HttpResponse<String> created = host("POST", "/serviceInstance", service.formatted(c + "_TV", tv));
        assertEquals(200, created.statusCode(), created.body());
        // Adding the TV service raises the internet service's type from 2P to 3P.
        assertEquals("3P", query(offerType));
        HttpResponse<String> removed = host("DELETE", "/serviceInstance/" + c + "_TV", null);
        assertEquals(200, removed.statusCode(), removed.body());
        // Removing it restores 2P and deletes the row, which gives "2P 0".
        assertEquals("2P 0", query(offerType) + " " + query("select count(*) from billing_service_instance where code = ?", c + "_TV"));
        // a satellite whose type does not follow the base equipment's is refused
        HttpResponse<String> wrong = host("POST", "/serviceInstance", service.formatted(c + "_SAT", satellite));
        assertEquals(400, wrong.statusCode(), wrong.body());
        assertEquals("0", query("select count(*) from billing_service_instance where code = ?", c + "_SAT"));
    }

    @Test
    void quoteOfferGetsItsOfferTypeFromTheServiceLines() throws Exception {
        // Only the products created by customer() are used; they are looked up by P plus QUOTE_.
        customer("QUOTE", false);
        long mobile;
        try (Connection db = db()) {
            ensure(db, "cpq_attribute", "AT_TYPE_OFFRE", "attribute_type", "TEXT");
            mobile = product(db, P + "QUOTE_MOB", "PL_MOBILE", "SERVICE");
        }
        // The string is left open inside a quote, so appending NET' or TEL' completes the product
        // code literal.
        String version = "select product_version_id from cpq_product where code = '" + P + "QUOTE_";
        // The first line carries a placeholder AT_TYPE_OFFRE. The answer's result is the quote
        // offer id, used to read back the computed value.
        HttpResponse<String> quote = host("POST", "/quoteOffer", "{`products`:[{`productVersion`:" + query(version + "NET'") + ",`attributes`:{`AT_TYPE_OFFRE`:`?`}},"
                + "{`productVersion`:" + query(version + "TEL'") + "},{`productVersion`:" + mobile + "}]}");
        assertEquals(200, quote.statusCode(), quote.body());
        // internet and fixed phone count, mobile does not
        assertEquals("2P", query("select qa.string_value from cpq_quote_attribute qa join cpq_quote_product qp on qp.id = qa.quote_product_id "
                + "where qp.quote_offer_id = " + json(quote).get("result").asText()));
    }

    /**
     * A customer with an active subscription: a base internet service identified by its MAC, a phone service whose
     * number is allocated to it in the stock, and an ACBIS call.
     */
    private static String customer(String name, boolean flagged) throws SQLException {
        // For example, with RUN 1234 and the counter reaching 5, tel is 0388123405. The user
        // account code has no suffix, while its other rows take _T, _BA, _SUB, _NET and _TEL.
        String code = P + name;
        String tel = String.format("0388%04d%02d", RUN, ++customers);
        try (Connection db = db()) {
            // The shared rows are ensured on every call; since ensure inserts each code only once,
            // customers created later reuse them.
            for (String tag : new String[] {"SERVICE", "SERVICE_DE_BASE", "EQUIPEMENT"}) {
                ensure(db, "cpq_tag", tag, "");
            }
            for (String line : new String[] {"PL_NET", "PL_TEL", "PL_MOBILE"}) {
                ensure(db, "cpq_product_line", line, "description", line);
            }
            ensure(db, "billing_subscrip_termin_reason", "TR_PORTA_OUT", "");
            ensure(db, "cpq_attribute", "AT_PORTA", "attribute_type", "BOOLEAN");
            ensure(db, "cpq_attribute", "AT_PORTA_RIO", "attribute_type", "TEXT");
            ensure(db, "cpq_attribute", "AT_PORTA_NUM_TEL", "attribute_type", "TEXT");
            long net = product(db, code + "_NET", "PL_NET", "SERVICE", "SERVICE_DE_BASE");
            long telVersion = product(db, code + "_TEL", "PL_TEL", "SERVICE");
            long title = insert(db, "insert into adm_title(code, description) values (?, 'M.')", code + "_T");
            long ba = insert(db, "insert into billing_billing_account(code, first_name, last_name, email, created, updated) values (?, 'Jean', 'Klein', 'jk@x.fr', now(), now())", code + "_BA");
            // The flagged variant adds the call flag true and the reason MODIF_INFOS_CLIENT, which
            // is the state the job picks up in the job tests.
            long ua = insert(db, "insert into billing_user_account(code, title_id, first_name, last_name, address_1, zip_code, city, billing_account_id, cf_values, "
                    + "created, updated) values (?, " + title + ", 'Jean', 'Klein', '3 rue du Rhin', '67000', 'Strasbourg', " + ba + ", '"
                    + j("{`CF_UA_V_NRO`:[{`string`:`NRO67`}],`CF_UA_V_SRO`:[{`string`:`SRO67A`}],`CF_UA_V_INSEE`:[{`string`:`67482`}],"
                    + "`CF_UA_V_TECHNOLOGIE`:[{`string`:`FTTH-ORANGE`}],`CF_UA_V_PTO`:[{`string`:`PTO" + tel + "`}]"
                    + (flagged ? ",`CF_UA_V_APPELER_ACBIS`:[{`boolean`:true}],`CF_UA_V_INFO_ACBIS`:[{`string`:`MODIF_INFOS_CLIENT`}]" : "") + "}") + "', now(), now())", code);
            long sub = insert(db, "insert into billing_subscription(code, user_account_id, status, subscription_date, created, updated) values (?, " + ua
                    + ", 'ACTIVE', now(), now(), now())", code + "_SUB");
            String service = "insert into billing_service_instance(code, subscription_id, product_version_id, status, created, updated, cf_values) values (?, " + sub + ", ";
            // The backquoted JSON is converted with j here before it reaches insert. Both services
            // share the MAC AA:BB:CC:00:00:01, which the offer-change test expects to see copied.
            insert(db, service + net + ", 'ACTIVE', now(), now(), '" + j("{`CF_SE_V_MAC`:[{`string`:`AA:BB:CC:00:00:01`}]}") + "')", code + "_NET");
            long telService = insert(db, service + telVersion + ", 'ACTIVE', now(), now(), '"
                    + j("{`CF_SE_V_NUM_TEL`:[{`string`:`" + tel + "`}],`CF_SE_V_MAC`:[{`string`:`AA:BB:CC:00:00:01`}]}") + "')", code + "_TEL");
            // The phone service gets AT_PORTA false, its number is ATTRIBUE to the customer in the
            // stock, and one finished RDV call is recorded for the customer.
            sql(db, "insert into cpq_attribute_instance(cpq_attribute_id, service_instance_id, string_value) values "
                            + "((select min(id) from cpq_attribute where code = 'AT_PORTA'), " + telService + ", 'false')",
                    "insert into ce_v_stock_num_tel_fixe(numero, etat, no_client) values ('" + tel + "', 'ATTRIBUE', '" + code + "')",
                    "insert into ce_v_appels(cf_ce_v_no_client, cf_ce_v_categorie, cf_ce_v_statut, cf_ce_v_date_rdv, cf_ce_v_created, cf_ce_v_updated) "
                            + "values ('" + code + "', 'RDV', 'TERMINE', now(), now(), now())");
        }
        return code;
    }

    /** A product of the line, its current version carrying the tags; answers the version's id. */
    private static long product(Connection db, String code, String line, String... tags) throws SQLException {
        // The line is looked up by code with min(id), so a code present more than once still
        // yields one id; an unknown line leaves product_line_id null.
        long product = insert(db, "insert into cpq_product(code, product_line_id) values (?, (select min(id) from cpq_product_line where code = '" + line + "'))", code);
        // This insert has no code, hence the null; the product is then pointed at this version so
        // that it is the current one.
        long version = insert(db, "insert into cpq_product_version(product_id, current_version) values (" + product + ", 1)", null);
        sql(db, "update cpq_product set product_version_id = " + version + " where id = " + product);
        for (String tag : tags) {
            // Each tag is found by code the same way; a tag never ensured would be inserted as a
            // null tag_id.
            sql(db, "insert into cpq_product_version_tags(product_version_id, tag_id) values (" + version + ", (select min(id) from cpq_tag where code = '" + tag + "'))");
        }
        return version;
    }

    /** The row of the code in the table of shared settings, inserted once (with one more column's value, if given). */
    private static void ensure(Connection db, String table, String code, String column, String... value) throws SQLException {
        // With an empty column, only code is inserted; otherwise value[0] fills that column, so
        // value must then hold at least one element. The not exists guard leaves one row per code
        // however often it runs. For example, ensure(db, "cpq_tag", "SERVICE", "") inserts
        // 'SERVICE' into cpq_tag(code) only when absent.
        sql(db, "insert into " + table + "(code" + (column.isEmpty() ? "" : ", " + column) + ") select '" + code + "'" + (column.isEmpty() ? "" : ", '" + value[0] + "'")
                + " where not exists (select 1 from " + table + " where code = '" + code + "')");
    }

    private static HttpResponse<String> acbis(String fields) throws Exception {
        // Each callback gets the next counter value as no_connecteur, followed by the given
        // fields, all in one JSON object.
        return send("POST", "/api/rest/ext/acbis", j("{`no_connecteur`:" + ++customers + "," + fields + "}"), "application/json", false);
    }

    /** The host's notification of the code about the entity, sent to the ACBIS events. */
    private static HttpResponse<String> notification(String code, String entityClass, String entityCode) throws Exception {
        // The body names the entity and asks the host to run traiterEvent of AcbisEventService for
        // it.
        return host("POST", "/notification/" + code, "{`entityClass`:`" + entityClass + "`,`entityCode`:`" + entityCode + "`,`bean`:`AcbisEventService`,`method`:`traiterEvent`}");
    }

    /** The customer's second subscription (code suffix _SUB2), CREATED, of the offer if given; answers its id. */
    private static long newSubscription(Connection db, String customer, Long offer) throws SQLException {
        // The user account is copied from the customer's _SUB row, so that row must exist; a null
        // offer is written as the SQL literal null.
        return insert(db, "insert into billing_subscription(code, user_account_id, offer_id, status, subscription_date, created, updated) "
                + "select ?, user_account_id, " + offer + ", 'CREATED', now(), now(), now() from billing_subscription where code = '" + customer + "_SUB'", customer + "_SUB2");
    }

    /** The statement that gives the customer a coupler of its SRO, ATTRIBUE. */
    private static String attributedCoupler(String customer) {
        // Both the coupler and no_client come from the customer code, e.g. CPL-ACB1234_SENT.
        // SRO67A matches the SRO custom field set by customer().
        return "insert into ce_v_stock_coupleurs(etat, sro, baie, coupleur, slot, no_client) values ('ATTRIBUE', 'SRO67A', 'B1', 'CPL-" + customer + "', '1', '" + customer + "')";
    }

    private static HttpResponse<String> host(String method, String path, String body) throws Exception {
        // A null body, as for DELETE, sends neither content nor a content type.
        return send(method, "/api/rest" + path, body == null ? null : j(body), body == null ? null : "application/json", true);
    }

    /** JSON written with backquotes, which read better inside Java strings. */
    private static String j(String json) {
        // Every backquote becomes a double quote, so a value written this way cannot contain a
        // real backquote.
        return json.replace('`', '"');
    }

    private static String tel(String client) throws SQLException {
        return cf("billing_service_instance", client + "_TEL", "CF_SE_V_NUM_TEL", "string");
    }

    private static String ua(String code, String field) throws SQLException {
        // The call flag is stored as a boolean entry, so it comes back as the text "true" or
        // "false"; every other field is read as string.
        return cf("billing_user_account", code, field, field.equals("CF_UA_V_APPELER_ACBIS") ? "boolean" : "string");
    }

    /** The custom field's value (of the JSON type given) on the row of the code. */
    private static String cf(String table, String code, String field, String type) throws SQLException {
        // Custom fields are a JSON object of arrays of typed entries, e.g.
        // {"CF_X":[{"string":"v"}]}. The expression -> 0 ->> type gives the first entry as text,
        // or null when the field or the type key is absent.
        return query("select cf_values -> '" + field + "' -> 0 ->> '" + type + "' from " + table + " where code = '" + code + "'");
    }

    private static void sql(Connection db, String... statements) throws SQLException {
        for (String statement : statements) {
            // Each statement goes through j first, so backquotes inside the SQL text become double
            // quotes. Statements run in the given order, and the first one that throws stops the
            // rest.
            db.createStatement().execute(j(statement));
        }
    }
}
