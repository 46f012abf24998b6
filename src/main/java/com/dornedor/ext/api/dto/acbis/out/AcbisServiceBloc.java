/*
 * Holds one service line for AcbisOutDto's serviceS list. It repeats the address, technology and
 * product keys of the equipment block and adds service code, billing dates, phone, SIM and device
 * identifiers. All values are strings written exactly as set, and null fields are dropped from the
 * JSON. A caller fills only the keys relevant to the service, and the rest disappear from the
 * output.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The written order comes from this list, not from field declaration. dateInstallation is declared
 * before dateAnnulation, yet date_installation is written near the end, just before
 * derniere_modification. Keep this list in step when adding a field.
 */
@JsonPropertyOrder({"id_adresse", "technologie", "gamme_oc", "code_produit_oc", "code_service_cs", "s4_desc", "date_debut_facturation", "date_fin_facturation",
        "date_annulation", "code_desactivation", "no_telephone", "carte_sim", "mac", "no_serie", "no_telephone_domino", "date_installation", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisServiceBloc {

    @JsonProperty("id_adresse")
    private String idAdresse;

    @JsonProperty("technologie")
    private String technologie;

    @JsonProperty("gamme_oc")
    private String gammeOc;

    // Maps to code_produit_oc even though the accessors are named getProductCode and
    // setProductCode. Jackson joins them through the property name productCode.
    @JsonProperty("code_produit_oc")
    private String productCode;

    // Uses the odd key names code_service_cs and s4_desc exactly as the receiver expects them.
    @JsonProperty("code_service_cs")
    private String codeServiceCs;

    @JsonProperty("s4_desc")
    private String s4Desc;

    // The billing start and end dates are independent strings. Nothing here checks that the start
    // comes before the end.
    @JsonProperty("date_debut_facturation")
    private String dateDebutFacturation;

    @JsonProperty("date_fin_facturation")
    private String dateFinFacturation;

    @JsonProperty("date_installation")
    private String dateInstallation;

    @JsonProperty("date_annulation")
    private String dateAnnulation;

    @JsonProperty("code_desactivation")
    private String codeDesactivation;

    // Keys no_telephone, mac and no_serie match those in the telephone and equipment blocks, so
    // one service can be related to those entries by value.
    @JsonProperty("no_telephone")
    private String noTelephone;

    @JsonProperty("carte_sim")
    private String carteSim;

    @JsonProperty("mac")
    private String mac;

    @JsonProperty("no_serie")
    private String noSerie;

    // A separate key from no_telephone; both can be set on the same entry.
    @JsonProperty("no_telephone_domino")
    private String noTelephoneDomino;

    @JsonProperty("derniere_modification")
    private String derniereModification;

    // Plain get/set pairs with no validation. A null set here simply removes the key from the
    // output.
    public String getIdAdresse() { return idAdresse; }
    public void setIdAdresse(String v) { this.idAdresse = v; }

    public String getTechnologie() { return technologie; }
    public void setTechnologie(String v) { this.technologie = v; }

    public String getGammeOc() { return gammeOc; }
    public void setGammeOc(String v) { this.gammeOc = v; }

    public String getProductCode() { return productCode; }
    public void setProductCode(String v) { this.productCode = v; }

    public String getCodeServiceCs() { return codeServiceCs; }
    public void setCodeServiceCs(String v) { this.codeServiceCs = v; }

    public String getS4Desc() { return s4Desc; }
    public void setS4Desc(String v) { this.s4Desc = v; }

    public String getDateDebutFacturation() { return dateDebutFacturation; }
    public void setDateDebutFacturation(String v) { this.dateDebutFacturation = v; }

    public String getDateFinFacturation() { return dateFinFacturation; }
    public void setDateFinFacturation(String v) { this.dateFinFacturation = v; }

    public String getDateInstallation() { return dateInstallation; }
    public void setDateInstallation(String v) { this.dateInstallation = v; }

    public String getDateAnnulation() { return dateAnnulation; }
    public void setDateAnnulation(String v) { this.dateAnnulation = v; }

    public String getCodeDesactivation() { return codeDesactivation; }
    public void setCodeDesactivation(String v) { this.codeDesactivation = v; }

    public String getNoTelephone() { return noTelephone; }
    public void setNoTelephone(String v) { this.noTelephone = v; }

    public String getCarteSim() { return carteSim; }
    public void setCarteSim(String v) { this.carteSim = v; }

    public String getMac() { return mac; }
    public void setMac(String v) { this.mac = v; }

    public String getNoSerie() { return noSerie; }
    public void setNoSerie(String v) { this.noSerie = v; }

    public String getNoTelephoneDomino() { return noTelephoneDomino; }
    public void setNoTelephoneDomino(String v) { this.noTelephoneDomino = v; }

    public String getDerniereModification() { return derniereModification; }
    public void setDerniereModification(String v) { this.derniereModification = v; }
}
