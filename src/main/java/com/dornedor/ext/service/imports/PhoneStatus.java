package com.dornedor.ext.service.imports;

/**
 * Enumération des statuts possibles d'un numéro de téléphone
*/


public enum PhoneStatus {
	
	DISPONIBLE,
	ATTRIBUE,
	RESERVE,
	SUSPENDU,
	QUARANTAINE,
	PORT_OUT,
	/**
	 * These four PORT_IN_ values are listed again in ImportPhoneService.portIns.
	 */
	PORT_IN_IN_PROGRESS,
	PORT_IN_ACTIVE,
	PORT_IN_SUSPENDU,
	PORT_IN_RESILIE;

}
