package com.dornedor.ext.api.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Singleton;

/**
 * Produces a CDI-managed {@link ObjectMapper} instance.
 */
@ApplicationScoped
public class JacksonObjectMapperProducer {
    /**
     * Creates the shared Jackson {@link ObjectMapper} with support for Java 8 time types.
     *
     * @return configured mapper instance
     */
    @Produces
    @Singleton
    public ObjectMapper objectMapper() {
        // Without JavaTimeModule, Jackson rejects java.time values such as LocalDate; with it,
        // dates are still written as numeric arrays or timestamps by default.
        return new ObjectMapper()
                .registerModule(new JavaTimeModule());
    }
}
