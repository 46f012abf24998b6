// Stand-in of Alfresco for local runs and tests: its public REST API (nodes) under /stubs/alfresco.
package stub.alfresco;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/alfresco")
public class AlfrescoStubApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(AlfrescoStubResource.class);
    }
}
