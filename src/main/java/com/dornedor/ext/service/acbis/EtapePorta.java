/*
 * A one-value step whose code() returns the constant's name, REALISATION.
 */
package com.dornedor.ext.service.acbis;

public enum EtapePorta {

	REALISATION;

	public String code() {
		return this.name();
	}

}
