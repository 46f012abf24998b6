package com.dornedor.ext.service.acbis;

import org.cyberix.admin.exception.BusinessException;

/** Exception métier ACBIS, levée sans trace de pile. */
public class AcbisBusinessException extends BusinessException {

    public AcbisBusinessException(String message) {
        super(message);
        // The stack trace is emptied, so logs show only the message.
        this.setStackTrace(new StackTraceElement[0]);
    }

}
