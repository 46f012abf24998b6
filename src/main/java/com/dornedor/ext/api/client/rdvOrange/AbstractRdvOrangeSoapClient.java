/*
 * Base class for SOAP client wrappers. A subclass passes an operation label and a lambda that
 * calls the PrendreRDV port. execute and executeVoid ask the port factory for a new port on every
 * call, log the start and the duration on success, and rethrow any failure unchanged after logging
 * it. Business faults are logged at warn with the fault code and label. Runtime failures are
 * logged at error with their stack trace. The port factory comes from field injection or from the
 * explicit constructor, and every call needs it.
 */
package com.dornedor.ext.api.client.rdvOrange;

import com.sylario._48w.services.prendrerdv.v1.GererRDVException_Exception;
import com.sylario._48w.services.prendrerdv.v1.PrendreRDV;

import jakarta.inject.Inject;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Base class for Orange RDV SOAP client stubs. */
public abstract class AbstractRdvOrangeSoapClient {

    /**
     * getClass() names the logger after the concrete subclass, so log entries show which wrapper
     * made the call.
     */
    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * The field is filled by the container when the no-argument constructor is used. The second
     * constructor sets it directly and rejects null.
     */
    @Inject
    private RdvOrangeSoapPortFactory portFactory;

    protected AbstractRdvOrangeSoapClient() {
    }

    protected AbstractRdvOrangeSoapClient(RdvOrangeSoapPortFactory portFactory) {
        this.portFactory = Objects.requireNonNull(portFactory, "portFactory is required");
    }

    protected <T> T execute(String operation, SoapCall<T> soapCall) throws GererRDVException_Exception {
        long start = System.currentTimeMillis();
        log.info("___ Orange RDV SOAP call start operation={}", operation);
        // The port is created before the try block, so failures while building it (configuration,
        // WSDL, TLS) propagate without the failure log lines below.
        PrendreRDV port = requirePortFactory().createPort();
        try {
            T response = soapCall.invoke(port);
            log.info("___ Orange RDV SOAP call success operation={} durationMs={}", operation, System.currentTimeMillis() - start);
            return response;
        } catch (GererRDVException_Exception e) {
            // The fault info may be null, in which case code and label are logged as null.
            log.warn("___ Orange RDV SOAP business fault operation={} durationMs={} code={} label={}",
                    operation,
                    System.currentTimeMillis() - start,
                    e.getFaultInfo() != null ? e.getFaultInfo().getCodeErreur() : null,
                    e.getFaultInfo() != null ? e.getFaultInfo().getLibelleErreur() : null);
            // The stack trace is logged only at debug level.
            log.debug("___ Orange RDV SOAP business fault stacktrace operation={}", operation, e);
            throw e;
        } catch (RuntimeException e) {
            // JAX-WS transport errors arrive as WebServiceException, which is a RuntimeException,
            // so they land here. The trailing exception has no placeholder, so SLF4J logs it as
            // the stack trace.
            log.error("___ Orange RDV SOAP transport/runtime failure operation={} durationMs={} exceptionType={} message={}",
                    operation,
                    System.currentTimeMillis() - start,
                    e.getClass().getName(),
                    e.getMessage(),
                    e);
            throw e;
        }
    }

    /**
     * Same flow as execute, for calls that return nothing.
     */
    protected void executeVoid(String operation, VoidSoapCall soapCall) throws GererRDVException_Exception {
        long start = System.currentTimeMillis();
        log.info("___ Orange RDV SOAP call start operation={}", operation);
        PrendreRDV port = requirePortFactory().createPort();
        try {
            soapCall.invoke(port);
            log.info("___ Orange RDV SOAP call success operation={} durationMs={}", operation, System.currentTimeMillis() - start);
        } catch (GererRDVException_Exception e) {
            log.warn("___ Orange RDV SOAP business fault operation={} durationMs={} code={} label={}",
                    operation,
                    System.currentTimeMillis() - start,
                    e.getFaultInfo() != null ? e.getFaultInfo().getCodeErreur() : null,
                    e.getFaultInfo() != null ? e.getFaultInfo().getLibelleErreur() : null);
            log.debug("___ Orange RDV SOAP business fault stacktrace operation={}", operation, e);
            throw e;
        } catch (RuntimeException e) {
            log.error("___ Orange RDV SOAP transport/runtime failure operation={} durationMs={} exceptionType={} message={}",
                    operation,
                    System.currentTimeMillis() - start,
                    e.getClass().getName(),
                    e.getMessage(),
                    e);
            throw e;
        }
    }

    /**
     * The factory is null only when the no-argument constructor was used without injection.
     */
    private RdvOrangeSoapPortFactory requirePortFactory() {
        if (portFactory == null) {
            throw new IllegalStateException("RdvOrangeSoapPortFactory was not injected");
        }
        return portFactory;
    }

    /**
     * A dedicated interface is needed because the lambda must be allowed to throw the checked
     * GererRDVException_Exception, which java.util.function types cannot declare.
     */
    @FunctionalInterface
    protected interface SoapCall<T> {
        T invoke(PrendreRDV port) throws GererRDVException_Exception;
    }

    @FunctionalInterface
    protected interface VoidSoapCall {
        void invoke(PrendreRDV port) throws GererRDVException_Exception;
    }
}
