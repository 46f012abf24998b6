/*
 * Declares the SOAP contract for one operation that takes a request object and returns a response
 * object, both bound in the entreprise namespace. With the bare parameter style the request object
 * is itself the SOAP body element, with no wrapper element around it, and XmlSeeAlso makes the
 * JAXB types from both ObjectFactory packages known to the binding.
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

@WebService(targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse", name = "obtentionZoneArrierePrdmWSDLPortType")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class})
public interface ObtentionZoneArrierePrdmWSDLPortType {

    @WebMethod
    @WebResult(name = "obtentionZoneArrierePrdmReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePrdmSoapOut")
    public ObtentionZoneArrierePrdmReponseSoap obtentionZoneArrierePrdmOperation(
        @WebParam(partName = "obtentionZoneArrierePrdmSoapIn", name = "obtentionZoneArrierePrdmDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise")
        ObtentionZoneArrierePrdmDemandeSoap obtentionZoneArrierePrdmDemandeSoap
    );
}
