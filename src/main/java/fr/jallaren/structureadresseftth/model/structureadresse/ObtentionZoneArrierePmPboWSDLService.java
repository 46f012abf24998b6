/*
 * Builds JAX-WS client proxies for the obtentionZoneArrierePmPbo operation. A static block
 * resolves the bundled WSDL path once, at class load, and stores either the URL or the failure.
 * The no-URL constructors get that location through __getWsdlLocation. The remaining constructors
 * take a location, and optionally a service name, from the caller.
 * getZoneArrierePmPboFTTHWSDLPortTypePort then returns a proxy typed as
 * ObtentionZoneArrierePmPboWSDLPortType for the named port.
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

@WebServiceClient(name = "ObtentionZoneArrierePmPboWSDLService", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl")
public class ObtentionZoneArrierePmPboWSDLService
    extends Service
{

    /**
     * Assigned once by the static block, and null when resolution failed.
     */
    private final static URL OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_WSDL_LOCATION;
    /**
     * Holds any resolution failure until a no-URL constructor runs, since a static initializer
     * cannot throw a checked exception.
     */
    private final static WebServiceException OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_EXCEPTION;
    /**
     * Service name used when the caller gives none. It must match the namespace and local name of
     * a service in the WSDL.
     */
    private final static QName OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionZoneArrierePmPboWSDLService");

// <editor-fold defaultstate="collapsed" desc="Processing Static URL">
static { 
    URL url = null;
    WebServiceException e = null;
    try {
        // The relative path is resolved under this class's package directory, so the WSDL is
        // looked up next to the compiled class on the classpath.
        url = new URL(ObtentionZoneArrierePmPboWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
    } catch (MalformedURLException murl) {
        // Stored as an unchecked WebServiceException instead of being thrown, so the class still
        // loads.
        e = new WebServiceException(murl);
    }
    OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_WSDL_LOCATION = url;
    OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_EXCEPTION = e;
}
// </editor-fold>

    public ObtentionZoneArrierePmPboWSDLService() {
        // Raises the stored exception here if the bundled location could not be built.
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePmPboWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePmPboWSDLService(URL wsdlLocation) {
        // With a caller-supplied URL, the bundled path and any stored failure are never consulted.
        super(wsdlLocation, OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePmPboWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePmPboWSDLService(URL wsdlLocation, QName serviceName) {
        // The caller also picks the service QName, for a WSDL whose service element has a
        // different name.
        super(wsdlLocation, serviceName);
    }

    public ObtentionZoneArrierePmPboWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ObtentionZoneArrierePmPboWSDLPortType
     */
    @WebEndpoint(name = "ZoneArrierePmPboFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePmPboWSDLPortType getZoneArrierePmPboFTTHWSDLPortTypePort() {
        // This port name starts with an upper-case letter. QName comparison is case-sensitive, so
        // it must match the WSDL port exactly. getPort returns a dynamic proxy for the interface.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ZoneArrierePmPboFTTHWSDLPortTypePort"), ObtentionZoneArrierePmPboWSDLPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionZoneArrierePmPboWSDLPortType
     */
    @WebEndpoint(name = "ZoneArrierePmPboFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePmPboWSDLPortType getZoneArrierePmPboFTTHWSDLPortTypePort(WebServiceFeature... features) {
        // Same port lookup as the no-argument getter, with the features passed through to getPort.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ZoneArrierePmPboFTTHWSDLPortTypePort"), ObtentionZoneArrierePmPboWSDLPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // One stored instance is rethrown on every failing construction, so its stack trace points
        // to class loading and not to the current caller.
        if (OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_EXCEPTION!= null) {
            throw OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONZONEARRIEREPMPBOWSDLSERVICE_WSDL_LOCATION;
    }

}
