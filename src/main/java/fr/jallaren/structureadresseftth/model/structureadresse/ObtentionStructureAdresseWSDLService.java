/*
 * Gives callers a JAX-WS client entry point that loads the shared WSDL file and creates proxies
 * for the address-structure port type. The WSDL URL is resolved once, at class initialization,
 * against this class's package directory. A failure is stored and rethrown only by the
 * constructors without a URL argument. Constructors taking a URL ignore the stored location.
 * Either getter overload then obtains from the base Service a typed proxy bound to the
 * eligibiliteWSDLPortTypePort port.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "ObtentionStructureAdresseWSDLService",
                  wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl",
                  targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse") 
public class ObtentionStructureAdresseWSDLService extends Service {

    /**
     * Resolved WSDL address, null when resolution failed; the constructors read it only through
     * __getWsdlLocation.
     */
    private final static URL WSDL_LOCATION;

    /**
     * Service name for constructors that take none; the base Service looks it up in the loaded
     * WSDL.
     */
    private final static QName SERVICE = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionStructureAdresseWSDLService");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The relative path is resolved against the URL of this class's package directory, so
            // the WSDL must sit under a wsdl folder next to the compiled class.
            url = new URL(ObtentionStructureAdresseWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
        } catch (MalformedURLException murl) {
            // Wrapping keeps the failure unchecked so class initialization completes; the error
            // appears later, from a default-location constructor.
            e = new WebServiceException(murl);
        }
        // Exactly one of the two finals is non-null afterwards: the URL on success, the exception
        // on failure.
        WSDL_LOCATION = url;
        EXCEPTION = e;
    }

    /**
     * Uses the class-level URL, so it throws the stored exception when resolution failed.
     */
    public ObtentionStructureAdresseWSDLService() {
        super(__getWsdlLocation(), SERVICE);
    }

    public ObtentionStructureAdresseWSDLService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), SERVICE, features);
    }

    /**
     * A caller-supplied location skips the stored URL and its error while keeping the default
     * service name.
     */
    public ObtentionStructureAdresseWSDLService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ObtentionStructureAdresseWSDLService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ObtentionStructureAdresseWSDLService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ObtentionStructureAdresseWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns ObtentionStructureAdresseWSDLPortType
     */
    @WebEndpoint(name = "eligibiliteWSDLPortTypePort")
    public ObtentionStructureAdresseWSDLPortType getEligibiliteWSDLPortTypePort() {
        // Creates the port QName on each call and asks the base Service for a proxy typed to the
        // port interface for that named port.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "eligibiliteWSDLPortTypePort"), ObtentionStructureAdresseWSDLPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionStructureAdresseWSDLPortType
     */
    @WebEndpoint(name = "eligibiliteWSDLPortTypePort")
    public ObtentionStructureAdresseWSDLPortType getEligibiliteWSDLPortTypePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "eligibiliteWSDLPortTypePort"), ObtentionStructureAdresseWSDLPortType.class, features);
    }

    /**
     * Gate for the default constructors: it rethrows the stored resolution error, or else returns
     * the resolved URL.
     */
    private static URL __getWsdlLocation() {
        if (EXCEPTION != null) {
            throw EXCEPTION;
        }
        return WSDL_LOCATION;
    }

    /**
     * Declared after the static block but assigned there; Java allows this because an assignment
     * is not a read.
     */
    private final static WebServiceException EXCEPTION;
}
