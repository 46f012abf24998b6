/*
 * Five tag constants in a plain enum with no fields or methods.
 */
package com.dornedor.ext.service.catalog;

public enum Tag {
	EQUIPEMENT, SERVICE, SERVICE_DE_BASE, EQUIPEMENT_DE_BASE, RESEAU
}
