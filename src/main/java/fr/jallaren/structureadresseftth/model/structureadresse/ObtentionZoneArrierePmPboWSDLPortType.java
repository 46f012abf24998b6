/*
 * Declares the SOAP contract for the obtentionZoneArrierePmPbo operation: an
 * ObtentionZoneArrierePmPboDemandeSoap goes in and an ObtentionZoneArrierePmPboReponseSoap comes
 * out. ObtentionZoneArrierePmPboWSDLService supplies the proxy that implements this interface. In
 * the bare style, the single parameter is the whole request body element, and the result element
 * is returned as the response object.
 */
package fr.jallaren.structureadresseftth.model.structureadresse;

import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmPboDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmPboReponseSoap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * This name and namespace identify the port type in the WSDL. The message elements themselves are
 * qualified by the entreprise namespace given on the method.
 */
@WebService(name = "obtentionZoneArrierePmPboWSDLPortType", targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@XmlSeeAlso({
    // Adds both factories to the JAXB context, so classes from the commun and entreprise packages
    // can be marshalled and unmarshalled for this port.
    ObjectFactory.class,
    fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ObtentionZoneArrierePmPboWSDLPortType {


    /**
     * 
     * @param obtentionZoneArrierePmPboDemandeSoap
     * @return
     *     returns fr.jallaren.structureadresseftth.model.entreprise.ObtentionZoneArrierePmPboReponseSoap
     */
    @WebMethod
    @WebResult(name = "obtentionZoneArrierePmPboReponseSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePmPboSoapOut")
    public ObtentionZoneArrierePmPboReponseSoap obtentionZoneArrierePmPboOperation(
        @WebParam(name = "obtentionZoneArrierePmPboDemandeSoap", targetNamespace = "http://structureadresseftth.jallaren.fr/model/entreprise", partName = "obtentionZoneArrierePmPboSoapIn")
        ObtentionZoneArrierePmPboDemandeSoap obtentionZoneArrierePmPboDemandeSoap);

}
