/*
 * A fixed set of three categories, with no fields or behaviour beyond the enum constants.
 */
package com.dornedor.ext.service.catalog;

public enum CategorieAppel {
	RDV, SUSPENSION, REACTIVATION
}
