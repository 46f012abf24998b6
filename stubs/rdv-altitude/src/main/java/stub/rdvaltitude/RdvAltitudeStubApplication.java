// Stand-in of the RDV Altitude SOAP service for local runs and tests: its REST application under /stubs/rdv-altitude.
package stub.rdvaltitude;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/rdv-altitude")
public class RdvAltitudeStubApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(RdvAltitudeStubResource.class);
    }
}
