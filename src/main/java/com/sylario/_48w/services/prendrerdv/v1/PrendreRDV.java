/*
 * Declares the remote operations of a SOAP appointment service as a JAX-WS endpoint interface. A
 * caller invokes a method on a proxy, and the runtime wraps the single argument in the request
 * class named by RequestWrapper. It sends that with the listed SOAP action, then unwraps the reply
 * element named by WebResult from the ResponseWrapper class. Every operation except about takes
 * one input object and can fail with GererRDVException_Exception. modifierRDVv2 and annulerRDV
 * return nothing, and consulterRDVv3 and consulterRDVv4 share ConsulterRDVIn.
 * rechercherPlagesRDVDisponiblesv2 and v4 share RechercherPlagesRDVDispoIn, but the first returns
 * a list of PlageHorairev2 and the second a single RechercherPlagesRDVDisponiblesv4Return.
 */
package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.InterventionSurRDVEnCours;
import com.sylario._48w.types.rdv.PlageHorairev2;
import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;
import com.sylario._48w.types.rdv.RendezVousv3;
import com.sylario._48w.types.rdv.RendezVousv4;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.List;

/**
 * This namespace and name must agree with the port QName that PrendreRDVService.getPrendreRDV
 * passes to getPort, and with the namespace repeated in every wrapper, parameter and result
 * annotation below. Changing one without the others makes the runtime look for elements under
 * names the messages do not carry. The result element of reserverRDVv2 is reserverRDVReturn,
 * unlike the operation-plus-Return pattern used elsewhere, and the runtime reads the reply by that
 * exact name.
 */
@WebService(targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "PrendreRDV")
@XmlSeeAlso({
    // Registers both object factories with the JAXB context built for this interface, so types
    // reached only through them, not through method signatures, are known too. Fields such as
    // dateContractuelle in RechercherPlagesRDVDispoIn are JAXBElement references to elements in
    // this service namespace. JAXB resolves such references against element declarations among the
    // registered classes, so dropping either factory can leave those elements unmapped.
    ObjectFactory.class,
    com.sylario._48w.types.rdv.ObjectFactory.class
})
public interface PrendreRDV {


    /**
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "about")
    @WebResult(name = "aboutReturn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "about", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.About")
    @ResponseWrapper(localName = "aboutResponse", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.AboutResponse")
    public String about();

    /**
     * 
     * @param parameters
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "modifierRDVv2")
    @RequestWrapper(localName = "modifierRDVv2", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2")
    @ResponseWrapper(localName = "modifierRDVv2Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2Response")
    public void modifierRDVv2(
        @WebParam(name = "modifierRDVv2In", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        ModifierRDVv2In parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns com.sylario._48w.types.rdv.InterventionSurRDVEnCours
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "ajouterInterventionSurRDVEnCours")
    @WebResult(name = "ajouterInterventionSurRDVEnCoursReturn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "ajouterInterventionSurRDVEnCours", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCours")
    @ResponseWrapper(localName = "ajouterInterventionSurRDVEnCoursResponse", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursResponse")
    public InterventionSurRDVEnCours ajouterInterventionSurRDVEnCours(
        @WebParam(name = "ajouterInterventionSurRDVEnCoursIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        AjouterInterventionSurRDVEnCoursIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "annulerRDV")
    @RequestWrapper(localName = "annulerRDV", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.AnnulerRDV")
    @ResponseWrapper(localName = "annulerRDVResponse", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.AnnulerRDVResponse")
    public void annulerRDV(
        @WebParam(name = "annulerRDVIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        AnnulerRDVIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns java.util.List<com.sylario._48w.types.rdv.RendezVousv3>
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "consulterRDVv3")
    @WebResult(name = "consulterRDVv3Return", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "consulterRDVv3", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ConsulterRDVv3")
    @ResponseWrapper(localName = "consulterRDVv3Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ConsulterRDVv3Response")
    public List<RendezVousv3> consulterRDVv3(
        @WebParam(name = "consulterRDVIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        ConsulterRDVIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns java.util.List<com.sylario._48w.types.rdv.RendezVousv4>
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "consulterRDVv4")
    @WebResult(name = "consulterRDVv4Return", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "consulterRDVv4", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ConsulterRDVv4")
    @ResponseWrapper(localName = "consulterRDVv4Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ConsulterRDVv4Response")
    public List<RendezVousv4> consulterRDVv4(
        @WebParam(name = "consulterRDVIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        ConsulterRDVIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns java.lang.String
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "reserverRDVv2")
    @WebResult(name = "reserverRDVReturn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "reserverRDVv2", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2")
    @ResponseWrapper(localName = "reserverRDVv2Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2Response")
    public String reserverRDVv2(
        @WebParam(name = "reserverRDVv2In", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        ReserverRDVv2In parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns java.util.List<com.sylario._48w.types.rdv.PlageHorairev2>
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "rechercherPlagesRDVDisponiblesPourModificationv2")
    @WebResult(name = "rechercherPlagesRDVDisponiblesPourModificationv2Return", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "rechercherPlagesRDVDisponiblesPourModificationv2", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesPourModificationv2")
    @ResponseWrapper(localName = "rechercherPlagesRDVDisponiblesPourModificationv2Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesPourModificationv2Response")
    public List<PlageHorairev2> rechercherPlagesRDVDisponiblesPourModificationv2(
        @WebParam(name = "rechercherPlagesRDVDispoPourModifIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        RechercherPlagesRDVDispoPourModifIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns java.util.List<com.sylario._48w.types.rdv.PlageHorairev2>
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "rechercherPlagesRDVDisponiblesv2")
    @WebResult(name = "rechercherPlagesRDVDisponiblesv2Return", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "rechercherPlagesRDVDisponiblesv2", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesv2")
    @ResponseWrapper(localName = "rechercherPlagesRDVDisponiblesv2Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesv2Response")
    public List<PlageHorairev2> rechercherPlagesRDVDisponiblesv2(
        @WebParam(name = "rechercherPlagesRDVDispoIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        RechercherPlagesRDVDispoIn parameters)
        throws GererRDVException_Exception
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return
     * @throws GererRDVException_Exception
     */
    @WebMethod(action = "rechercherPlagesRDVDisponiblesv4")
    @WebResult(name = "rechercherPlagesRDVDisponiblesv4Return", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
    @RequestWrapper(localName = "rechercherPlagesRDVDisponiblesv4", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesv4")
    @ResponseWrapper(localName = "rechercherPlagesRDVDisponiblesv4Response", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1", className = "com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDisponiblesv4Response")
    public RechercherPlagesRDVDisponiblesv4Return rechercherPlagesRDVDisponiblesv4(
        @WebParam(name = "rechercherPlagesRDVDispoIn", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
        RechercherPlagesRDVDispoIn parameters)
        throws GererRDVException_Exception
    ;

}
