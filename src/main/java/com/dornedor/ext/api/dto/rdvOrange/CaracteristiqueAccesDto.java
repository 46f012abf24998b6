/*
 * One key/value pair of strings. RechercherPlagesRDVDispoInDto carries a list of these, and
 * nothing here stops two entries from sharing a key.
 */
package com.dornedor.ext.api.dto.rdvOrange;

public class CaracteristiqueAccesDto {

    public String clefCarac;
    public String valeurCarac;

    public String getClefCarac() {
        return clefCarac;
    }

    public void setClefCarac(String clefCarac) {
        this.clefCarac = clefCarac;
    }

    public String getValeurCarac() {
        return valeurCarac;
    }

    public void setValeurCarac(String valeurCarac) {
        this.valeurCarac = valeurCarac;
    }

}
