/*
 * Checked exception for the web service fault named "fault", carrying a GererRDVException as its
 * fault detail; both constructors store that detail, and getFaultInfo hands it back to the
 * catcher.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.ws.WebFault;

@WebFault(name = "fault", targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1")
public class GererRDVException_Exception extends Exception {
    
    private GererRDVException faultInfo;

    public GererRDVException_Exception(String message, GererRDVException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * The cause is passed to Exception, so stack traces also show the underlying failure.
     */
    public GererRDVException_Exception(String message, GererRDVException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GererRDVException getFaultInfo() {
        return this.faultInfo;
    }
}
