/*
 * Seeds a complete catalog once per class over JDBC, then checks the catalog endpoints against it:
 * eligible offers for a customer, an offer's products by SQL and by catalog entities, and the
 * offer price comparison. catalog() builds tags, categories, customers, four offers, products with
 * charges and price plan versions, matrix lines per offer and tax articles; every code carries the
 * run suffix S so the tests can pick out their own rows. The tests only read, so their order does
 * not matter, but they all depend on the data catalog() inserts.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Catalog: eligible offers, an offer's products and prices (SQL and catalog entities), the offer price comparison. */
class CatalogIT extends ItSupport {

    /** Unique to this run, so reruns and other classes don't collide. */
    private static final String S = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    /**
     * A and D are private-customer fibre offers, B the professional fibre offer, C the private
     * copper offer.
     */
    private static final String A = "OF_A_" + S, B = "OF_B_" + S, C = "OF_C_" + S, D = "OF_D_" + S;

    @BeforeAll
    static void catalog() throws Exception {
        try (Connection c = db()) {
            // The tag type codes carry no suffix, while each tag code and name does; the tests
            // filter by tag code or name.
            long techno = id(c, "insert into cpq_tag_type(code) values ('TECHNO')");
            long reseau = id(c, "insert into cpq_tag_type(code) values ('RESEAU')");
            String tag = "insert into cpq_tag(code, name, tag_type_id) values (?, ?, ?)";
            long ftth = id(c, tag, "FTTH_" + S, "Fibre " + S, techno);
            long adsl = id(c, tag, "ADSL_" + S, "Cuivre " + S, techno);
            long orange = id(c, tag, "ORA_" + S, "Orange " + S, reseau);
            long service = id(c, "insert into cpq_tag(code) values ('SERVICE')");
            long base = id(c, "insert into cpq_tag(code) values ('SERVICE_DE_BASE')");
            long pro = id(c, "insert into cat_offer_template_category(code) values ('PRO')");
            long part = id(c, "insert into cat_offer_template_category(code) values ('PARTICULIER')");
            // company 0 and 1 separate the private from the professional customer, and the offers
            // list tests expect the matching category to decide eligibility.
            id(c, "insert into crm_customer(code, company) values (?, 0)", "CUS_PART_" + S);
            id(c, "insert into crm_customer(code, company) values (?, 1)", "CUS_PRO_" + S);

            long offerA = offer(c, A, "Offre A " + S, part, ftth, orange);
            long offerB = offer(c, B, "Offre B " + S, pro, ftth, orange);
            long offerC = offer(c, C, "Offre C " + S, part, adsl, orange);
            long offerD = offer(c, D, "Offre D " + S, part, ftth, orange);
            long media = id(c, "insert into cpq_media(media_path, main) values (?, 1)", "/img/a-" + S + ".png");
            exec(c, "insert into cpq_offer_template_media(offer_template_id, media_id) values (?, ?)", offerA, media);

            // the internet service: a monthly recurring charge priced by an OFFER_CODE matrix
            long net = product(c, "PR_NET_" + S, "Internet", service, base);
            long monthly = id(c, "insert into cat_calendar(cal_type, code, period_unit, period_length) values ('CalendarPeriod', ?, 2, 1)", "CAL_M_" + S);
            long chNet = id(c, "insert into cat_charge_template(charge_type, code, recurrence_type, calendar_id) values ('R', ?, 'CALENDAR', ?)", "CH_NET_" + S, monthly);
            long ppmNet = pricePlan(c, net, chNet, "PPM_NET_" + S);
            // Parameters: price plan, version, current_version, is_matrix, fixed price, and a
            // valid_from offset from now such as "-1 day" or "30 day".
            String version = "insert into cpq_price_plan_version(ppm_id, status, version, current_version, is_matrix, price, valid_from)"
                    + " values (?, 'PUBLISHED', ?, ?, ?, ?, now() + cast(? as interval))";
            // The current matrix version, in force since yesterday, holds the lines priced by
            // offer code.
            long grid = id(c, version, ppmNet, 1, 1, true, null, "-1 day");
            // A fixed price of 1 that becomes valid in 30 days; no expected price here is 1, so it
            // must never be chosen.
            id(c, version, ppmNet, 2, 2, false, 1, "30 day");
            long column = id(c, "insert into cpq_price_plan_matrix_column(code, position, ppm_version_id) values ('OFFER_CODE', 1, ?)", grid);
            line(c, grid, column, A, "30.00", 1, "Prix " + A);
            line(c, grid, column, B, "40.00", 1, "Prix " + B);
            // The empty offer value is the catalogue line, priority 2, used for offers with no
            // line of their own: D and C here.
            line(c, grid, column, "", "99.00", 2, "Prix catalogue");
            // an older version still in force with its own line for A: an offer's price takes one line a charge
            long older = id(c, version, ppmNet, 0, 0, true, null, "-10 day");
            line(c, older, id(c, "insert into cpq_price_plan_matrix_column(code, position, ppm_version_id) values ('OFFER_CODE', 1, ?)", older), A, "25.00", 2, "Ancien prix " + A);
            // an option: a one-shot charge at a fixed price
            long opt = product(c, "PR_OPT_" + S, "Installation", -1, -1);
            long chOpt = id(c, "insert into cat_charge_template(charge_type, code) values ('O', ?)", "CH_OPT_" + S);
            long ppmOpt = pricePlan(c, opt, chOpt, "PPM_OPT_" + S);
            // The option's price is fixed on a non-matrix version, which the entity path reports
            // as pricing type FIXE.
            id(c, version, ppmOpt, 1, 1, false, new BigDecimal("49.90"), "-1 day");
            // a yearly recurring product (PERIOD recurrence over 12 months)
            long tv = product(c, "PR_TV_" + S, "TV", -1, -1);
            long chTv = id(c, "insert into cat_charge_template(charge_type, code, recurrence_type, duration_term_in_month) values ('R', ?, 'PERIOD', 12)", "CH_TV_" + S);
            long ppmTv = pricePlan(c, tv, chTv, "PPM_TV_" + S);
            id(c, version, ppmTv, 1, 1, false, 120, "-1 day");

            // Each row is offer, product, sequence, mandatory; sequence sets the product order the
            // tests expect, and only the internet product is mandatory.
            for (long[] component : new long[][] {{offerA, net, 1, 1}, {offerA, opt, 2, 0}, {offerB, net, 1, 1}, {offerB, tv, 2, 0},
                    {offerC, net, 1, 1}, {offerD, net, 1, 1}}) {
                id(c, "insert into cpq_offer_component(offer_template_id, product_id, sequence, mandatory) values (?, ?, ?, ?)",
                        component[0], component[1], component[2], component[3]);
            }

            // taxes: 20 % through the products' article; the option's charge has its own article at 10 %
            long regular = id(c, "insert into billing_tax_category(code) values ('REGULAR')");
            long article20 = article(c, regular, "TVA20_" + S, "20");
            long article10 = article(c, regular, "TVA10_" + S, "10");
            for (long product : new long[] {net, opt, tv}) {
                id(c, "insert into billing_article_mapping_line(product_id, article_id) values (?, ?)", product, article20);
            }
            // This line names the charge as well as the product, and the tests expect it to beat
            // the product-only 20 % mapping: 49.90 plus 10 % gives 54.89.
            id(c, "insert into billing_article_mapping_line(product_id, article_id, charge_template_id) values (?, ?, ?)", opt, article10, chOpt);
        }
    }

    @Test
    void offersListAnswersTheCustomersEligibleOffersWithTheirPrice() throws Exception {
        // Techno is given as a lower-case tag code and reseau as a tag name, so the endpoint must
        // match either form; A comes before D in the expected order.
        JsonNode offers = offers("CUS_PART_", "ftth_" + S, "Orange%20" + S);
        assertEquals(List.of(A, D), codes(offers, "offerCode"));
        amount("30", offers.get(0).get("priceWithoutTax"));
        // 30 plus 20 % tax gives 36.
        amount("36", offers.get(0).get("priceWithTax"));
        assertEquals("/img/a-" + S + ".png", offers.get(0).get("mediaPath").asText());
    }

    @Test
    void productsAnswersTheOffersProductsWithPrices() throws Exception {
        JsonNode products = products(A);
        assertEquals(List.of("PR_NET_" + S, "PR_OPT_" + S), codes(products, "productCode"));
        // 30.00 comes from A's own priority-1 line on the current version, not from the older
        // version's 25.00.
        amount("30.00", products.get(0).get("priceWithoutTax"));
        amount("36.00", products.get(0).get("priceWithTax"));
        assertTrue(products.get(0).get("mandatory").asBoolean());
        amount("49.90", products.get(1).get("priceWithoutTax"));
    }

    @Test
    void productsFromCatalogAnswersTheOffersProductsFromTheEntities() throws Exception {
        JsonNode products = entities(A);
        assertEquals(List.of("PR_NET_" + S, "PR_OPT_" + S), codes(products, "productCode"));
        assertEquals("PPM_NET_" + S, products.get(0).get("pricePlanCode").asText());
        amount("36.00", products.get(0).get("priceWithTax"));
        assertEquals("FIXE", products.get(1).get("pricingType").asText());
    }

    @Test
    void priceComparisonListsOffersWithTheirPriorityOnePriceLine() throws Exception {
        List<JsonNode> rows = new ArrayList<>();
        json(get("/api/rest/ext/offers/price-comparison")).forEach(row -> {
            // The endpoint lists every offer in the database, so only this run's offers are kept.
            if (row.get("offerCode").asText().endsWith(S)) {
                rows.add(row);
            }
        });
        // Only offers with a priority-one price line appear: C and D price only through the
        // catalogue line at priority 2.
        assertEquals(List.of(A, B), rows.stream().map(row -> row.get("offerCode").asText()).toList());
        // The description is expected to use the offer's name, not the "Prix OF_A_..." text stored
        // on the line.
        assertEquals("Prix Offre A " + S, rows.get(0).get("lineDescription").asText());
        amount("30", rows.get(0).get("priceWithoutTax"));
        assertEquals("/img/a-" + S + ".png", rows.get(0).get("mediaPath").asText());
        assertTrue(rows.get(1).get("mediaPath").isNull());
    }

    @Test
    void customerCategoryAndTagsChooseTheOffers() throws Exception {
        // The professional customer sees only B, and the customer category, not the tags, excludes
        // A and D.
        assertEquals(List.of(B), codes(offers("CUS_PRO_", "FTTH_" + S, "ORA_" + S), "offerCode"));
        assertEquals(List.of(C), codes(offers("CUS_PART_", "Cuivre%20" + S, "ORA_" + S), "offerCode"));
        assertEquals(0, offers("NOBODY_", "FTTH_" + S, "ORA_" + S).size());
        // Leaving out reseau is refused with 400 rather than answered with an empty list.
        assertEquals(400, get("/api/rest/ext/catalog/offersList?customerCode=CUS_PRO_" + S + "&techno=FTTH_" + S).statusCode());
    }

    @Test
    void priceSelectionPrefersTheOffersLineAndTheCurrentVersion() throws Exception {
        // B's own line, not the catalogue line; the future version (price 1) is never taken
        JsonNode b = offers("CUS_PRO_", "FTTH_" + S, "ORA_" + S).get(0);
        amount("40", b.get("priceWithoutTax"));
        assertEquals(1, b.get("priority").asInt());
        // D has no line of its own: the SQL falls back to the catalogue line, the entity path keeps no price
        JsonNode d = offers("CUS_PART_", "FTTH_" + S, "ORA_" + S).get(1);
        amount("99", d.get("priceWithoutTax"));
        amount("99.00", products(D).get(0).get("priceWithoutTax"));
        assertEquals(1, entities(D).size());
        // path() is used because the field may be missing as well as null.
        assertTrue(entities(D).get(0).path("priceWithoutTax").isNull());
    }

    @Test
    void chargeFrequencyFollowsTheChargeAndItsCalendar() throws Exception {
        JsonNode a = entities(A);
        assertEquals("MONTH", a.get(0).get("billingPeriod").asText());
        assertEquals("Par mois", a.get(0).get("chargeTypeLabel").asText());
        assertEquals("CAL_M_" + S, a.get(0).get("calendarCode").asText());
        // A one-shot charge has no calendar, hence ONE_SHOT.
        assertEquals("ONE_SHOT", a.get(1).get("billingPeriod").asText());
        JsonNode tv = entities(B).get(1);
        assertEquals("PR_TV_" + S, tv.get("productCode").asText());
        // A PERIOD recurrence over 12 months without a calendar is reported as RECURRING.
        assertEquals("RECURRING", tv.get("billingPeriod").asText());
        assertEquals("Récurrent", tv.get("chargeTypeLabel").asText());
    }

    @Test
    void taxOfTheChargesOwnArticleWinsOverTheProducts() throws Exception {
        // Both the SQL path and the entity path must pick the charge's own article for the option.
        for (JsonNode option : List.of(products(A).get(1), entities(A).get(1))) {
            amount("10", option.get("taxPercentage"));
            amount("54.89", option.get("priceWithTax"));
        }
        // The TV product has only the 20 % article: 120 gives 144.00.
        amount("144.00", products(B).get(1).get("priceWithTax"));
    }

    @Test
    void unknownOfferCodeGivesNoProducts() throws Exception {
        for (String path : new String[] {"/products", "/products/from-catalog"}) {
            HttpResponse<String> response = get("/api/rest/ext/catalog/offers/NO_OFFER_" + S + path);
            // An unknown offer is not an error: both endpoints answer 200 with an empty array.
            assertEquals(200, response.statusCode());
            assertEquals(0, json(response).size());
        }
    }

    private static JsonNode offers(String customer, String techno, String reseau) throws Exception {
        // customer is a prefix that S completes; techno and reseau are passed as given, already
        // URL-encoded.
        return json(get("/api/rest/ext/catalog/offersList?customerCode=" + customer + S + "&techno=" + techno + "&reseau=" + reseau));
    }

    private static JsonNode products(String offer) throws Exception {
        return json(get("/api/rest/ext/catalog/offers/" + offer + "/products"));
    }

    private static JsonNode entities(String offer) throws Exception {
        return json(get("/api/rest/ext/catalog/offers/" + offer + "/products/from-catalog"));
    }

    private static void amount(String expected, JsonNode value) {
        // compareTo ignores scale, so "30" matches 30.00 and vice versa.
        assertEquals(0, new BigDecimal(expected).compareTo(value.decimalValue()), expected + " <> " + value);
    }

    private static List<String> codes(JsonNode array, String field) {
        List<String> codes = new ArrayList<>();
        array.forEach(node -> codes.add(node.get(field).asText()));
        return codes;
    }

    private static long offer(Connection c, String code, String name, long category, long techno, long reseau) throws Exception {
        long offer = id(c, "insert into cat_offer_template(code, name, long_description) values (?, ?, 'desc')", code, name);
        // Links the offer to its customer category, which decides whether a private or
        // professional customer is eligible.
        exec(c, "insert into cat_product_offer_tmpl_cat(product_id, offer_template_cat_id) values (?, ?)", offer, category);
        exec(c, "insert into cpq_offer_template_tags(offer_template_id, tag_id) values (?, ?), (?, ?)", offer, techno, offer, reseau);
        return offer;
    }

    /** A product and its current version, tagged when tag ids are given (> 0). */
    private static long product(Connection c, String code, String label, long tag1, long tag2) throws Exception {
        long product = id(c, "insert into cpq_product(code, description) values (?, ?)", code, label);
        long version = id(c, "insert into cpq_product_version(product_id, current_version, short_description) values (?, 1, ?)", product, label + " v1");
        // The product points back to its version, so the insert order is product, version, then
        // this update.
        exec(c, "update cpq_product set product_version_id = ? where id = ?", version, product);
        for (long tag : new long[] {tag1, tag2}) {
            // A value of -1 means no tag, as passed for the option and the TV product.
            if (tag > 0) {
                exec(c, "insert into cpq_product_version_tags(product_version_id, tag_id) values (?, ?)", version, tag);
            }
        }
        return product;
    }

    private static long pricePlan(Connection c, long product, long charge, String code) throws Exception {
        id(c, "insert into cpq_product_charge_template_mapping(product_id, charge_template_id) values (?, ?)", product, charge);
        // Priority 1 and disabled 0 for every plan; prices differ only through their versions and
        // matrix lines.
        long ppm = id(c, "insert into cat_price_plan_matrix(code, disabled, priority) values (?, 0, 1)", code);
        exec(c, "insert into cat_price_plan_charge(charge_id, price_plan_id) values (?, ?)", charge, ppm);
        return ppm;
    }

    private static void line(Connection c, long version, long column, String offer, String value, int priority, String label) throws Exception {
        // value is bound as a BigDecimal so the amount keeps the scale given, such as "30.00".
        long line = id(c, "insert into cpq_price_plan_matrix_line(ppm_version_id, value, priority, description) values (?, ?, ?, ?)",
                version, new BigDecimal(value), priority, label);
        // Binds the line to the OFFER_CODE column with the offer code to match, or the empty
        // string for the catalogue line.
        id(c, "insert into cpq_price_plan_matrix_value(ppml_id, ppm_column_id, string_value) values (?, ?, ?)", line, column, offer);
    }

    /**
     * Builds the chain article to tax class, then through a priority-1 mapping in the given
     * category to a tax of the percentage.
     */
    private static long article(Connection c, long category, String code, String percent) throws Exception {
        long taxClass = id(c, "insert into billing_tax_class(code) values (?)", code);
        long tax = id(c, "insert into billing_tax(code, tax_percentage) values (?, ?)", code, new BigDecimal(percent));
        id(c, "insert into billing_tax_mapping(tax_class_id, tax_category_id, tax_id, priority) values (?, ?, ?, 1)", taxClass, category, tax);
        return id(c, "insert into billing_accounting_article(code, disabled, tax_class_id) values (?, 0, ?)", code, taxClass);
    }

    private static long id(Connection c, String insert, Object... values) throws Exception {
        // Appends " returning id" and reads the first row, so every statement passed here must be
        // an insert returning one row.
        try (PreparedStatement statement = prepare(c, insert + " returning id", values); ResultSet rs = statement.executeQuery()) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql, Object... values) throws Exception {
        try (PreparedStatement statement = prepare(c, sql, values)) {
            // Used where the returned id is not needed.
            statement.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... values) throws Exception {
        PreparedStatement statement = c.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are numbered from 1, so values[i] goes to placeholder i + 1.
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}
