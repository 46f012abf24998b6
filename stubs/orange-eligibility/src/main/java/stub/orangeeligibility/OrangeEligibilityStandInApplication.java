// Stand-in of the Orange eligibility API for local runs and tests: the JAX-RS application of its resource.
package stub.orangeeligibility;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/orange-eligibility")
public class OrangeEligibilityStandInApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(OrangeEligibilityResource.class);
    }
}
