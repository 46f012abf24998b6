/*
 * Holds one RUM string in a response object, set by a chaining method that returns this and read
 * by its getter.
 */
package com.dornedor.ext.api.dto.mandate;

/**
 * RUM response.
 */
public class RumResponse {

    /**
     * RUM.
     */
    private String rum;

    /**
     * @return RUM.
     */
    public String getRum() {
        return rum;
    }

    public RumResponse rum(String rum) {
        this.rum = rum;
        return this;
    }
}
