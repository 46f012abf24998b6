/*
 * Holds a postal address as fourteen String fields, each reachable both as a public field and
 * through a getter and setter pair. Because the fields are public, code may write them without the
 * setters, and the accessors add no checks or conversions, so both paths read and write the same
 * value. Every field starts null. Codes are kept as text, so leading zeros survive.
 */
package com.dornedor.ext.api.dto.rdvOrange;

public class AdresseDto {

    public String batiment;
    /**
     * Unlike the Integer codeInsee of the rdvAltitude request types, this one is a String, so
     * moving a value between the two needs an explicit conversion in either direction.
     */
    public String codeInsee;
    public String codePostal;
    public String codeRivoli;
    public String cpltNumVoie;
    public String escalier;
    public String nomVoie;
    public String numAppartementPorte;
    public String numLogo;
    /**
     * numVoie and cpltNumVoie are separate strings that nothing here joins, so a consumer that
     * needs one street-number text must combine them itself. Neither is parsed or range-checked.
     */
    public String numVoie;
    public String pays;
    public String residence;
    public String typeVoie;
    public String ville;

    public String getBatiment() {
        return batiment;
    }

    public void setBatiment(String batiment) {
        this.batiment = batiment;
    }

    public String getCodeInsee() {
        return codeInsee;
    }

    public void setCodeInsee(String codeInsee) {
        this.codeInsee = codeInsee;
    }

    public String getCodePostal() {
        return codePostal;
    }

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    public String getCodeRivoli() {
        return codeRivoli;
    }

    public void setCodeRivoli(String codeRivoli) {
        this.codeRivoli = codeRivoli;
    }

    public String getCpltNumVoie() {
        return cpltNumVoie;
    }

    public void setCpltNumVoie(String cpltNumVoie) {
        this.cpltNumVoie = cpltNumVoie;
    }

    public String getEscalier() {
        return escalier;
    }

    public void setEscalier(String escalier) {
        this.escalier = escalier;
    }

    public String getNomVoie() {
        return nomVoie;
    }

    public void setNomVoie(String nomVoie) {
        this.nomVoie = nomVoie;
    }

    public String getNumAppartementPorte() {
        return numAppartementPorte;
    }

    public void setNumAppartementPorte(String numAppartementPorte) {
        this.numAppartementPorte = numAppartementPorte;
    }

    public String getNumLogo() {
        return numLogo;
    }

    public void setNumLogo(String numLogo) {
        this.numLogo = numLogo;
    }

    public String getNumVoie() {
        return numVoie;
    }

    public void setNumVoie(String numVoie) {
        this.numVoie = numVoie;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getTypeVoie() {
        return typeVoie;
    }

    public void setTypeVoie(String typeVoie) {
        this.typeVoie = typeVoie;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

}
