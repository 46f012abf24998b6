/*
 * Client states; determinerEtatClient produces only ACTIF, INACTIF and SUSPENDU.
 */
package com.dornedor.ext.service.acbis;

public enum EtatClient {
	
	ACTIF,
	INACTIF,
	SUSPENDU,
	FRAUDE,
	IMPAYE,
	HIGH_USAGE,
	VOL,
	PERTE,
	
}
