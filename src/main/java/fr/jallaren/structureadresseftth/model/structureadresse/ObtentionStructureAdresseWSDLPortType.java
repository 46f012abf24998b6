/*
 * Declares the contract for one SOAP operation that sends an address-structure request and returns
 * its reply. The matching service class supplies proxies implementing it, and each call to its
 * single method is one remote exchange.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Registering both object factories lets JAXB bind classes from the commun and entreprise packages
 * when it builds the context for this port.
 */
@WebService(targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", name = "obtentionStructureAdresseWSDLPortType")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionStructureAdresseWSDLPortType {

    // Bare parameter style sends the argument as the entire request body element and maps the
    // reply body element to the return value. Both are in the entreprise namespace.
    @WebMethod
    @WebResult(name = "obtentionStructureAdresseReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionStructureAdresseSoapOut")
    public ObtentionStructureAdresseReponseSoap obtentionStructureAdresseOperation(

        @WebParam(partName = "obtentionStructureAdresseSoapIn", name = "obtentionStructureAdresseDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise")
        ObtentionStructureAdresseDemandeSoap obtentionStructureAdresseDemandeSoap
    );
}
