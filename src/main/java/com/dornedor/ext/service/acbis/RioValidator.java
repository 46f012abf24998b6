/*
 * Checks that a RIO code matches a French phone number. validateRio normalises both inputs, checks
 * the twelve-character shape, and recomputes the three-character control key from the first nine
 * characters and the number. It throws a BusinessException carrying a message key at the first
 * failure.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.service.Messages;

import java.util.Locale;
import java.util.regex.Pattern;

import lombok.experimental.UtilityClass;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;

@UtilityClass
public final class RioValidator {

    /**
     * Each character's value is its position in this 37-character string, and each key character
     * is the symbol at a computed position.
     */
    private static final String RIO_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+";
	// 9 caractères de préfixe + clé de contrôle de 3 caractères pris dans RIO_ALPHABET
	private static final Pattern RIO_PATTERN = Pattern.compile("^[A-Z0-9]{9}[A-Z0-9+]{3}$");

    public static void validateRio(String phoneNumber, String rio) {

        if (StringUtils.isBlank(phoneNumber)) {
            throw new BusinessException(Messages.msg("acbis.rio.phone.empty"));         
        }
        if (StringUtils.isBlank(rio)) {
            throw new BusinessException(Messages.msg("acbis.rio.empty"));        
        }

        String normalizedPhone = normalizePhoneNumber(phoneNumber);
        String normalizedRio = normalizeRio(rio);

        if (normalizedPhone == null) {
            throw new BusinessException(Messages.msg("acbis.rio.phone.invalid"));
        }

        // This check runs after normalisation, so spaces and lowercase letters in the input are
        // accepted.
        if (!RIO_PATTERN.matcher(normalizedRio).matches()) {
            throw new BusinessException(Messages.msg("acbis.rio.invalid"));
        }

        String rioPrefix = normalizedRio.substring(0, 9);
        String expectedKey = computeControlKey(normalizedPhone, rioPrefix);
        String actualKey = normalizedRio.substring(9);

        if (!expectedKey.equals(actualKey)) {
            throw new BusinessException(Messages.msg("acbis.rio.phone.mismatch"));
        }
    }

    /**
     * The key is three mod-37 checksums over the nine-character prefix followed by the ten-digit
     * number: a sums the values, b doubles its running total before each addition, and c
     * quadruples it. Each result stays within 0 to 36, so it always indexes the alphabet. For a
     * single B (value 1), a, b and c would all be 1, giving BBB.
     */
    public static String computeControlKey(String phoneNumber, String rioPrefix) {

        String normalizedPhone = normalizePhoneNumber(phoneNumber);
        String normalizedPrefix = normalizeRioPrefix(rioPrefix);
        
        if (normalizedPhone == null) {
            throw new BusinessException(Messages.msg("acbis.rio.phone.invalid"));
        }

        if (normalizedPrefix == null || normalizedPrefix.length() != 9) {
            throw new BusinessException(Messages.msg("acbis.rio.prefix.invalid"));
        }


        String concatenation = normalizedPrefix + normalizedPhone;

        int a = 0;
        int b = 0;
        int c = 0;

        for (int i = 0; i < concatenation.length(); i++) {
            char ch = concatenation.charAt(i);
            int position = RIO_ALPHABET.indexOf(ch);

            // Prefix characters outside the alphabet, such as punctuation, are rejected here.
            if (position < 0) {
                throw new BusinessException(Messages.msg("acbis.rio.character.invalid", ch));
            }

            a = (a + position) % 37;
            b = (2 * b + position) % 37;
            c = (4 * c + position) % 37;
        }

        return ""
            + RIO_ALPHABET.charAt(a)
            + RIO_ALPHABET.charAt(b)
            + RIO_ALPHABET.charAt(c);
    }

    private static String normalizeRio(String rio) {
        return rio.replaceAll("\\s+", "")
                  .toUpperCase(Locale.ROOT);
    }

    private static String normalizeRioPrefix(String rioPrefix) {
        if (rioPrefix == null) {
            return null;
        }

        String normalized = rioPrefix.replaceAll("\\s+", "")
                                     .toUpperCase(Locale.ROOT);

        return normalized.length() == 9
                ? normalized
                : null;
    }

    /**
     * Drops spaces, dots and hyphens and turns +33 or 0033 into a leading 0, so +33 1 23 45 67 89
     * becomes 0123456789. Anything that is not then 0 followed by nine digits gives null.
     */
    private static String normalizePhoneNumber(String phoneNumber) {
        String n = phoneNumber.replaceAll("[\\s.-]", "");

        if (n.startsWith("+33")) {
            n = "0" + n.substring(3);
        } else if (n.startsWith("0033")) {
            n = "0" + n.substring(4);
        }

        if (!n.matches("^0\\d{9}$")) {
            return null;
        }

      return n;
  }
}
