/*
 * Holds the two inputs of a cancellation, the RDV reference and a free-text comment, as public
 * fields with plain accessors; both are null by default.
 */
package com.dornedor.ext.api.dto.rdvOrange;

public class AnnulerRDVInDto {

    public String commentaire;
    public String referenceeRDV;

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    public void setReferenceeRDV(String referenceeRDV) {
        this.referenceeRDV = referenceeRDV;
    }

}
