// Stand-in of the OAuth2 token endpoint for local runs and tests: the JAX-RS application of its resource.
package stub.oauth2;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import java.util.Set;

@ApplicationPath("/stubs/oauth2")
public class OAuth2StandInApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(OAuth2TokenResource.class);
    }
}
