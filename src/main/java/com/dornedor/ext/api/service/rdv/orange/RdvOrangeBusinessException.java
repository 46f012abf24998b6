/*
 * Checked exception raised when an appointment SOAP call returns a fault. It keeps the operation
 * name and fault code alongside the label.
 */
package com.dornedor.ext.api.service.rdv.orange;

public class RdvOrangeBusinessException extends Exception {

    private final String operation;
    private final String code;
    private final String label;

    /**
     * The label also serves as the exception message.
     */
    public RdvOrangeBusinessException(String operation, String code, String label, Throwable cause) {
        super(label, cause);
        this.operation = operation;
        this.code = code;
        this.label = label;
    }

    public String getOperation() {
        return operation;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
