/*
 * A mutable bean for one client's SOAP settings, with one getter and setter pair per setting. Only
 * path starts non-null, as the empty string. Namespace, operation, soapAction and wsdlResource
 * start null, and dumpMessages starts false.
 */
package com.dornedor.ext.api.properties.model;

/** SOAP settings of a client: endpoint path, classpath WSDL, action and message dump. */
public class SoapProperties {

    /**
     * Empty rather than null, so an unset path reads as "".
     */
    private String path = "";
    private String namespace;
    private String operation;
    private String soapAction;
    private String wsdlResource;
    /**
     * A primitive boolean, so message dumping stays off unless configured.
     */
    private boolean dumpMessages;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public void setSoapAction(String soapAction) {
        this.soapAction = soapAction;
    }

    public String getWsdlResource() {
        return wsdlResource;
    }

    public void setWsdlResource(String wsdlResource) {
        this.wsdlResource = wsdlResource;
    }

    public boolean isDumpMessages() {
        return dumpMessages;
    }

    public void setDumpMessages(boolean dumpMessages) {
        this.dumpMessages = dumpMessages;
    }
}
