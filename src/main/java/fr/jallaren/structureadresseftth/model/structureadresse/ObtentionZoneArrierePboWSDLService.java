/*
 * Builds JAX-WS client proxies for the obtentionZoneArrierePbo operation. When the class loads,
 * the bundled WSDL path is resolved once, and either the URL or a wrapped failure is kept in
 * static fields. Constructors without a URL argument read those fields through __getWsdlLocation.
 * The others take the caller's location. getZoneArrierePboFTTHWSDLPortTypePort then returns a
 * proxy typed as ObtentionZoneArrierePboWSDLPortType for the named port.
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

@WebServiceClient(name = "ObtentionZoneArrierePboWSDLService", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", wsdlLocation = "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl")
public class ObtentionZoneArrierePboWSDLService
    extends Service
{

    /**
     * Written once by the static block, and null if resolution threw.
     */
    private final static URL OBTENTIONZONEARRIEREPBOWSDLSERVICE_WSDL_LOCATION;
    /**
     * Non-null only when resolving the bundled path failed. It is kept so the failure surfaces at
     * construction instead of breaking class loading.
     */
    private final static WebServiceException OBTENTIONZONEARRIEREPBOWSDLSERVICE_EXCEPTION;
    /**
     * Default service QName. The WSDL must contain a service with exactly this namespace and local
     * name.
     */
    private final static QName OBTENTIONZONEARRIEREPBOWSDLSERVICE_QNAME = new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "ObtentionZoneArrierePboWSDLService");

// <editor-fold defaultstate="collapsed" desc="Processing Static URL">
static { 
    URL url = null;
    WebServiceException e = null;
    try {
        // The relative path is resolved from this class's package directory, so the WSDL has to
        // sit under that directory on the classpath.
        url = new URL(ObtentionZoneArrierePboWSDLService.class.getResource("."), "wsdl/./eligibilite/interop/OutilAidePriseCommandev3.1.1.wsdl");
    } catch (MalformedURLException murl) {
        // Converted to an unchecked exception and stored, because a static initializer cannot let
        // a checked exception escape.
        e = new WebServiceException(murl);
    }
    OBTENTIONZONEARRIEREPBOWSDLSERVICE_WSDL_LOCATION = url;
    OBTENTIONZONEARRIEREPBOWSDLSERVICE_EXCEPTION = e;
}
// </editor-fold>

    public ObtentionZoneArrierePboWSDLService() {
        // Throws the stored exception if the bundled location could not be built.
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPBOWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePboWSDLService(WebServiceFeature... features) {
        super(__getWsdlLocation(), OBTENTIONZONEARRIEREPBOWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePboWSDLService(URL wsdlLocation) {
        // A caller-supplied WSDL URL skips the bundled path, so a stored failure has no effect
        // here.
        super(wsdlLocation, OBTENTIONZONEARRIEREPBOWSDLSERVICE_QNAME);
    }

    public ObtentionZoneArrierePboWSDLService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, OBTENTIONZONEARRIEREPBOWSDLSERVICE_QNAME, features);
    }

    public ObtentionZoneArrierePboWSDLService(URL wsdlLocation, QName serviceName) {
        // The caller sets both the WSDL and the service QName, for a document whose service is
        // named differently.
        super(wsdlLocation, serviceName);
    }

    public ObtentionZoneArrierePboWSDLService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ObtentionZoneArrierePboWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePboFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePboWSDLPortType getZoneArrierePboFTTHWSDLPortTypePort() {
        // The local part of the port QName must match a port of this service in the WSDL. getPort
        // returns a dynamic proxy for the interface.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePboFTTHWSDLPortTypePort"), ObtentionZoneArrierePboWSDLPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ObtentionZoneArrierePboWSDLPortType
     */
    @WebEndpoint(name = "zoneArrierePboFTTHWSDLPortTypePort")
    public ObtentionZoneArrierePboWSDLPortType getZoneArrierePboFTTHWSDLPortTypePort(WebServiceFeature... features) {
        // Same lookup as the no-argument getter, with the features passed through to getPort.
        return super.getPort(new QName("http://structureadresseftth.jallaren.fr/model/structureadresse", "zoneArrierePboFTTHWSDLPortTypePort"), ObtentionZoneArrierePboWSDLPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Each failing construction rethrows this one stored instance, so its stack trace shows
        // class loading and not the caller.
        if (OBTENTIONZONEARRIEREPBOWSDLSERVICE_EXCEPTION!= null) {
            throw OBTENTIONZONEARRIEREPBOWSDLSERVICE_EXCEPTION;
        }
        return OBTENTIONZONEARRIEREPBOWSDLSERVICE_WSDL_LOCATION;
    }

}
