/*
 * Declares the contract for one SOAP operation that sends a communes request and returns the
 * communes reply. The matching service class hands out proxies implementing it, and each call to
 * its single method is one remote exchange.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionCommuneDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionCommuneReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", name = "obtentionCommunesWSDLPortType")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionCommunesWSDLPortType {

    // Bare parameter style marshals the argument as the entire request body element and unmarshals
    // the reply body element into the return value. Both are in the entreprise namespace rather
    // than the port type's.
    @WebMethod
    @WebResult(name = "obtentionCommuneReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionCommunesSoapOut")
    public ObtentionCommuneReponseSoap obtentionCommunesOperation(

        @WebParam(partName = "obtentionCommunesSoapIn", name = "obtentionCommuneDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise")
        ObtentionCommuneDemandeSoap obtentionCommuneDemandeSoap
    );
}
