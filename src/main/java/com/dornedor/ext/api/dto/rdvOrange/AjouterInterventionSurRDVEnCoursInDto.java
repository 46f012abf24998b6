/*
 * Carries the inputs for adding an intervention to an RDV: the RDV reference, a start date-time, a
 * margin, a unit code and an access identifier. All five are public fields with matching
 * accessors, none validated, all null by default.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import javax.xml.datatype.XMLGregorianCalendar;

public class AjouterInterventionSurRDVEnCoursInDto {

    public String codeUI;
    public String referenceeRDV;
    /**
     * The setter keeps the caller's calendar object, not a copy.
     */
    public XMLGregorianCalendar dateDebut;
    /**
     * Held as a String, so any numeric margin is passed through unparsed.
     */
    public String margeIntervention;
    public String idAccesReseau;

    public String getCodeUI() {
        return codeUI;
    }

    public void setCodeUI(String codeUI) {
        this.codeUI = codeUI;
    }

    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    public void setReferenceeRDV(String referenceeRDV) {
        this.referenceeRDV = referenceeRDV;
    }

    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(XMLGregorianCalendar dateDebut) {
        this.dateDebut = dateDebut;
    }

    public String getMargeIntervention() {
        return margeIntervention;
    }

    public void setMargeIntervention(String margeIntervention) {
        this.margeIntervention = margeIntervention;
    }

    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    public void setIdAccesReseau(String idAccesReseau) {
        this.idAccesReseau = idAccesReseau;
    }

}
