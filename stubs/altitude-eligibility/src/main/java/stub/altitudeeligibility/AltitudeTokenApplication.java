// Stand-in of the Altitude eligibility service for local runs and tests: the JAX-RS application of its token endpoint.
package stub.altitudeeligibility;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/altitude-eligibility/auth")
public class AltitudeTokenApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(AltitudeTokenResource.class);
    }
}
