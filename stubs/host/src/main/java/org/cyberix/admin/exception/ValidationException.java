// Stand-in of the host platform: unchecked error for invalid input data.
package org.cyberix.admin.exception;

public class ValidationException extends BusinessException {

    public ValidationException(String message) {
        super(message);
    }
}
