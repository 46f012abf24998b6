/*
 * Holds the criteria for a slot search tied to an existing RDV: the RDV reference, a search window
 * and day and moment preferences. Compared with RechercherPlagesRDVDispoInDto it has no address,
 * client or product data and adds referenceeRDV. All five fields are public, unchecked and null by
 * default.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import javax.xml.datatype.XMLGregorianCalendar;

public class RechercherPlagesRDVDispoPourModifInDto {

    /**
     * dateDebut and dateFin bound the window, and no order between them is checked.
     */
    public XMLGregorianCalendar dateDebut;
    public XMLGregorianCalendar dateFin;
    public String jourPreferentiel;
    public String momentPreferentiel;
    public String referenceeRDV;

    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(XMLGregorianCalendar dateDebut) {
        this.dateDebut = dateDebut;
    }

    public XMLGregorianCalendar getDateFin() {
        return dateFin;
    }

    public void setDateFin(XMLGregorianCalendar dateFin) {
        this.dateFin = dateFin;
    }

    public String getJourPreferentiel() {
        return jourPreferentiel;
    }

    public void setJourPreferentiel(String jourPreferentiel) {
        this.jourPreferentiel = jourPreferentiel;
    }

    public String getMomentPreferentiel() {
        return momentPreferentiel;
    }

    public void setMomentPreferentiel(String momentPreferentiel) {
        this.momentPreferentiel = momentPreferentiel;
    }

    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    /**
     * The setter stores the reference string as given, with no format or presence check.
     */
    public void setReferenceeRDV(String referenceeRDV) {
        this.referenceeRDV = referenceeRDV;
    }

}
