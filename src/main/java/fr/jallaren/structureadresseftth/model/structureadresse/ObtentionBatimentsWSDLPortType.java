/*
 * Declares the contract for one SOAP operation that sends a buildings request and returns the
 * buildings reply. Proxies implementing it come from the matching service class, and each call to
 * its single method is one remote exchange.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", name = "obtentionBatimentsWSDLPortType")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionBatimentsWSDLPortType {

    // With bare parameter style, the argument is marshalled as the whole request body element and
    // the reply body element becomes the return value. Both elements are in the entreprise
    // namespace, not the port type's.
    @WebMethod
    @WebResult(name = "obtentionBatimentsReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionBatimentsSoapOut")
    public ObtentionBatimentsReponseSoap obtentionBatimentsOperation(

        @WebParam(partName = "obtentionBatimentsSoapIn", name = "obtentionBatimentsDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise")
        ObtentionBatimentsDemandeSoap obtentionBatimentsDemandeSoap
    );
}
