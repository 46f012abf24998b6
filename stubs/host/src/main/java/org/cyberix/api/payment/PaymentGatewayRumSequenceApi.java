// Stand-in of the host platform: sequences of SEPA mandate references (RUM): "RUM" and the next number of the sequence on 13 digits.
package org.cyberix.api.payment;

import java.util.Locale;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.api.dto.sequence.GenericSequenceValueResponseDto;
import org.cyberix.api.exception.CyberixApiException;

@Stateless
public class PaymentGatewayRumSequenceApi {

    @PersistenceContext
    private EntityManager entityManager;

    /** Each sequence code has its own database sequence, created at its first use. */
    public GenericSequenceValueResponseDto getNextNumber(String sequenceCode) throws CyberixApiException {
        if (sequenceCode == null || !sequenceCode.matches("[A-Za-z0-9_]+")) {
            throw new CyberixApiException("Invalid sequence code: " + sequenceCode);
        }
        String sequence = "rum_seq_" + sequenceCode.toLowerCase(Locale.ROOT);
        entityManager.createNativeQuery("CREATE SEQUENCE IF NOT EXISTS " + sequence).executeUpdate();
        Number next = (Number) entityManager.createNativeQuery("SELECT nextval(CAST(? AS regclass))").setParameter(1, sequence).getSingleResult();
        GenericSequenceValueResponseDto response = new GenericSequenceValueResponseDto();
        response.setValue(String.format("RUM%013d", next.longValue()));
        return response;
    }
}
