/*
 * Carries the inputs for booking one slot as a mutable bean: a header, three classification
 * strings, an address reference, a numeric code and the slot identifier idCreneau. It shares most
 * fields with RechercheCreneauxLibresRequestDto, but has idCreneau in place of the two identifiers
 * and the date range. No field is validated and all start null.
 */
package com.dornedor.ext.api.dto.rdvAltitude;

import com.pridario.gestionrdv.v1r3.EnteteType;
import com.pridario.gestionrdv.v1r3.ReferenceAdresseDemandeType;

public class ReservationCreneauRequestDto {
	private EnteteType entete ; 
	
	private String typeIntervention ; 
	
	private String natureProduit ; 
	
	private String segmentMarche ; 
	
	private ReferenceAdresseDemandeType referenceAdresse; 
	
	/**
	 * Boxed Integer, so it is null when unset; leading zeros are not kept, so 01001 reads back as
	 * 1001.
	 */
	private Integer codeInsee ; 
	
	/**
	 * Stored as a plain string with no format or presence check.
	 */
	private String idCreneau ; 

	
	
	public EnteteType getEntete() {
		return entete;
	}

	public void setEntete(EnteteType entete) {
		this.entete = entete;
	}

	public String getTypeIntervention() {
		return typeIntervention;
	}

	public void setTypeIntervention(String typeIntervention) {
		this.typeIntervention = typeIntervention;
	}

	public String getNatureProduit() {
		return natureProduit;
	}

	public void setNatureProduit(String natureProduit) {
		this.natureProduit = natureProduit;
	}

	public String getSegmentMarche() {
		return segmentMarche;
	}

	public void setSegmentMarche(String segmentMarche) {
		this.segmentMarche = segmentMarche;
	}

	public ReferenceAdresseDemandeType getReferenceAdresse() {
		return referenceAdresse;
	}

	public void setReferenceAdresse(ReferenceAdresseDemandeType referenceAdresse) {
		this.referenceAdresse = referenceAdresse;
	}

	public Integer getCodeInsee() {
		return codeInsee;
	}

	public void setCodeInsee(Integer codeInsee) {
		this.codeInsee = codeInsee;
	}

	public String getIdCreneau() {
		return idCreneau;
	}

	public void setIdCreneau(String idCreneau) {
		this.idCreneau = idCreneau;
	}

	

	
	
}
