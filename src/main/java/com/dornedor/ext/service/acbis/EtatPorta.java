/*
 * Two values, OK and REJET, with no behaviour of their own.
 */
package com.dornedor.ext.service.acbis;

public enum EtatPorta {

	OK, 
	REJET;
	
}
