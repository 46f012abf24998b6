/*
 * Builds JAX-WS client proxies for that operation. A static block resolves the default WSDL URL
 * once, when the class loads. If that fails, the exception is stored rather than aborting class
 * loading, and it is thrown only when a constructor without a URL needs the default. Constructors
 * given a URL skip the default, and both getters ask the base Service for a proxy bound to one
 * fixed port name.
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

@WebServiceClient(name = "ObtentionZoneArrierePrdmWSDLService", 
                  wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl",
                  targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse") 
public class ObtentionZoneArrierePrdmWSDLService extends Service {

    private final static URL OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION;
    private final static WebServiceException OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION;
    private final static QName OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionZoneArrierePrdmWSDLService");

    static {
        WebServiceException e = null;
        URL url = null;
        try {
            // The relative path is resolved against the directory holding this class, so the WSDL
            // is expected in a wsdl folder next to the class on the classpath. If getResource
            // returns null, the path has no protocol to fall back on and the constructor throws
            // MalformedURLException.
            url = new URL(ObtentionZoneArrierePrdmWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
        } catch (MalformedURLException murl) {
            // Kept and rethrown when the default WSDL location is requested
            e = new WebServiceException(murl);
        }
        // Each final field is assigned exactly once here, and exactly one of the two ends up null.
        OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION = url;
        OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION = e;
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME, features);
    }

    /**
     * Lets the caller supply a different service QName, but the getters still look up the same
     * fixed port name.
     */
    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ObtentionZoneArrierePrdmWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    public ObtentionZoneArrierePrdmWSDLService() {
        // Relies on the default WSDL location, so this fails with the stored exception if that URL
        // could not be built.
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePrdmWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPRDMWSDLSERVICE_QNAME, features);
    }

    /**
     *
     * @return
     *     returns ObtentionZoneArrierePrdmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePrdmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePrdmWSDLPortType getZoneArrierePrdmFTTHWSDLPortTypePort() {
        // The port QName must name a port in the loaded WSDL, and the proxy that comes back
        // implements the port type interface.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePrdmFTTHWSDLPortTypePort"), ObtentionZoneArrierePrdmWSDLPortType.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionZoneArrierePrdmWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePrdmFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePrdmWSDLPortType getZoneArrierePrdmFTTHWSDLPortTypePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePrdmFTTHWSDLPortTypePort"), ObtentionZoneArrierePrdmWSDLPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION != null) {
            // The same stored exception instance is thrown on every call.
            throw OBTENTIONZONEARRIEREPRDMWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONZONEARRIEREPRDMWSDLSERVICE_WSDL_LOCATION;
    }

}
