/*
 * Exposes the PrendreRDV SOAP operations of the Orange appointment service as methods of a
 * stateless EJB. Each method hands an operation label and a lambda on a PrendreRDV port to the
 * inherited execute or executeVoid, and returns what that call returns. Requests pass through
 * unchanged, and this class keeps no state of its own. Business faults reach callers as the
 * checked GererRDVException_Exception; about is the one exception, where the fault is wrapped in
 * an unchecked one.
 */
package com.dornedor.ext.api.client.rdvOrange;

import com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursIn;
import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.GererRDVException_Exception;
import com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2In;
import com.sylario._48w.services.prendrerdv.v1.PrendreRDV;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoPourModifIn;
import com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2In;
import com.sylario._48w.types.rdv.InterventionSurRDVEnCours;
import com.sylario._48w.types.rdv.PlageHorairev2;
import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;
import com.sylario._48w.types.rdv.RendezVousv3;
import com.sylario._48w.types.rdv.RendezVousv4;

import jakarta.ejb.Stateless;

import java.util.List;

/** Orange RDV SOAP client: one method per PrendreRDV operation, each on a freshly built port. */
@Stateless
public class RdvOrangeSoapGateway extends AbstractRdvOrangeSoapClient {

    /** about declares no business fault, so the checked exception of execute cannot occur here. */
    public String about() {
        try {
            // The method reference fits the port-to-result function because about takes no request
            // argument.
            return execute("about", PrendreRDV::about);
        } catch (GererRDVException_Exception e) {
            // The fault is kept as the cause, so its details still reach the log even though
            // callers need not catch the checked type.
            throw new IllegalStateException("Unexpected Orange RDV business fault on about", e);
        }
    }

    public void modifierRdvV2(ModifierRDVv2In request) throws GererRDVException_Exception {
        // Operations with no return value go through executeVoid, so the lambda only has to call
        // the port.
        executeVoid("modifierRDVv2", port -> port.modifierRDVv2(request));
    }

    public InterventionSurRDVEnCours ajouterInterventionSurRdvEnCours(AjouterInterventionSurRDVEnCoursIn request)
            throws GererRDVException_Exception {
        // The label is spelled like the port operation, "ajouterInterventionSurRDVEnCours", not
        // like this Java method name.
        return execute("ajouterInterventionSurRDVEnCours", port -> port.ajouterInterventionSurRDVEnCours(request));
    }

    public void annulerRdv(AnnulerRDVIn request) throws GererRDVException_Exception {
        executeVoid("annulerRDV", port -> port.annulerRDV(request));
    }

    public List<RendezVousv3> consulterRdvV3(ConsulterRDVIn request) throws GererRDVException_Exception {
        // The v3 and v4 lookups take the same ConsulterRDVIn and differ only in the element type
        // of the returned list.
        return execute("consulterRDVv3", port -> port.consulterRDVv3(request));
    }

    public List<RendezVousv4> consulterRdvV4(ConsulterRDVIn request) throws GererRDVException_Exception {
        // Callers that need the RendezVousv4 shape use this method rather than consulterRdvV3.
        return execute("consulterRDVv4", port -> port.consulterRDVv4(request));
    }

    public String reserverRdvV2(ReserverRDVv2In request) throws GererRDVException_Exception {
        return execute("reserverRDVv2", port -> port.reserverRDVv2(request));
    }

    public List<PlageHorairev2> rechercherPlagesDisponiblesPourModificationV2(RechercherPlagesRDVDispoPourModifIn request)
            throws GererRDVException_Exception {
        // The modification search takes its own input type, RechercherPlagesRDVDispoPourModifIn,
        // not the one used by the plain slot searches.
        return execute("rechercherPlagesRDVDisponiblesPourModificationv2",
                port -> port.rechercherPlagesRDVDisponiblesPourModificationv2(request));
    }

    public List<PlageHorairev2> rechercherPlagesDisponiblesV2(RechercherPlagesRDVDispoIn request)
            throws GererRDVException_Exception {
        // This search returns the slots as a plain list of PlageHorairev2.
        return execute("rechercherPlagesRDVDisponiblesv2", port -> port.rechercherPlagesRDVDisponiblesv2(request));
    }

    public RechercherPlagesRDVDisponiblesv4Return rechercherPlagesDisponiblesV4(RechercherPlagesRDVDispoIn request)
            throws GererRDVException_Exception {
        // The v4 search takes the same input as v2 but returns a wrapper object instead of a bare
        // list.
        return execute("rechercherPlagesRDVDisponiblesv4", port -> port.rechercherPlagesRDVDisponiblesv4(request));
    }
}
