/*
 * Checked exception that wraps a failure together with the AcbisInDto being handled, so a mapper
 * can name the connector type of the input that failed.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;

public class AcbisException extends Exception {

    private final AcbisInDto acbisInDto;
    public AcbisException(Exception e, AcbisInDto acbisInDto){
        super(e);
        this.acbisInDto = acbisInDto;
    }

    public AcbisInDto getAcbisInDto() {
        return acbisInDto;
    }
}
