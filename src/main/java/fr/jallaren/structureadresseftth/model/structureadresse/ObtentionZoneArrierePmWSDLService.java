/*
 * Builds JAX-WS client proxies for the obtentionZoneArrierePm operation. When the class loads, the
 * bundled WSDL path is resolved once, and the URL or the wrapped failure is stored in static
 * fields. Constructors without a URL read those fields through __getWsdlLocation, and the others
 * use the caller's location. After construction, getZoneArrierePmFTTHWSDLPortTypePort returns a
 * proxy typed as ObtentionZoneArrierePmWSDLPortType for the named port.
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

@WebServiceClient(name = "ObtentionZoneArrierePmWSDLService", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl")
public class ObtentionZoneArrierePmWSDLService
    extends Service
{

    /**
     * Set once in the static block, and null when resolution failed.
     */
    private final static URL OBTENTIONZONEARRIEREPMWSDLSERVICE_WSDL_LOCATION;
    /**
     * Non-null only if the bundled path could not be resolved. It is kept so the error surfaces
     * when a no-URL constructor runs.
     */
    private final static WebServiceException OBTENTIONZONEARRIEREPMWSDLSERVICE_EXCEPTION;
    /**
     * Default service name. The WSDL must declare a service with exactly this namespace and local
     * name.
     */
    private final static QName OBTENTIONZONEARRIEREPMWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionZoneArrierePmWSDLService");

// <editor-fold defaultstate="collapsed" desc="Processing Static URL">
static { 
    URL url = null;
    WebServiceException e = null;
    try {
        // Resolves the relative path against this class's package directory, so the WSDL has to be
        // present there on the classpath.
        url = new URL(ObtentionZoneArrierePmWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
    } catch (MalformedURLException murl) {
        // Wrapped as unchecked and stored, because a checked exception cannot escape a static
        // initializer.
        e = new WebServiceException(murl);
    }
    OBTENTIONZONEARRIEREPMWSDLSERVICE_WSDL_LOCATION = url;
    OBTENTIONZONEARRIEREPMWSDLSERVICE_EXCEPTION = e;
}
// </editor-fold>

    public ObtentionZoneArrierePmWSDLService() {
        // Fails with the stored exception when the bundled location is unavailable.
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePmWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPMWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePmWSDLService(URL wsdlLocation) {
        // The caller's URL replaces the bundled path, so a stored failure is irrelevant here.
        super(wsdlLocation, OBTENTIONZONEARRIEREPMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePmWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPMWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePmWSDLService(URL wsdlLocation, QName serviceName) {
        // Lets the caller name a different service QName, for a WSDL whose service element is
        // named differently.
        super(wsdlLocation, serviceName);
    }

    public ObtentionZoneArrierePmWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ObtentionZoneArrierePmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePmWSDLPortType getZoneArrierePmFTTHWSDLPortTypePort() {
        // The port QName has to match a port of this service in the loaded WSDL. getPort returns a
        // dynamic proxy for the interface.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePmFTTHWSDLPortTypePort"), ObtentionZoneArrierePmWSDLPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionZoneArrierePmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePmWSDLPortType getZoneArrierePmFTTHWSDLPortTypePort(WebServiceFeature... features) {
        // Same lookup as the no-argument getter, with the features passed on to getPort.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePmFTTHWSDLPortTypePort"), ObtentionZoneArrierePmWSDLPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // The single stored instance is rethrown on each failing construction, so its stack trace
        // points to class loading and not to the caller.
        if (OBTENTIONZONEARRIEREPMWSDLSERVICE_EXCEPTION!= null) {
            throw OBTENTIONZONEARRIEREPMWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONZONEARRIEREPMWSDLSERVICE_WSDL_LOCATION;
    }

}
