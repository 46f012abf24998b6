/*
 * Builds a random suffix of the configured length, each character drawn uniformly by SecureRandom
 * from 26 uppercase letters and 10 digits, giving 36 choices per position.
 */
package com.dornedor.ext.api.service.mandate;

import com.dornedor.ext.api.config.mandate.RumConfiguration;

import jakarta.enterprise.context.ApplicationScoped;

import java.security.SecureRandom;

@ApplicationScoped
public class RumRandomGenerator {
    private final SecureRandom random = new SecureRandom();

    public String suffix() {
        var result = new StringBuilder(RumConfiguration.SUFFIX_LENGTH);
        for (var index = 0; index < RumConfiguration.SUFFIX_LENGTH; index++) {
            result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(this.random.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }
        return result.toString();
    }
}
