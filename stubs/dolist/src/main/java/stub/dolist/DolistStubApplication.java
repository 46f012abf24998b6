// Stand-in of Dolist for local runs and tests: its REST application under /stubs/dolist.
package stub.dolist;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/dolist")
public class DolistStubApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(DolistStubResource.class);
    }
}
