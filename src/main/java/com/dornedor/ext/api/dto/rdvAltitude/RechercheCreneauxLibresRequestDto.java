/*
 * Carries the inputs of a free-slot search as a mutable bean: a header object, three
 * classification strings, two identifiers, a numeric code, an address reference and a start/end
 * date pair. Nothing is checked or defaulted, so every field starts null and stays null until its
 * setter runs. Callers must fill whatever the receiving side needs before handing the object over.
 */
package com.dornedor.ext.api.dto.rdvAltitude;

import com.pridario.gestionrdv.v1r3.EnteteType;
import com.pridario.gestionrdv.v1r3.ReferenceAdresseDemandeType;

import javax.xml.datatype.XMLGregorianCalendar;

public class RechercheCreneauxLibresRequestDto {
	private EnteteType entete ; 
	
	private String typeIntervention ;
	
	private String natureProduit ;
	
	private String segmentMarche ;
	
	private String technicalId ; 
	
	private String commercialID;
	
	/**
	 * Boxed so it can be null when unset; as a number it keeps no leading zeros, so a value
	 * written 01001 is held as 1001.
	 */
	private Integer codeInsee ;
	
	private ReferenceAdresseDemandeType referenceAdresse; 
	
	/**
	 * The setter stores the caller's XMLGregorianCalendar reference itself, so later changes to
	 * that object show through here. Nothing checks that dateDebut comes before dateFin.
	 */
	private XMLGregorianCalendar dateDebut; 
	
	private XMLGregorianCalendar dateFin; 
	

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

	public String getTechnicalId() {
		return technicalId;
	}

	public void setTechnicalId(String technicalId) {
		this.technicalId = technicalId;
	}

	public String getCommercialID() {
		return commercialID;
	}

	public void setCommercialID(String commercialID) {
		this.commercialID = commercialID;
	}

	public Integer getCodeInsee() {
		return codeInsee;
	}

	public void setCodeInsee(Integer codeInsee) {
		this.codeInsee = codeInsee;
	}

	public ReferenceAdresseDemandeType getReferenceAdresse() {
		return referenceAdresse;
	}

	public void setReferenceAdresse(ReferenceAdresseDemandeType referenceAdresse) {
		this.referenceAdresse = referenceAdresse;
	}

	public XMLGregorianCalendar getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(XMLGregorianCalendar dateDebut) {
		this.dateDebut = dateDebut;
	}

	public XMLGregorianCalendar getDateFin() {
		return dateFin;
	}

	public void setDateFin(XMLGregorianCalendar dateFin) {
		this.dateFin = dateFin;
	}
	
	
	
}
