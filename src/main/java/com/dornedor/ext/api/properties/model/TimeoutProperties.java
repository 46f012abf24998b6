/*
 * A mutable bean of four independent Duration timeouts, each replaced whole by its setter. No
 * check stops a null, zero or negative Duration from being stored, and nothing ties the response
 * timeout to the read or write timeouts.
 */
package com.dornedor.ext.api.properties.model;

import java.time.Duration;

/** Timeouts of a client. Defaults: connect 10s; read, write and response 60s. */
public class TimeoutProperties {

    private Duration connect = Duration.ofSeconds(10);
    private Duration read = Duration.ofSeconds(60);
    private Duration write = Duration.ofSeconds(60);
    private Duration response = Duration.ofSeconds(60);

    public Duration getConnect() {
        return connect;
    }

    public void setConnect(Duration connect) {
        this.connect = connect;
    }

    public Duration getRead() {
        return read;
    }

    public void setRead(Duration read) {
        this.read = read;
    }

    public Duration getWrite() {
        return write;
    }

    public void setWrite(Duration write) {
        this.write = write;
    }

    public Duration getResponse() {
        return response;
    }

    public void setResponse(Duration response) {
        this.response = response;
    }
}
