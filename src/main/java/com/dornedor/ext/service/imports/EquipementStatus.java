/*
 * Equipment states that the import validators accept, in any letter case.
 */
package com.dornedor.ext.service.imports;

public enum EquipementStatus {

    DISPONIBLE, ATTRIBUE, RESERVE, QUARANTAINE, DEFECTUEUX, NON_RESTITUTE;
}
