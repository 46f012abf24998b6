// Stand-in of the host platform: unchecked business error; as an application exception it reaches EJB callers unwrapped and does not by itself roll the transaction back.
package org.cyberix.admin.exception;

import jakarta.ejb.ApplicationException;

@ApplicationException
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessException(Throwable cause) {
        super(cause);
    }
}
