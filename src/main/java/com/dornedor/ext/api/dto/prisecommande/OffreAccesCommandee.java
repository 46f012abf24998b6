/*
 * Fixed set of two constants, ACCES_FTTH and ACCES_FTTE, carrying no extra state.
 */
package com.dornedor.ext.api.dto.prisecommande;

public enum OffreAccesCommandee {
  ACCES_FTTH,
  ACCES_FTTE
}
