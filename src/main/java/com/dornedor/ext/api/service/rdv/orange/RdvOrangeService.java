/*
 * Offers appointment operations (modify, add an intervention, cancel, consult, reserve, search
 * free time slots) over a SOAP gateway. Each public method maps its DTO to the generated request
 * type through RdvOrangeSoapMapper. It then runs the gateway call inside invoke or invokeVoid.
 * Those helpers catch the checked GererRDVException_Exception fault and rethrow it as
 * RdvOrangeBusinessException tagged with the operation name, so callers handle a single checked
 * exception type. Other runtime failures from the mapper or gateway pass through unchanged.
 */
package com.dornedor.ext.api.service.rdv.orange;

import com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursIn;
import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.GererRDVException;
import com.sylario._48w.services.prendrerdv.v1.GererRDVException_Exception;
import com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2In;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoPourModifIn;
import com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2In;
import com.sylario._48w.types.rdv.InterventionSurRDVEnCours;
import com.sylario._48w.types.rdv.PlageHorairev2;
import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;
import com.sylario._48w.types.rdv.RendezVousv3;
import com.sylario._48w.types.rdv.RendezVousv4;
import com.dornedor.ext.api.client.rdvOrange.RdvOrangeSoapGateway;
import com.dornedor.ext.api.dto.rdvOrange.AjouterInterventionSurRDVEnCoursInDto;
import com.dornedor.ext.api.dto.rdvOrange.AnnulerRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ConsulterRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ModifierRDVv2InDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoInDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoPourModifInDto;
import com.dornedor.ext.api.dto.rdvOrange.ReserverRDVv2InDto;
import com.dornedor.ext.api.mapper.RdvOrangeSoapMapper;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
public class RdvOrangeService {

    private static final Logger log = LoggerFactory.getLogger(RdvOrangeService.class);

    @Inject
    RdvOrangeSoapGateway rdvOrangeSoapGateway;

    /**
     * Passes the gateway's about() result straight through with no fault translation.
     */
    public String about() {
        return rdvOrangeSoapGateway.about();
    }

    public void modifierRdvV2(ModifierRDVv2InDto dto) throws RdvOrangeBusinessException {
        ModifierRDVv2In request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        invokeVoid("modifierRDVv2", () -> rdvOrangeSoapGateway.modifierRdvV2(request));
    }

    public InterventionSurRDVEnCours ajouterInterventionSurRdvEnCours(AjouterInterventionSurRDVEnCoursInDto dto)
            throws RdvOrangeBusinessException {
        AjouterInterventionSurRDVEnCoursIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke("ajouterInterventionSurRDVEnCours", () -> rdvOrangeSoapGateway.ajouterInterventionSurRdvEnCours(request));
    }

    public void annulerRdv(AnnulerRDVInDto dto) throws RdvOrangeBusinessException {
        AnnulerRDVIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        invokeVoid("annulerRDV", () -> rdvOrangeSoapGateway.annulerRdv(request));
    }

    public List<RendezVousv3> consulterRdvV3(ConsulterRDVInDto dto) throws RdvOrangeBusinessException {
        ConsulterRDVIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke("consulterRDVv3", () -> rdvOrangeSoapGateway.consulterRdvV3(request));
    }

    /**
     * Same request type as consulterRdvV3, but it calls the v4 gateway operation and returns its
     * richer appointment type.
     */
    public List<RendezVousv4> consulterRdvV4(ConsulterRDVInDto dto) throws RdvOrangeBusinessException {
        ConsulterRDVIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke("consulterRDVv4", () -> rdvOrangeSoapGateway.consulterRdvV4(request));
    }

    public String reserverRdvV2(ReserverRDVv2InDto dto) throws RdvOrangeBusinessException {
        ReserverRDVv2In request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke("reserverRDVv2", () -> rdvOrangeSoapGateway.reserverRdvV2(request));
    }

    public List<PlageHorairev2> rechercherPlagesDisponiblesPourModificationV2(RechercherPlagesRDVDispoPourModifInDto dto)
            throws RdvOrangeBusinessException {
        RechercherPlagesRDVDispoPourModifIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke(
                "rechercherPlagesRDVDisponiblesPourModificationv2",
                () -> rdvOrangeSoapGateway.rechercherPlagesDisponiblesPourModificationV2(request));
    }

    public List<PlageHorairev2> rechercherPlagesDisponiblesV2(RechercherPlagesRDVDispoInDto dto)
            throws RdvOrangeBusinessException {
        RechercherPlagesRDVDispoIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke(
                "rechercherPlagesRDVDisponiblesv2",
                () -> rdvOrangeSoapGateway.rechercherPlagesDisponiblesV2(request));
    }

    /**
     * Reuses the v2 search request type and returns the v4 wrapper object rather than a bare list
     * of slots.
     */
    public RechercherPlagesRDVDisponiblesv4Return rechercherPlagesDisponiblesV4(RechercherPlagesRDVDispoInDto dto)
            throws RdvOrangeBusinessException {
        RechercherPlagesRDVDispoIn request = RdvOrangeSoapMapper.INSTANCE.fromDto(dto);
        return invoke(
                "rechercherPlagesRDVDisponiblesv4",
                () -> rdvOrangeSoapGateway.rechercherPlagesDisponiblesV4(request));
    }

    /**
     * java.util.function.Supplier cannot throw checked exceptions. This interface lets the gateway
     * lambdas throw the SOAP fault so that invoke can translate it.
     */
    @FunctionalInterface
    private interface SoapSupplier<T> {
        T get() throws GererRDVException_Exception;
    }

    /**
     * Void counterpart of SoapSupplier for gateway operations that return nothing, used by
     * invokeVoid.
     */
    @FunctionalInterface
    private interface VoidSoapSupplier {
        void get() throws GererRDVException_Exception;
    }

    private <T> T invoke(String operation, SoapSupplier<T> supplier) throws RdvOrangeBusinessException {
        try {
            return supplier.get();
        } catch (GererRDVException_Exception exception) {
            throw toBusinessException(operation, exception);
        }
    }

    private void invokeVoid(String operation, VoidSoapSupplier supplier) throws RdvOrangeBusinessException {
        try {
            supplier.get();
        } catch (GererRDVException_Exception exception) {
            throw toBusinessException(operation, exception);
        }
    }

    /**
     * The code comes only from the fault detail. The label comes from that detail, or from the
     * exception message when the detail is absent. If the label is null or blank, the message
     * falls back to "Orange RDV SOAP call failed for " plus the operation, and that fallback is
     * also what getLabel returns.
     */
    private RdvOrangeBusinessException toBusinessException(String operation, GererRDVException_Exception exception) {
        GererRDVException fault = exception.getFaultInfo();
        String code = fault != null ? fault.getCodeErreur() : null;
        String label = fault != null ? fault.getLibelleErreur() : exception.getMessage();
        log.warn("___ Orange RDV SOAP fault mapped to HTTP operation={} code={} label={}", operation, code, label);
        // SLF4J treats a trailing Throwable argument as the exception to log, so the stack trace
        // is printed at debug level only.
        log.debug("___ Orange RDV SOAP fault stacktrace operation={}", operation, exception);
        String message = label != null && !label.isBlank() ? label : "Orange RDV SOAP call failed for " + operation;
        return new RdvOrangeBusinessException(operation, code, message, exception);
    }
}
