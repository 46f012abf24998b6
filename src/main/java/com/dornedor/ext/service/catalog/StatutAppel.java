/*
 * Three status values, with no fields or methods beyond the enum constants.
 */
package com.dornedor.ext.service.catalog;

public enum StatutAppel {
	EN_COURS, TERMINE, ANNULE
}
