/*
 * Produces a mandate reference made of RUM plus a random suffix that the repository does not
 * already hold, retrying with a fresh suffix up to the configured attempt limit. The repository is
 * only queried, so nothing here records or reserves the returned value.
 */
package com.dornedor.ext.api.service.mandate;

import com.dornedor.ext.api.config.mandate.RumConfiguration;
import com.dornedor.ext.api.repository.mandate.PaymentTokenRumRepository;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class RumGenerationService {
    private static final Logger LOG = LoggerFactory.getLogger(RumGenerationService.class);
    @Inject RumRandomGenerator random;
    @Inject PaymentTokenRumRepository repository;

    public String generate() {
        // Each attempt draws a brand-new suffix; using up every attempt throws
        // CANDIDATES_EXHAUSTED rather than returning null.
        for (var attempt = 1; attempt <= RumConfiguration.MAX_ATTEMPTS; attempt++) {
            var candidate = candidate();
            if (!this.repository.exists(candidate)) {
                LOG.info("___ RUM générée et vérifiée, sans réservation : tentatives={}", attempt);
                return candidate;
            }
            LOG.debug("___ RUM déjà enregistrée : nouvelle tentative avec le même préfixe");
        }
        throw new RumGenerationException(RumGenerationException.Reason.CANDIDATES_EXHAUSTED,
                "Impossible de générer une RUM disponible après 100 candidates");
    }

    private String candidate() {
        var candidate = "RUM" + this.random.suffix();
        // Anything other than exactly 13 uppercase letters or digits after RUM, such as a
        // different configured suffix length, is treated as a configuration error.
        if (!candidate.matches("^RUM[A-Z0-9]{13}$")) {
            throw new RumGenerationException(RumGenerationException.Reason.CONFIGURATION,
                    "Format de la RUM générée invalide");
        }
        return candidate;
    }
}
