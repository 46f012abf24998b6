// Stand-in of the host platform: checked error of the host's API beans.
package org.cyberix.api.exception;

public class CyberixApiException extends Exception {

    public CyberixApiException(String message) {
        super(message);
    }
}
