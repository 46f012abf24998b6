/*
 * Holds one equipment entry for the JSON that AcbisOutDto writes under its equipementS list.
 * Jackson writes each field as a snake_case string key. Every value, dates included, is stored and
 * written exactly as the caller sets it, with no parsing or formatting here. Null fields are left
 * out of the output, so leaving a field unset removes its key rather than sending a JSON null.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Fixes the key order in the written JSON no matter how fields or getters are ordered. A property
 * added to the class but missing from this list is written after all the listed keys.
 */
@JsonPropertyOrder({"id_adresse", "technologie", "gamme_oc", "code_produit_oc", "type_equipement", "mac", "no_serie", "date_suspension", "date_desactivation", "code_desactivation",
        "date_installation", "equipement_de_remplacement", "equipement_a_remplacer", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisEquipementBloc {

    // Same key as in the service and telephone blocks, so entries from different lists can be
    // matched by this value.
    @JsonProperty("id_adresse")
    private String idAdresse;

    @JsonProperty("technologie")
    private String technologie;

    @JsonProperty("gamme_oc")
    private String gammeOc;

    // The Java name differs from the JSON key. getProductCode and setProductCode still map to
    // code_produit_oc because Jackson links them to this annotated field through the shared
    // property name productCode.
    @JsonProperty("code_produit_oc")
    private String productCode;

    @JsonProperty("type_equipement")
    private String typeEquipement;

    @JsonProperty("mac")
    private String mac;

    @JsonProperty("no_serie")
    private String noSerie;

    // Dates are plain strings, so whatever format the caller supplies is what the receiver gets.
    @JsonProperty("date_suspension")
    private String dateSuspension;

    @JsonProperty("date_desactivation")
    private String dateDesactivation;

    // Written only when set, independent of whether date_desactivation is present.
    @JsonProperty("code_desactivation")
    private String codeDesactivation;

    @JsonProperty("date_installation")
    private String dateInstallation;

    @JsonProperty("equipement_de_remplacement")
    private String equipementDeRemplacement;

    @JsonProperty("equipement_a_remplacer")
    private String equipementARemplacer;

    @JsonProperty("derniere_modification")
    private String derniereModification;

    // The accessors below are plain get/set pairs with no validation. They are listed in a
    // different order from the JSON keys, which has no effect on output.
    public String getIdAdresse() { return idAdresse; }
    public void setIdAdresse(String v) { this.idAdresse = v; }

    public String getTechnologie() { return technologie; }
    public void setTechnologie(String v) { this.technologie = v; }

    public String getGammeOc() { return gammeOc; }
    public void setGammeOc(String v) { this.gammeOc = v; }

    public String getProductCode() { return productCode; }
    public void setProductCode(String v) { this.productCode = v; }

    public String getTypeEquipement() { return typeEquipement; }
    public void setTypeEquipement(String v) { this.typeEquipement = v; }

    public String getMac() { return mac; }
    public void setMac(String v) { this.mac = v; }

    public String getNoSerie() { return noSerie; }
    public void setNoSerie(String v) { this.noSerie = v; }

    public String getDateInstallation() { return dateInstallation; }
    public void setDateInstallation(String v) { this.dateInstallation = v; }

    public String getDateSuspension() { return dateSuspension; }
    public void setDateSuspension(String v) { this.dateSuspension = v; }

    public String getDateDesactivation() { return dateDesactivation; }
    public void setDateDesactivation(String v) { this.dateDesactivation = v; }

    public String getCodeDesactivation() { return codeDesactivation; }
    public void setCodeDesactivation(String v) { this.codeDesactivation = v; }

    public String getEquipementDeRemplacement() { return equipementDeRemplacement; }
    public void setEquipementDeRemplacement(String v) { this.equipementDeRemplacement = v; }

    public String getEquipementARemplacer() { return equipementARemplacer; }
    public void setEquipementARemplacer(String v) { this.equipementARemplacer = v; }

    public String getDerniereModification() { return derniereModification; }
    public void setDerniereModification(String v) { this.derniereModification = v; }
}
