// Stand-in of Docapost for local runs and tests: its REST application under /stubs/docapost.
package stub.docapost;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/docapost")
public class DocapostStubApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(DocapostStubResource.class);
    }
}
