// Stand-in of the host platform: its own REST API under /api/rest (the extension's is /api/rest/ext).
package org.cyberix.api.rest;

import java.util.Set;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import org.cyberix.api.base.JacksonProvider;
import org.cyberix.api.base.JaxRsExceptionMapper;
import org.cyberix.apiv2.generic.exception.BusinessExceptionMapper;

@ApplicationPath("/api/rest")
public class HostRestActivator extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(JobInstanceRs.class, EntityUpdateRs.class, StockImportRs.class, JacksonProvider.class, JaxRsExceptionMapper.class, BusinessExceptionMapper.class);
    }
}
