/*
 * Builds the top-level JSON document: seven scalar connector and client fields, then seven lists
 * of block objects such as AcbisEquipementBloc, AcbisServiceBloc, AcbisTelephoneBloc and
 * AcbisPortaBloc. Each list starts as an empty ArrayList, and its getter returns that same list,
 * so callers can fill it in place or replace it through the setter. The class-level NON_NULL rule
 * drops null scalars. Rules on individual fields decide whether an empty list is still written.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The scalar keys come first and the lists follow, in this exact order.
 */
@JsonPropertyOrder({
        "no_connecteur", "type_connecteur", "no_client", "mso", "info_connecteur",
        "date_creation", "cl_no_procable", "clientS", "id_adresseS", "equipementS",
        "serviceS", "telephoneS", "portaS", "appelS"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisOutDto {

    // The only non-string scalar. It is a boxed Long, so it can stay null, and then the key is
    // omitted.
    @JsonProperty("no_connecteur")
    private Long noConnecteur;

    @JsonProperty("type_connecteur")
    private String typeConnecteur;

    @JsonProperty("no_client")
    private String noClient;

    @JsonProperty("mso")
    private String mso;

    @JsonProperty("info_connecteur")
    private String infoConnecteur;

    @JsonProperty("date_creation")
    private String dateCreation;

    @JsonProperty("cl_no_procable")
    private String clNoProcable;

    // Under the class-level NON_NULL rule, this list and the next three are written even when
    // empty. For example, a fresh instance emits "clientS":[]. Only setting one to null removes
    // its key.
    @JsonProperty("clientS")
    private List<AcbisClientBloc> clientS = new ArrayList<>();

    @JsonProperty("id_adresseS")
    private List<AcbisAdresseBloc> idAdresseS = new ArrayList<>();

    @JsonProperty("equipementS")
    private List<AcbisEquipementBloc> equipementS = new ArrayList<>();

    @JsonProperty("serviceS")
    private List<AcbisServiceBloc> serviceS = new ArrayList<>();

    // NON_EMPTY on the field overrides the class rule: the key is dropped when the list is null or
    // has no elements. A document with no telephone entries therefore has no telephoneS key at
    // all.
    @JsonProperty("telephoneS")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<AcbisTelephoneBloc> telephoneS = new ArrayList<>();

    // Same NON_EMPTY rule as telephoneS: an empty or null list writes no key.
    @JsonProperty("portaS")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<AcbisPortaBloc> portaS = new ArrayList<>();

    // Same NON_EMPTY rule: an empty or null list writes no key.
    @JsonProperty("appelS")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<AcbisAppelBloc> appelS = new ArrayList<>();

    public Long getNoConnecteur() { return noConnecteur; }
    public void setNoConnecteur(Long v) { this.noConnecteur = v; }

    public String getTypeConnecteur() { return typeConnecteur; }
    public void setTypeConnecteur(String v) { this.typeConnecteur = v; }

    public String getNoClient() { return noClient; }
    public void setNoClient(String v) { this.noClient = v; }

    public String getMso() { return mso; }
    public void setMso(String v) { this.mso = v; }

    public String getInfoConnecteur() { return infoConnecteur; }
    public void setInfoConnecteur(String v) { this.infoConnecteur = v; }

    public String getDateCreation() { return dateCreation; }
    public void setDateCreation(String v) { this.dateCreation = v; }

    public String getClNoProcable() { return clNoProcable; }
    public void setClNoProcable(String v) { this.clNoProcable = v; }

    // Returns the live list, not a copy, so getClientS().add(...) changes what gets serialized.
    // The same holds for every list getter below.
    public List<AcbisClientBloc> getClientS() { return clientS; }
    public void setClientS(List<AcbisClientBloc> v) { this.clientS = v; }

    public List<AcbisAdresseBloc> getIdAdresseS() { return idAdresseS; }
    public void setIdAdresseS(List<AcbisAdresseBloc> v) { this.idAdresseS = v; }

    public List<AcbisEquipementBloc> getEquipementS() { return equipementS; }
    public void setEquipementS(List<AcbisEquipementBloc> v) { this.equipementS = v; }

    public List<AcbisServiceBloc> getServiceS() { return serviceS; }
    public void setServiceS(List<AcbisServiceBloc> v) { this.serviceS = v; }

    public List<AcbisTelephoneBloc> getTelephoneS() { return telephoneS; }
    public void setTelephoneS(List<AcbisTelephoneBloc> v) { this.telephoneS = v; }

    public List<AcbisPortaBloc> getPortaS() { return portaS; }
    public void setPortaS(List<AcbisPortaBloc> v) { this.portaS = v; }

    public List<AcbisAppelBloc> getAppelS() { return appelS; }
    public void setAppelS(List<AcbisAppelBloc> v) { this.appelS = v; }
}
