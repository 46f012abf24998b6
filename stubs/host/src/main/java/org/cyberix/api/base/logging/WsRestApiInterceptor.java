// Stand-in of the host platform: logs each REST call with its duration.
package org.cyberix.api.base.logging;

import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.InvocationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WsRestApiInterceptor {

    private static final Logger log = LoggerFactory.getLogger(WsRestApiInterceptor.class);

    @AroundInvoke
    public Object aroundInvoke(InvocationContext context) throws Exception {
        long start = System.currentTimeMillis();
        String call = context.getMethod().getDeclaringClass().getSimpleName() + "." + context.getMethod().getName();
        log.debug("REST call {} started", call);
        try {
            return context.proceed();
        } finally {
            log.debug("REST call {} ended in {} ms", call, System.currentTimeMillis() - start);
        }
    }
}
