/*
 * Holds one telephone line for AcbisOutDto's telephoneS list: address, number, MAC, port, number
 * state and last-change marker, all as strings. Null fields are omitted.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Fixes the output key order regardless of field or getter order.
 */
@JsonPropertyOrder({ "id_adresse", "no_telephone", "mac", "port", "etat_no", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisTelephoneBloc {

    @JsonProperty("id_adresse")
    private String idAdresse;

    @JsonProperty("no_telephone")
    private String noTelephone;

    @JsonProperty("mac")
    private String mac;

    // The Java name noPort is written as the key port. getNoPort and setNoPort still bind to it
    // through the shared property name.
    @JsonProperty("port")
    private String noPort;

    // Stored and written as given; no set of allowed values is enforced here.
    @JsonProperty("etat_no")
    private String etatNo;

    @JsonProperty("derniere_modification")
    private String derniereModification;

    public String getIdAdresse() { return idAdresse; }
    public void setIdAdresse(String v) { this.idAdresse = v; }

    public String getNoTelephone() { return noTelephone; }
    public void setNoTelephone(String v) { this.noTelephone = v; }

    public String getMac() { return mac; }
    public void setMac(String v) { this.mac = v; }

    public String getNoPort() { return noPort; }
    public void setNoPort(String v) { this.noPort = v; }

    public String getEtatNo() { return etatNo; }
    public void setEtatNo(String v) { this.etatNo = v; }

    public String getDerniereModification() { return derniereModification; }
    public void setDerniereModification(String v) { this.derniereModification = v; }
}
