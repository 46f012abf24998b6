/*
 * A fixed set of five ranges, every constant carrying the PL_ prefix.
 */
package com.dornedor.ext.service.catalog;

public enum Gamme {
	PL_NET, PL_TV, PL_TEL, PL_MOBILE, PL_DOMINO
}
