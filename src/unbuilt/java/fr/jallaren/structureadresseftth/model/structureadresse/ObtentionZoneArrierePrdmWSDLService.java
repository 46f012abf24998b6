/*
 * A client-side JAX-WS Service that builds proxies for ObtentionZoneArrierePrdmWSDLPortType. A
 * static initializer resolves the bundled WSDL path once, when the class loads. Constructors
 * without a URL read that result through __getWsdlLocation, and the other constructors take a URL
 * from the caller. A caller constructs the service first, then calls
 * getZoneArrierePrdmFTTHWSDLPortTypePort to get a proxy that sends the SOAP request.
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

@WebServiceClient(
		name = "ObtentionZoneArrierePrdmWSDLService",
		targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse",
		wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.wsdl")
public class ObtentionZoneArrierePrdmWSDLService
    extends Service
{

    private final static URL OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION;
    /**
     * Keeps any URL-building failure so it can be thrown again at each default construction,
     * instead of breaking class initialization.
     */
    private final static WebServiceException OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION;
    private final static QName OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionZoneArrierePrdmWSDLService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // getResource(".") gives this class's package location, and the relative path resolves
            // against it, so the WSDL must sit under a wsdl folder next to this class. If
            // getResource returns null, the spec has no protocol, and the URL constructor throws
            // MalformedURLException.
            url = new URL(ObtentionZoneArrierePrdmWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.wsdl");
        } catch (MalformedURLException murl) {
            e = new WebServiceException(murl);
        }
        OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION = url;
        OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION = e;
    }

    public ObtentionZoneArrierePrdmWSDLService() {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePrdmWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ObtentionZoneArrierePrdmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePrdmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePrdmWSDLPortType getZoneArrierePrdmFTTHWSDLPortTypePort() {
        // The port's local name must match a port declared in the WSDL's service element.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePrdmFTTHWSDLPortTypePort"), ObtentionZoneArrierePrdmWSDLPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionZoneArrierePrdmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePrdmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePrdmWSDLPortType getZoneArrierePrdmFTTHWSDLPortTypePort(WebServiceFeature... features) {
        // The features given here configure only this proxy, not the Service instance.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePrdmFTTHWSDLPortTypePort"), ObtentionZoneArrierePrdmWSDLPortType.class, features);
    }

    /**
     * Throws the stored exception so that a bad WSDL path shows up when the object is constructed;
     * otherwise returns the URL resolved at class load.
     */
    private static URL __getWsdlLocation() {
        if (OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION!= null) {
            throw OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION;
    }

}
