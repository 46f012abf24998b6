package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCmdDepositResult;

/**
 * Thrown when the prise de commande could not be deposited, carrying the full {@link PriseCmdDepositResult}.
 */
public class PriseCmdDepositException extends RuntimeException {

	 private final PriseCmdDepositResult result;

    /**
     * The message comes from the result, so the result must not be null.
     */
    public PriseCmdDepositException( PriseCmdDepositResult result, Exception cause ) {
        super( result.getMessage(), cause );
        this.result = result;
    }

    public PriseCmdDepositResult getResult() {
        return result;
    }

}
