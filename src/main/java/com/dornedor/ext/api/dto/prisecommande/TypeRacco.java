/*
 * Fixed set of three constants, OI, OC and STOC, carrying no extra state.
 */
package com.dornedor.ext.api.dto.prisecommande;

public enum TypeRacco {
  OI,
  OC,
  STOC
}
