/*
 * Builds JAX-WS client proxies for the obtentionVoies operation. When the class loads, a static
 * block resolves the bundled WSDL path once and keeps either the URL or the failure. The no-URL
 * constructors read that result through __getWsdlLocation. The other constructors use a URL
 * supplied by the caller instead. Once a service is built, getVoiesFTTHWSDLPortTypePort returns a
 * proxy typed as ObtentionVoiesWSDLPortType and bound to the named port of that WSDL.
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

@WebServiceClient(name = "ObtentionVoiesWSDLService", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl")
public class ObtentionVoiesWSDLService
    extends Service
{

    /**
     * Assigned exactly once by the static block, and null when resolution failed.
     */
    private final static URL OBTENTIONVOIESWSDLSERVICE_WSDL_LOCATION;
    /**
     * Keeps the resolution failure so a constructor can raise it later, because a static
     * initializer cannot throw a checked exception.
     */
    private final static WebServiceException OBTENTIONVOIESWSDLSERVICE_EXCEPTION;
    /**
     * Service name used by the constructors that do not take one. It has to match a service
     * element in the WSDL.
     */
    private final static QName OBTENTIONVOIESWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionVoiesWSDLService");

// <editor-fold defaultstate="collapsed" desc="Processing Static URL">
static { 
    URL url = null;
    WebServiceException e = null;
    try {
        // Resolves the relative path against the URL of this class's own package directory, so the
        // WSDL is expected under that directory on the classpath.
        url = new URL(ObtentionVoiesWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
    } catch (MalformedURLException murl) {
        // Wrapped in the unchecked WebServiceException and stored instead of thrown, so class
        // loading still succeeds.
        e = new WebServiceException(murl);
    }
    OBTENTIONVOIESWSDLSERVICE_WSDL_LOCATION = url;
    OBTENTIONVOIESWSDLSERVICE_EXCEPTION = e;
}
// </editor-fold>

    public ObtentionVoiesWSDLService() {
        // If the bundled path could not be resolved, construction fails here with the stored
        // exception.
        super(__getWsdlLocation(), OBTENTIONVOIESWSDLSERVICE_QNAME);
    }

    public ObtentionVoiesWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONVOIESWSDLSERVICE_QNAME, features);
    }

    public ObtentionVoiesWSDLService(URL wsdlLocation) {
        // Uses the caller's WSDL URL, which bypasses the stored path and any stored failure.
        super(wsdlLocation, OBTENTIONVOIESWSDLSERVICE_QNAME);
    }

    public ObtentionVoiesWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONVOIESWSDLSERVICE_QNAME, features);
    }

    public ObtentionVoiesWSDLService(URL wsdlLocation, QName serviceName) {
        // Also lets the caller choose the service QName, for a WSDL whose service element has
        // another name.
        super(wsdlLocation, serviceName);
    }

    public ObtentionVoiesWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ObtentionVoiesWSDLPortType
     */
    @WebEndpoint(name = "voiesFTTHWSDLPortTypePort")
    public ObtentionVoiesWSDLPortType getVoiesFTTHWSDLPortTypePort() {
        // The port QName has to name a port of this service in the loaded WSDL. getPort returns a
        // dynamic proxy typed as the port interface.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "voiesFTTHWSDLPortTypePort"), ObtentionVoiesWSDLPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionVoiesWSDLPortType
     */
    @WebEndpoint(name = "voiesFTTHWSDLPortTypePort")
    public ObtentionVoiesWSDLPortType getVoiesFTTHWSDLPortTypePort(WebServiceFeature... features) {
        // Works the same as the no-argument getter, except that the features are passed on to
        // getPort.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "voiesFTTHWSDLPortTypePort"), ObtentionVoiesWSDLPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same exception instance is rethrown on every failing construction, so its stack
        // trace points to class loading and not to the current caller.
        if (OBTENTIONVOIESWSDLSERVICE_EXCEPTION!= null) {
            throw OBTENTIONVOIESWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONVOIESWSDLSERVICE_WSDL_LOCATION;
    }

}
