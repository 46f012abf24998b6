// Stand-in of the Altitude eligibility service for local runs and tests: its data file altitude-eligibility/data.json.
package stub.altitudeeligibility;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

final class AltitudeData {

    static final JsonNode DATA = load();

    private AltitudeData() {
    }

    private static JsonNode load() {
        try (InputStream in = AltitudeData.class.getResourceAsStream("/altitude-eligibility/data.json")) {
            return new ObjectMapper().readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("altitude-eligibility/data.json unreadable", e);
        }
    }
}
