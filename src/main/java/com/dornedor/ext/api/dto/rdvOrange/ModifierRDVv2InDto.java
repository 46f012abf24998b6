/*
 * Holds a change to an existing RDV: the reference to change, the new start date-time, a margin
 * and a unit code. It has the same codeUI, dateDebut and margeIntervention fields as
 * AjouterInterventionSurRDVEnCoursInDto, but no idAccesReseau. All fields are public, unchecked
 * and null by default.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import javax.xml.datatype.XMLGregorianCalendar;

public class ModifierRDVv2InDto {

    public String codeUI;
    public XMLGregorianCalendar dateDebut;
    public String margeIntervention;
    public String referenceeRDV;

    public String getCodeUI() {
        return codeUI;
    }

    public void setCodeUI(String codeUI) {
        this.codeUI = codeUI;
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

    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    public void setReferenceeRDV(String referenceeRDV) {
        this.referenceeRDV = referenceeRDV;
    }

}
