/*
 * Declares the SOAP contract for one request-response operation: an ObtentionVoiesDemandeSoap goes
 * out and an ObtentionVoiesReponseSoap comes back. ObtentionVoiesWSDLService hands out a proxy
 * that implements this interface, and calling the method on that proxy sends the request. The bare
 * parameter style makes the request object the body element itself, with no wrapper element around
 * it.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * This name and namespace identify the port type in the WSDL. The message elements set on the
 * method live in a different namespace, the entreprise one.
 */
@WebService(name = "obtentionVoiesWSDLPortType", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@XmlSeeAlso({
    // Both factories are added to the JAXB context, so classes from the commun and entreprise
    // packages can be marshalled for this port.
    ObjectFactory.class,
    fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ObtentionVoiesWSDLPortType {


    /**
     * 
     * @param obtentionVoiesDemandeSoap
     * @return
     *     returns fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesReponseSoap
     */
    @WebMethod
    @WebResult(name = "obtentionVoiesReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionVoiesSoapOut")
    public ObtentionVoiesReponseSoap obtentionVoiesOperation(
        @WebParam(name = "obtentionVoiesDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionVoiesSoapIn")
        ObtentionVoiesDemandeSoap obtentionVoiesDemandeSoap);

}
