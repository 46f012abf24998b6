// Stand-in of ACBIS for local runs and tests: its REST application under /stubs/acbis.
package stub.acbis;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/acbis")
public class AcbisStubApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(AcbisStubResource.class);
    }
}
