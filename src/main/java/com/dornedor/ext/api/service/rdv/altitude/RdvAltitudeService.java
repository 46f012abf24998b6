/*
 * Calls two slot operations of an appointment SOAP service, searching free slots and reserving a
 * slot. Each public method first changes the caller's DTO in place, adding a fresh header that
 * carries a timestamp, a message reference and operator identity taken from configuration. It then
 * encodes the DTO to XML, sends it through the SOAP client, and decodes the reply. Replies whose
 * code is not OK, or whose error code is non-zero, become ExternalServiceException. Decode
 * failures reported as IllegalStateException are wrapped the same way, together with the raw
 * response XML.
 */
package com.dornedor.ext.api.service.rdv.altitude;

import com.pridario.gestionrdv.v1r3.EnteteType;
import com.pridario.gestionrdv.v1r3.InfoErreurType;
import com.pridario.gestionrdv.v1r3.RechercheCreneauxLibresReponse;
import com.pridario.gestionrdv.v1r3.ReservationCreneauReponse;
import com.dornedor.ext.api.client.rdvAltitude.RdvAltitudeSoapClient;
import com.dornedor.ext.api.client.rdvAltitude.RdvAltitudeSoapCodec;
import com.dornedor.ext.api.dto.rdvAltitude.RechercheCreneauxLibresRequestDto;
import com.dornedor.ext.api.dto.rdvAltitude.ReservationCreneauRequestDto;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalServiceException;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.time.ZonedDateTime;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeFactory;

@Stateless
public class RdvAltitudeService {

    @Inject
    private RdvAltitudeSoapClient soapClient;

    @Inject
    private RdvAltitudeSoapCodec soapCodec;

    @Inject
    private ExternalClientConfigurationRegistry configurationRegistry;

    /**
     * The DTO is changed before encoding. If identity properties are missing,
     * ExternalClientConfigurationException is thrown here before any network call.
     */
    public RechercheCreneauxLibresReponse rechercheCreneauxLibres(RechercheCreneauxLibresRequestDto request) {
        prepareSearchRequest(request);
        String requestXml = soapCodec.encodeRechercheCreneauxLibres(request);
        String responseXml = soapClient.execute("rechercheCreneauxLibres", requestXml);
        try {
            RechercheCreneauxLibresReponse response = soapCodec.decodeRechercheCreneauxLibres(responseXml);
            rejectBusinessError("rechercheCreneauxLibres", response.getCodeReponse(), response.getInfoErreur(), responseXml);
            return response;
        } catch (IllegalStateException exception) {
            throw new ExternalServiceException("rdv-altitude-soap", "SOAP", "rechercheCreneauxLibres",
                    null, 200, responseXml, "Invalid Altitude rechercheCreneauxLibres SOAP response", exception);
        }
    }

    public ReservationCreneauReponse reservationCreneau(ReservationCreneauRequestDto request) {
        prepareReservationRequest(request);
        String requestXml = soapCodec.encodeReservationCreneau(request);
        String responseXml = soapClient.execute("reservationCreneau", requestXml);
        try {
            ReservationCreneauReponse response = soapCodec.decodeReservationCreneau(responseXml);
            rejectBusinessError("reservationCreneau", response.getCodeReponse(), response.getInfoErreur(), responseXml);
            return response;
        } catch (IllegalStateException exception) {
            throw new ExternalServiceException("rdv-altitude-soap", "SOAP", "reservationCreneau",
                    null, 200, responseXml, "Invalid Altitude reservationCreneau SOAP response", exception);
        }
    }

    /**
     * Passes only when the error code is 0, or no error element is present, and the response code
     * equals "OK" in any letter case. For example, "ok" with no error passes. "OK" with code 12
     * and label "slot taken" throws a message ending in "code=12 label=slot taken". A blank label
     * is left out.
     */
    private void rejectBusinessError(String operation,
                                     String responseCode,
                                     InfoErreurType error,
                                     String responseXml) {
        // A missing error element counts as code 0, so the response code alone decides.
        int errorCode = error == null ? 0 : error.getCodeErreur();
        if (errorCode == 0 && "OK".equalsIgnoreCase(responseCode)) {
            return;
        }
        String detail = error == null || error.getDetailErreur() == null
                ? null
                : error.getDetailErreur().getLibelle();
        String message = "Altitude " + operation + " rejected the request code=" + errorCode
                + (detail == null || detail.isBlank() ? "" : " label=" + detail);
        throw new ExternalServiceException("rdv-altitude-soap", "SOAP", operation,
                null, 200, responseXml, message);
    }

    private void applyOperatorIdentity(EnteteType enteteType) {
        if (enteteType == null) {
            return;
        }
        enteteType.setSirenOC(requiredIdentityProperty("siren-oc"));
        enteteType.setCodeOC(requiredIdentityProperty("code-oc"));
    }

    /**
     * A null request is left untouched and goes to the encoder as is. Null technical and
     * commercial ids become empty strings, so the encoded search always carries both fields.
     */
    private void prepareSearchRequest(RechercheCreneauxLibresRequestDto request) {
        if (request == null) {
            return;
        }
        request.setEntete(createHeader("SIMULATION"));
        if (request.getTechnicalId() == null) {
            request.setTechnicalId("");
        }
        if (request.getCommercialID() == null) {
            request.setCommercialID("");
        }
    }

    private void prepareReservationRequest(ReservationCreneauRequestDto request) {
        if (request != null) {
            request.setEntete(createHeader("RESA"));
        }
    }

    /**
     * The reference is the prefix, a dash and the current epoch milliseconds, such as "RESA-"
     * followed by the millisecond count. The timestamp uses the JVM default time zone.
     */
    private EnteteType createHeader(String referencePrefix) {
        EnteteType enteteType = new EnteteType();
        enteteType.setVersionWS("V1R3");
        enteteType.setRefMessage(referencePrefix + "-" + System.currentTimeMillis());
        enteteType.setHorodatageRequete(DatatypeFactory.newDefaultInstance()
                .newXMLGregorianCalendar(GregorianCalendar.from(ZonedDateTime.now())));
        applyOperatorIdentity(enteteType);
        return enteteType;
    }

    /**
     * The key is built from the client id and "identity." plus the option, for example
     * "identity.siren-oc". Both a null and a blank value count as missing.
     */
    private String requiredIdentityProperty(String option) {
        String key = ExternalClientKeys.property("rdv-altitude-soap", "identity." + option);
        String value = configurationRegistry.getConfiguredProperty(key, null);
        if (value == null || value.isBlank()) {
            throw ExternalClientConfigurationException.missingProperty(key);
        }
        return value;
    }
}
