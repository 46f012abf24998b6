/*
 * Reads a response carrying a numeric return code, a message and an identifier, and reduces it to
 * a success or failure flag.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the response are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public record AcbisRetourDto(@JsonProperty("code_retour") Integer codeRetour,  @JsonProperty("msg_retour") String msgRetour, @JsonProperty("id_acbis") String idAcbis ) {

    /**
     * Any code of zero or above counts as success. For example, 0 or 12 give true, -1 gives false,
     * and a missing code_retour (null) gives false.
     */
    public boolean isSuccess() {
        return (codeRetour != null && codeRetour >=0 );
    }
}
