/*
 * Posts a caller-built SOAP envelope over HTTP to the endpoint configured under the client key
 * "rdv-altitude-soap" and returns the response body as text. execute checks its inputs and builds
 * the target URL from the base URL and SOAP path. openConnection then applies timeouts, default
 * headers, the configured auth strategy and the SOAPAction header before the payload is streamed.
 * A non-2xx status becomes an ExternalServiceException carrying the status and body, and an
 * IOException becomes an ExternalNetworkException. Any connection returned by openConnection is
 * disconnected in a finally block.
 */
package com.dornedor.ext.api.client.rdvAltitude;

import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalNetworkException;
import com.dornedor.ext.api.exceptions.ExternalServiceException;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@Stateless
public class RdvAltitudeSoapClient {

    /**
     * Prefix used for the SOAPAction header when no soap-action is configured; the operation name
     * is appended to it.
     */
    private static final String DEFAULT_SOAP_ACTION_NAMESPACE =
            "http://rdv-integration.example/V1R3/service.php#";

    @Inject
    private ApiAuthStrategyFactory authStrategyFactory;

    @Inject
    private ExternalClientConfigurationRegistry configurationRegistry;

    /**
     * The public no-argument constructor lets the EJB container create the bean and fill the
     * injected fields.
     */
    public RdvAltitudeSoapClient() {
    }

    /**
     * The package-private constructor sets both dependencies directly, so the class can be built
     * without injection.
     */
    RdvAltitudeSoapClient(ExternalClientConfigurationRegistry configurationRegistry,
                          ApiAuthStrategyFactory authStrategyFactory) {
        this.configurationRegistry = configurationRegistry;
        this.authStrategyFactory = authStrategyFactory;
    }

    public String execute(String operation, String soapEnvelope) {
        // The operation must start with a letter and hold only letters and digits, so "GetSlots"
        // passes while "get-slots" or "1Get" throw; the value is later placed in the SOAPAction
        // header and in error details.
        if (operation == null || !operation.matches("[A-Za-z][A-Za-z0-9]*")) {
            throw new IllegalArgumentException("Invalid Altitude RDV SOAP operation");
        }
        if (soapEnvelope == null || soapEnvelope.isBlank()) {
            throw new IllegalArgumentException("Altitude RDV SOAP envelope is required");
        }

        // Configuration is looked up on every call, so the bean holds no per-client state.
        ClientProperties properties = configurationRegistry.getRequiredClient("rdv-altitude-soap");
        String target = endpoint(properties);
        HttpURLConnection connection = null;
        try {
            connection = openConnection(properties, operation, target);
            // The envelope is encoded once as UTF-8 so the declared fixed length counts bytes, not
            // characters; multibyte characters would otherwise make the two differ.
            byte[] payload = soapEnvelope.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(payload.length);
            // Closing the stream here finishes the request body before the status is read.
            try (OutputStream output = connection.getOutputStream()) {
                output.write(payload);
            }

            int status = connection.getResponseCode();
            // For status 400 and above the error stream is read, because getInputStream throws for
            // such statuses; a null error stream becomes an empty string in readResponse.
            String response = readResponse(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // Statuses from 300 to 399 are read from the normal stream but still rejected here, as
            // are any below 200.
            if (status < 200 || status >= 300) {
                throw new ExternalServiceException(
                        "rdv-altitude-soap",
                        "SOAP",
                        operation,
                        target,
                        status,
                        response,
                        "Altitude RDV SOAP call failed with HTTP status " + status);
            }
            return response;
        } catch (IOException exception) {
            // Timeouts and failures while writing or reading are wrapped with the client key,
            // protocol, operation and target.
            throw new ExternalNetworkException("rdv-altitude-soap", "SOAP", operation, target, exception);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection openConnection(ClientProperties properties, String operation, String target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Math.toIntExact throws ArithmeticException rather than truncating when a duration
        // exceeds Integer.MAX_VALUE milliseconds, about 24.8 days.
        connection.setConnectTimeout(Math.toIntExact(properties.getTimeouts().getConnect().toMillis()));
        connection.setReadTimeout(Math.toIntExact(properties.getTimeouts().getResponse().toMillis()));
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");

        // The defaults are copied into an insertion-ordered map, so the auth strategy can add
        // headers without altering the configured map.
        Map<String, String> headers = new LinkedHashMap<>(properties.getDefaultHeaders());
        authStrategyFactory.getStrategy(properties.getAuth().getType())
                .apply("rdv-altitude-soap", properties, headers);
        // Content-Type and SOAPAction are set after the defaults and auth headers, so they replace
        // any entry under the same key.
        headers.put("Content-Type", "text/xml; charset=UTF-8");
        // The action is wrapped in double quotes in the header value.
        headers.put("SOAPAction", "\"" + soapAction(properties, operation) + "\"");
        headers.forEach(connection::setRequestProperty);
        return connection;
    }

    /**
     * Joins base URL and path with one slash, e.g. base "a/" with path "svc" or "/svc" gives
     * "a/svc"; a null, blank or "/" path yields only the trimmed base URL.
     */
    private String endpoint(ClientProperties properties) {
        String baseUrl = properties.getBaseUrl();
        if (baseUrl == null || baseUrl.isBlank()) {
            // A missing base URL fails as a configuration error before any connection is opened.
            throw ExternalClientConfigurationException.missing("rdv-altitude-soap", "base-url");
        }

        String path = properties.getSoap().getPath();
        String normalizedBaseUrl = trimTrailingSlash(baseUrl);
        if (path == null || path.isBlank() || "/".equals(path)) {
            return normalizedBaseUrl;
        }
        return normalizedBaseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    private String soapAction(ClientProperties properties, String operation) {
        String configuredAction = properties.getSoap().getSoapAction();
        if (configuredAction == null || configuredAction.isBlank()) {
            return DEFAULT_SOAP_ACTION_NAMESPACE + operation;
        }
        // Each "{operation}" placeholder is replaced by the operation name; a configured value
        // without the placeholder is sent unchanged for every operation.
        return configuredAction.replace("{operation}", operation);
    }

    /**
     * Reads line by line and appends '\n' after each line, so CRLF endings become LF and a final
     * newline is added even when the body had none; an empty body yields "".
     */
    private String readResponse(InputStream input) throws IOException {
        if (input == null) {
            return "";
        }
        StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
        }
        return response.toString();
    }

    private String trimTrailingSlash(String value) {
        // Only one trailing slash is removed, so "a//" becomes "a/".
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }
}
