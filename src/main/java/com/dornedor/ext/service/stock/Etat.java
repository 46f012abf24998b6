package com.dornedor.ext.service.stock;

/** &Eacute;tats accept&eacute;s pour les ressources du stock ACBIS. */
public enum Etat {
    /** La ressource peut &ecirc;tre r&eacute;serv&eacute;e. */
    DISPONIBLE,
    /** La ressource est r&eacute;serv&eacute;e pour un client. */
    RESERVE,
    /** La ressource est attribu&eacute;e &agrave; un client. */
    ATTRIBUE,
    /** La ressource est mise en quarantaine. */
    QUARANTAINE,
    /** La ressource est défectueuse. */
    DEFECTUEUX;
}
