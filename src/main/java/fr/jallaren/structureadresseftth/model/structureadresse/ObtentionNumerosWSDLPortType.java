/*
 * Declares the contract for one SOAP operation that sends a numbers request and returns the
 * numbers reply. The matching service class supplies proxies implementing it, and each call to its
 * single method is one remote exchange.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionNumerosDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionNumerosReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", name = "obtentionNumerosWSDLPortType")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionNumerosWSDLPortType {

    // Under bare parameter style, the argument becomes the entire request body element and the
    // reply body element becomes the return value. Both are in the entreprise namespace, not the
    // port type's.
    @WebMethod
    @WebResult(name = "obtentionNumerosReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionNumerosSoapOut")
    public ObtentionNumerosReponseSoap obtentionNumerosOperation(

        @WebParam(partName = "obtentionNumerosSoapIn", name = "obtentionNumerosDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise")
        ObtentionNumerosDemandeSoap obtentionNumerosDemandeSoap
    );
}
