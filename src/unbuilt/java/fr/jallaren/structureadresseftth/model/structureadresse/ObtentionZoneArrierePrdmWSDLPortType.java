/*
 * Declares the JAX-WS endpoint interface for a single SOAP operation that takes an
 * ObtentionZoneArrierePrdmDemandeSoap request and returns an ObtentionZoneArrierePrdmReponseSoap
 * response. The BARE parameter style makes the request object the whole SOAP body element, with no
 * wrapper element named after the operation. @XmlSeeAlso registers both ObjectFactory classes so
 * JAXB can bind the types from the commun and entreprise packages.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePrdmDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePrdmReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(
		name = "obtentionZoneArrierePrdmWSDLPortType",
		targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@SOAPBinding(
		parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso(
		{ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionZoneArrierePrdmWSDLPortType {
	
	// The request and response elements use the entreprise namespace, not the interface's
	// structureadresse namespace, and the partName values must match the message parts in the
	// WSDL.
	@WebMethod
    @WebResult(
    		name = "obtentionZoneArrierePrdmReponseSoap",
    		targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise",
    		partName="obtentionZoneArrierePrdmSoapOut"
    )
    public ObtentionZoneArrierePrdmReponseSoap obtentionZoneArrierePrdmOperation(
        @WebParam(
        		name = "obtentionZoneArrierePrdmDemandeSoap",
        		targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise",
        		partName="obtentionZoneArrierePrdmSoapIn"
        )
        ObtentionZoneArrierePrdmDemandeSoap parameters
    );

}
