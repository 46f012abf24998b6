/*
 * Declares the SOAP contract for the obtentionZoneArrierePbo operation: an
 * ObtentionZoneArrierePboDemandeSoap is sent and an ObtentionZoneArrierePboReponseSoap is
 * returned. ObtentionZoneArrierePboWSDLService produces the proxy that implements this interface.
 * With the bare style, the request object is the SOAP body element itself, and the result element
 * is read back as the return value.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePboDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePboReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * This name and namespace must match the port type declared in the WSDL. The request and response
 * elements use the entreprise namespace set on the method.
 */
@WebService(name = "obtentionZoneArrierePboWSDLPortType", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@XmlSeeAlso({
    // Both factories are registered with JAXB, so types from the commun and entreprise packages
    // can be bound for this operation.
    ObjectFactory.class,
    fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ObtentionZoneArrierePboWSDLPortType {


    /**
     * 
     * @param obtentionZoneArrierePboDemandeSoap
     * @return
     *     returns fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePboReponseSoap
     */
    @WebMethod
    @WebResult(name = "obtentionZoneArrierePboReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePboSoapOut")
    public ObtentionZoneArrierePboReponseSoap obtentionZoneArrierePboOperation(
        @WebParam(name = "obtentionZoneArrierePboDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePboSoapIn")
        ObtentionZoneArrierePboDemandeSoap obtentionZoneArrierePboDemandeSoap);

}
