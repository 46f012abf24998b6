package com.dornedor.ext.it;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Map;

/**
 * What the integration tests share: HTTP calls to the WildFly that the build started, the host's way
 * to run a job instance, and the database of that server.
 */
public abstract class ItSupport {

    protected static final ObjectMapper MAPPER = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final String ADMIN = "Basic " + Base64.getEncoder()
            .encodeToString("ext-admin:ext-admin-1".getBytes(StandardCharsets.UTF_8));

    protected static String baseUrl() {
        return "http://localhost:" + (8080 + Integer.getInteger("it.portOffset", 0));
    }

    /** The WildFly data folder, under which the host's provider files lie. */
    protected static Path serverData() {
        return Path.of(System.getProperty("it.serverHome", "target/wildfly-39.0.1.Final"), "standalone", "data");
    }

    protected static HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, null, null, false);
    }

    protected static HttpResponse<String> send(String method, String path, String body, String contentType, boolean admin)
            throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        if (admin) {
            request.header("Authorization", ADMIN);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    protected static JsonNode json(HttpResponse<String> response) throws Exception {
        return MAPPER.readTree(response.body());
    }

    /** The host's part of a job: configures the job instance of the code, then runs it and answers its execution. */
    protected static JsonNode runJob(String code, String jobTemplate, Map<String, Object> customFields) throws Exception {
        String instance = MAPPER.writeValueAsString(Map.of("jobTemplate", jobTemplate, "customFields", customFields));
        HttpResponse<String> saved = send("POST", "/api/rest/jobInstance/" + code, instance, "application/json", true);
        if (saved.statusCode() != 200) {
            throw new IllegalStateException("job instance not saved: " + saved.statusCode() + " " + saved.body());
        }
        return json(send("POST", "/api/rest/jobInstance/" + code + "/execute", null, null, true));
    }

    protected static Connection db() throws SQLException {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + System.getProperty("it.dbName", "test"), "postgres", "");
    }

    /** Runs the query with the values and answers the first column of its first row (null without one). */
    protected static String query(String sql, Object... values) throws SQLException {
        try (Connection connection = db(); PreparedStatement statement = prepare(connection, sql, values); ResultSet rows = statement.executeQuery()) {
            return rows.next() ? rows.getString(1) : null;
        }
    }

    /** Runs the statement with the values. */
    protected static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = db(); PreparedStatement statement = prepare(connection, sql, values)) {
            statement.executeUpdate();
        }
    }

    /** Runs the insert (its first parameter, when given, is the code) and answers the new row's id. */
    protected static long insert(Connection db, String sql, String code) throws SQLException {
        try (PreparedStatement statement = code == null ? prepare(db, sql + " returning id") : prepare(db, sql + " returning id", code);
                ResultSet rows = statement.executeQuery()) {
            rows.next();
            return rows.getLong(1);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}
