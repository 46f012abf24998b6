/*
 * Creates client proxies for the PrendreRDV port. The bundled WSDL URL is resolved once when the
 * class loads, relative to this class's package. A malformed result is kept as an exception and
 * thrown only by the constructors that use the default location. Constructors given a URL skip
 * that check.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PrendreRDVService", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", wsdlLocation = "wsdl/./rdv/orange/PrendreRDV.wsdl")
public class PrendreRDVService
    extends Service
{

    private final static URL PRENDRERDVSERVICE_WSDL_LOCATION;
    /**
     * Null when resolution succeeded; the exception is stored instead of thrown, so class
     * initialization itself never fails.
     */
    private final static WebServiceException PRENDRERDVSERVICE_EXCEPTION;
    private final static QName PRENDRERDVSERVICE_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "PrendreRDVService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // getResource(".") points at this package's location; if it returns null, the relative
            // path has no protocol and MalformedURLException lands in the catch below.
            url = new URL(PrendreRDVService.class.getResource("."), "wsdl/./rdv/orange/PrendreRDV.wsdl");
        } catch (MalformedURLException murl) {
            e = new WebServiceException(murl);
        }
        PRENDRERDVSERVICE_WSDL_LOCATION = url;
        PRENDRERDVSERVICE_EXCEPTION = e;
    }

    public PrendreRDVService() {
        // Fails with the stored WebServiceException before the base Service is built.
        super(__getWsdlLocation(), PRENDRERDVSERVICE_QNAME);
    }

    public PrendreRDVService(WebServiceFeature... features) {
        super(__getWsdlLocation(), PRENDRERDVSERVICE_QNAME, features);
    }

    public PrendreRDVService(URL wsdlLocation) {
        // Uses the caller's WSDL; the stored exception is never consulted.
        super(wsdlLocation, PRENDRERDVSERVICE_QNAME);
    }

    public PrendreRDVService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PRENDRERDVSERVICE_QNAME, features);
    }

    public PrendreRDVService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PrendreRDVService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns PrendreRDV
     */
    @WebEndpoint(name = "PrendreRDV")
    public PrendreRDV getPrendreRDV() {
        // This QName must match the namespace and name declared on PrendreRDV.
        return super.getPort(new QName("urn:48W.sylario.com:services:prendreRDV/v1", "PrendreRDV"), PrendreRDV.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PrendreRDV
     */
    @WebEndpoint(name = "PrendreRDV")
    public PrendreRDV getPrendreRDV(WebServiceFeature... features) {
        return super.getPort(new QName("urn:48W.sylario.com:services:prendreRDV/v1", "PrendreRDV"), PrendreRDV.class, features);
    }

    private static URL __getWsdlLocation() {
        if (PRENDRERDVSERVICE_EXCEPTION!= null) {
            throw PRENDRERDVSERVICE_EXCEPTION;
        }
        return PRENDRERDVSERVICE_WSDL_LOCATION;
    }

}
