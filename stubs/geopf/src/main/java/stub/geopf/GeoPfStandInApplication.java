// Stand-in of the GeoPF address search API for local runs and tests: the JAX-RS application of its resources.
package stub.geopf;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/geopf")
public class GeoPfStandInApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(GeoPfSearchResource.class);
    }
}
