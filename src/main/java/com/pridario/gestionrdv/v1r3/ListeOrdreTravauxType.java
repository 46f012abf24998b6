/*
 * Wraps a repeated ordre element of OrdreTravailType items, used by ConsulterOrdreTravauxReponse.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeOrdreTravauxType", propOrder = {
    "ordre"
})
public class ListeOrdreTravauxType {

    protected List<OrdreTravailType> ordre;

    // The list is created lazily and returned live, never null. An empty list marshals to no ordre
    // elements.
    public List<OrdreTravailType> getOrdre() {
        if (ordre == null) {
            ordre = new ArrayList<OrdreTravailType>();
        }
        return this.ordre;
    }

}
