/*
 * Describes a person as an Immutables value interface: the annotation processor generates
 * ImmutablePersonDto, which Jackson builds when deserializing, and null properties are omitted
 * when serializing.
 */
package com.dornedor.ext.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.immutables.value.Value;
import org.cyberix.apiv2.models.ResourceWithUpdatableCode;

@JsonDeserialize(as = ImmutablePersonDto.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Value.Immutable
@Value.Style(
        jdkOnly = true,
        jakarta = true
)
public interface PersonDto extends ResourceWithUpdatableCode {

    @Schema(
            description = "Hull name of a person",
            example = "John Doe"
    )
    @Nonnull
    String getName();

    @Schema(
            description = "First name",
            example = "John"
    )
    @Nonnull
    String getFirstname();

    /**
     * Age is the only property declared here as nullable, so it alone may be absent; name and
     * first name must be present.
     */
    @Schema(
            description = "Age in years",
            example = "34"
    )
    @Nullable
    Integer getAge();
}
