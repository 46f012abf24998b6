package com.dornedor.ext.api.service.eligibilite.altitude;

import fr.jallaren.structureadresseftth.model.commun.PriseType;
import fr.jallaren.structureadresseftth.model.commun.StatutLigneFTTHType;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.xml.bind.JAXBElement;

/**
 * Reads the child elements of a prise, which JAXB keeps in one list of named elements.
 */
@ApplicationScoped
class AltitudePriseReader {

    private static final String REFERENCE_PTO = "referencePTO";
    private static final String STATUT_LIGNE_FTTH = "statutLigneFTTH";

    /** Text of the referencePTO element, or null when the prise has none. */
    String ptoReference(PriseType prise) {
        return element(prise, REFERENCE_PTO, String.class);
    }

    /** The statutLigneFTTH element, or null when the prise has none. */
    StatutLigneFTTHType lineStatus(PriseType prise) {
        return element(prise, STATUT_LIGNE_FTTH, StatutLigneFTTHType.class);
    }

    /**
     * The first element of that local name whose value has the expected type wins.
     */
    private <T> T element(PriseType prise, String name, Class<T> type) {
        if (prise == null) {
            return null;
        }
        for (JAXBElement<?> element : prise.getReferencePTOAndReferencePrisePromoteurAndStatutLigneFTTH()) {
            if (element != null && name.equals(element.getName().getLocalPart()) && type.isInstance(element.getValue())) {
                return type.cast(element.getValue());
            }
        }
        return null;
    }
}
