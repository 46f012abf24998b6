/*
 * Declares the SOAP contract for the obtentionZoneArrierePm operation: an
 * ObtentionZoneArrierePmDemandeSoap is sent and an ObtentionZoneArrierePmReponseSoap is received.
 * ObtentionZoneArrierePmWSDLService hands out the proxy that implements this interface. Because
 * the style is bare, the request object is the body element itself, without a wrapper.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The name and namespace here must match the port type in the WSDL. The message elements use the
 * entreprise namespace declared on the method.
 */
@WebService(name = "obtentionZoneArrierePmWSDLPortType", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@XmlSeeAlso({
    // Both factories join the JAXB context, so types from the commun and entreprise packages can
    // be bound for this operation.
    ObjectFactory.class,
    fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ObtentionZoneArrierePmWSDLPortType {


    /**
     * 
     * @param obtentionZoneArrierePmDemandeSoap
     * @return
     *     returns fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmReponseSoap
     */
    @WebMethod
    @WebResult(name = "obtentionZoneArrierePmReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePmSoapOut")
    public ObtentionZoneArrierePmReponseSoap obtentionZoneArrierePmOperation(
        @WebParam(name = "obtentionZoneArrierePmDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePmSoapIn")
        ObtentionZoneArrierePmDemandeSoap obtentionZoneArrierePmDemandeSoap);

}
