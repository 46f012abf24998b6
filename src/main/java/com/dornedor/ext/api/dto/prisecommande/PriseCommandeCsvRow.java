/*
 * Holds one row of values as plain text: every field is a String that starts null and is filled
 * either by Jackson while reading input or by chained calls in code. Each field has a getX getter,
 * whose name gives the key Jackson writes, and a fluent xOf method annotated with @JsonProperty,
 * which Jackson calls when it reads that key and which returns this so calls can be chained. No
 * value is parsed, trimmed or checked here, so dates, codes and numbers keep the exact text they
 * arrived with, and a key that is absent leaves its field null. The fields are the only state, no
 * call order is required, and a later xOf call on a field replaces the earlier value.
 */
package com.dornedor.ext.api.dto.prisecommande;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and Jackson uses it to
 * create the empty row before calling the xOf methods; adding a constructor with parameters
 * removes that implicit one unless a no-argument constructor is written as well.
 */
public class PriseCommandeCsvRow {

    private String etage;
    private String idRdv;
    private String batiment;
    private String escalier;
    private String typeRacco;
    private String nomClient;
    private String dateInstall;
    private String referencePm;
    private String prenomClient;
    /**
     * infoCmdAcces1 to 4 here and infoCmdAcces5 to 8 below are eight separate keys, not an array:
     * each slot is read and written on its own, so input that supplies only infoCmdAcces5 leaves
     * slots 1 to 4 null and nothing shifts down.
     */
    private String infoCmdAcces1;
    private String infoCmdAcces2;
    private String infoCmdAcces3;
    private String infoCmdAcces4;
    private String contactClient1;
    private String contactClient2;
    private String referencePrise;
    /**
     * priseExistante is text, not a boolean, so whatever string arrives is kept as is; callers
     * that branch on it must compare strings and handle null themselves, since no default is
     * applied.
     */
    private String priseExistante;
    private String communeImmeuble;
    private String typeVoieImmeuble;
    private String codeInseeImmeuble;
    private String dateCommandePrise;
    /**
     * Codes such as this one and codeInseeImmeuble are held as text, which keeps leading zeros:
     * input "01000" stays "01000", whereas an int field would have turned it into 1000 and lost a
     * digit when written back.
     */
    private String codePostalImmeuble;
    private String numeroVoieImmeuble;
    private String libelleVoieImmeuble;
    private String codeAdresseImmeuble;
    private String commentaireCmdAcces;
    private String referencePrestationPm;
    private String codeVoieRivoliImmeuble;
    private String complementNumeroVoieImmeuble;

    private String referenceCommandePriseInterneOc;
    
    /**
     * The client and Oc contact groups look parallel but differ: the client group has Prenom,
     * Mobile, Mail and Nom, while the Oc group adds interlocuteurOcTechniqueTel, so code that
     * copies one group into the other has no client value for that extra key and must leave it
     * null or supply it.
     */
    private String interlocuteurClientTechniquePrenom;
	private String interlocuteurClientTechniqueMobile;
    private String interlocuteurClientTechniqueMail;
    private String interlocuteurClientTechniqueNom;
    
    private String interlocuteurOcTechniquePrenom;
    private String interlocuteurOcTechniqueMobile;
    private String interlocuteurOcTechniqueMail;
    private String interlocuteurOcTechniqueNom;
    private String interlocuteurOcTechniqueTel;
    
    /**
     * Date-like fields here and above, such as dateInstall and dateDispoLocauxClient, are Strings
     * with no format enforced, so two rows may carry different layouts; ordering or comparing them
     * as dates needs parsing by the caller, and unparsable text is never rejected at this level.
     */
    private String dateLivraisonAccesSouhaitee;
    private String plageSignalisationHeure;
    private String positionDeLivraisonPrdm;
	private String referencePrestationPrdm;
    private String plageSignalisationJour;
    private String plageRetablissementGtr;
    private String positionDeLivraisonPm;
    private String dateDispoLocauxClient;
    private String identifiantImmeuble;
    private String offreAccesCommandee;
    
    /**
     * The eight reserveInteropFtte slots are a separate set from reserve1 to reserve8 further
     * down: their keys differ, so a value sent as reserve1 never lands in reserveInteropFtte1 or
     * the other way round.
     */
    private String reserveInteropFtte1;
    private String reserveInteropFtte2;
    private String reserveInteropFtte3;
    private String reserveInteropFtte4;
    private String reserveInteropFtte5;
    private String reserveInteropFtte6;
    private String reserveInteropFtte7;
    private String reserveInteropFtte8;
    
    private String operateurAAnnoncer;
    private String participantsVtTel;
    private String pointDeLivraison;
    
    private String domaineCommande;
    /**
     * dureeEngagement, like delaiGtr, holds numeric-looking text without conversion, so a very
     * large value or text such as "12x" is stored without any overflow or format error; those can
     * only arise where a caller parses it.
     */
    private String dureeEngagement;
    private String infoCmdAcces5;
    private String infoCmdAcces6;
    private String infoCmdAcces7;
    private String infoCmdAcces8;
    private String referencePrdm;
    private String raisonSociale;
    private String typeCommande;
    private String dispoClient;
    private String typePrise;
    private String delaiGtr;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    private String reserve6;
    private String reserve7;
    private String reserve8;
    private String typeRdv;
	private String siret;
    
    /**
     * @return the referencePrise
     */
    public String getReferencePrise() {
		// Jackson derives the written key from the getter name by dropping get and lowering the
		// next letter, so getReferencePrise gives referencePrise, the same string annotated on
		// referencePriseOf; that match is what lets a row written to JSON be read back into the
		// same field.
		return referencePrise;
	}
    
    @JsonProperty("referencePrise")
	public PriseCommandeCsvRow referencePriseOf(String referencePrise) {
		this.referencePrise = referencePrise;
		return this;
	}

	/**
     * @return the dateInstall
     */
    public String getDateInstall() {
		return dateInstall;
	}
    
    /**
     * No check is made on the argument: null or an empty string is stored as given, and a JSON
     * null for dateInstall replaces any value set earlier rather than being skipped.
     */
    @JsonProperty("dateInstall")
	public PriseCommandeCsvRow dateInstallOf(String dateInstall) {
		this.dateInstall = dateInstall;
		return this;
	}
  
    /**
     * @return the nomClient
     */
    public String getNomClient() {
		return nomClient;
	}
    
    /**
     * Because each xOf returns this, new
     * PriseCommandeCsvRow().nomClientOf("A").prenomClientOf("B") yields one row with nomClient
     * "A", prenomClient "B" and every other field still null.
     */
    @JsonProperty("nomClient")
	public PriseCommandeCsvRow nomClientOf(String nomClient) {
		this.nomClient = nomClient;
		return this;
	}
    
    /**
     * @return the referencePm
     */
    public String getReferencePm() {
		return referencePm;
	}
    
    /**
     * If the input holds the key referencePm twice, Jackson calls this method twice and the second
     * value stays, since each call simply overwrites the field.
     */
    @JsonProperty("referencePm")
	public PriseCommandeCsvRow referencePmOf(String referencePm) {
		this.referencePm = referencePm;
		return this;
	}
	
    /**
     * @return the prenomClient
     */
    public String getPrenomClient() {
		return prenomClient;
	}
    
    @JsonProperty("prenomClient")
	public PriseCommandeCsvRow prenomClientOf(String prenomClient) {
		this.prenomClient = prenomClient;
		return this;
	}

	/**
     * @return the infoCmdAcces1
     */
    public String getInfoCmdAcces1() {
		return infoCmdAcces1;
	}
    
    @JsonProperty("infoCmdAcces1") 
	public PriseCommandeCsvRow infoCmdAcces1Of(String infoCmdAcces1) {
		this.infoCmdAcces1 = infoCmdAcces1;
		return this;
	}
	
    /**
     * @return the infoCmdAcces2
     */
	public String getInfoCmdAcces2() {
		return infoCmdAcces2;
	}
	
	/**
	 * The chain works on the same instance throughout; no copy is made, so a reference kept from
	 * an earlier step of a chain still sees the values set by later steps.
	 */
	@JsonProperty("infoCmdAcces2")
	public PriseCommandeCsvRow infoCmdAcces2Of(String infoCmdAcces2) {
		this.infoCmdAcces2 = infoCmdAcces2;
		return this;
	}
	
	
	/**
     * @return the infoCmdAcces3
     */
	public String getInfoCmdAcces3() {
		return infoCmdAcces3;
	}
	
	@JsonProperty("infoCmdAcces3")
	public PriseCommandeCsvRow infoCmdAcces3Of(String infoCmdAcces3) {
		this.infoCmdAcces3 = infoCmdAcces3;
		return this;
	}
	
	/**
     * @return the infoCmdAcces4
     */
	public String getInfoCmdAcces4() {
		return infoCmdAcces4;
	}
	
	@JsonProperty("infoCmdAcces4")
	public PriseCommandeCsvRow infoCmdAcces4Of(String infoCmdAcces4) {
		this.infoCmdAcces4 = infoCmdAcces4;
		return this;
	}
	
	/**
     * @return the contactClient1
     */
	public String getContactClient1() {
		return contactClient1;
	}
	
	@JsonProperty("contactClient1")
	public PriseCommandeCsvRow contactClient1Of(String contactClient1) {
		this.contactClient1 = contactClient1;
		return this;
	}
	
	/**
     * @return the contactClient2
     */
	public String getContactClient2() {
		return contactClient2;
	}
	
	@JsonProperty("contactClient2")
	public PriseCommandeCsvRow contactClient2Of(String contactClient2) {
		this.contactClient2 = contactClient2;
		return this;
	}
	
	/**
     * @return the idRdv
     */
	public String getIdRdv() {
		return idRdv;
	}
	
	@JsonProperty("idRdv")
	public PriseCommandeCsvRow idRdvOf(String idRdv) {
		this.idRdv = idRdv;
		return this;
	}

	public String getReferencePrestationPm() {
		return referencePrestationPm;
	}

	@JsonProperty("referencePrestationPm")
	public PriseCommandeCsvRow referencePrestationPmOf(String referencePrestationPm) {
		this.referencePrestationPm = referencePrestationPm;
		return this;
	}

	/**
     * Returns priseExistante
     * @return the priseExistante
     */
	public String getPriseExistante() {
		return priseExistante;
	}
	
	@JsonProperty("priseExistante")
	public PriseCommandeCsvRow priseExistanteOf(String priseExistante) {
		this.priseExistante = priseExistante;
		return this;
	}

	public String getDateCommandePrise() {
		return dateCommandePrise;
	}

	@JsonProperty("dateCommandePrise")
	public PriseCommandeCsvRow dateCommandePriseOf(String dateCommandePrise) {
		this.dateCommandePrise = dateCommandePrise;
		return this;
	}

	public String getCommentaireCmdAcces() {
		return commentaireCmdAcces;
	}

	/**
	 * commentaireCmdAcces takes free text of any length; nothing here limits its size or strips
	 * line breaks, so any such limit has to be applied where the value is consumed.
	 */
	@JsonProperty("commentaireCmdAcces")
	public PriseCommandeCsvRow commentaireCmdAccesOf(String commentaireCmdAcces) {
		this.commentaireCmdAcces = commentaireCmdAcces;
		return this;
	}

	public String getInfoCmdAcces5() {
		return infoCmdAcces5;
	}

	@JsonProperty("infoCmdAcces5")
	public PriseCommandeCsvRow infoCmdAcces5Of(String infoCmdAcces5) {
		this.infoCmdAcces5 = infoCmdAcces5;
		return this;
	}

	public String getInfoCmdAcces6() {
		return infoCmdAcces6;
	}

	@JsonProperty("infoCmdAcces6")
	public PriseCommandeCsvRow infoCmdAcces6Of(String infoCmdAcces6) {
		this.infoCmdAcces6 = infoCmdAcces6;
		return this;
	}

	public String getInfoCmdAcces7() {
		return infoCmdAcces7;
	}

	@JsonProperty("infoCmdAcces7")
	public PriseCommandeCsvRow infoCmdAcces7Of(String infoCmdAcces7) {
		this.infoCmdAcces7 = infoCmdAcces7;
		return this;
	}

	public String getInfoCmdAcces8() {
		return infoCmdAcces8;
	}

	@JsonProperty("infoCmdAcces8")
	public PriseCommandeCsvRow infoCmdAcces8Of(String infoCmdAcces8) {
		this.infoCmdAcces8 = infoCmdAcces8;
		return this;
	}

	public String getIdentifiantImmeuble() {
		return identifiantImmeuble;
	}

	@JsonProperty("identifiantImmeuble")
	public PriseCommandeCsvRow identifiantImmeubleOf(String identifiantImmeuble) {
		this.identifiantImmeuble = identifiantImmeuble;
		return this;
	}

	public String getOffreAccesCommandee() {
		return offreAccesCommandee;
	}

	@JsonProperty("offreAccesCommandee")
	public PriseCommandeCsvRow offreAccesCommandeeOf(String offreAccesCommandee) {
		this.offreAccesCommandee = offreAccesCommandee;
		return this;
	}

	/**
	 * Returns the stored text as is; a caller needing a number must parse it and deal with null,
	 * empty or non-numeric text itself.
	 */
	public String getDelaiGtr() {
		return delaiGtr;
	}

	@JsonProperty("delaiGtr")
	public PriseCommandeCsvRow delaiGtrOf(String delaiGtr) {
		this.delaiGtr = delaiGtr;
		return this;
	}

	public String getPlageSignalisationJour() {
		return plageSignalisationJour;
	}

	@JsonProperty("plageSignalisationJour")
	public PriseCommandeCsvRow plageSignalisationJourOf(String plageSignalisationJour) {
		this.plageSignalisationJour = plageSignalisationJour;
		return this;
	}

	public String getPlageSignalisationHeure() {
		return plageSignalisationHeure;
	}

	@JsonProperty("plageSignalisationHeure")
	public PriseCommandeCsvRow plageSignalisationHeureOf(String plageSignalisationHeure) {
		this.plageSignalisationHeure = plageSignalisationHeure;
		return this;
	}

	public String getPlageRetablissementGtr() {
		return plageRetablissementGtr;
	}

	@JsonProperty("plageRetablissementGtr")
	public PriseCommandeCsvRow plageRetablissementGtrOf(String plageRetablissementGtr) {
		this.plageRetablissementGtr = plageRetablissementGtr;
		return this;
	}
	
	public String getReserve1() {
		return reserve1;
	}

	/**
	 * Each reserve slot is its own key, so setting reserve3 alone is allowed and leaves reserve1
	 * and reserve2 null.
	 */
	@JsonProperty("reserve1")
	public PriseCommandeCsvRow reserve1Of(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public String getReserve2() {
		return reserve2;
	}

	@JsonProperty("reserve2")
	public PriseCommandeCsvRow reserve2Of(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public String getReserve3() {
		return reserve3;
	}

	@JsonProperty("reserve3")
	public PriseCommandeCsvRow reserve3Of(String reserve3) {
		this.reserve3 = reserve3;
		return this;
	}

	public String getReserve4() {
		return reserve4;
	}

	@JsonProperty("reserve4")
	public PriseCommandeCsvRow reserve4Of(String reserve4) {
		this.reserve4 = reserve4;
		return this;
	}

	public String getReserve5() {
		return reserve5;
	}

	@JsonProperty("reserve5")
	public PriseCommandeCsvRow reserve5Of(String reserve5) {
		this.reserve5 = reserve5;
		return this;
	}

	public String getReserve6() {
		return reserve6;
	}

	@JsonProperty("reserve6")
	public PriseCommandeCsvRow reserve6Of(String reserve6) {
		this.reserve6 = reserve6;
		return this;
	}

	public String getReserve7() {
		return reserve7;
	}

	@JsonProperty("reserve7")
	public PriseCommandeCsvRow reserve7Of(String reserve7) {
		this.reserve7 = reserve7;
		return this;
	}

	public String getReserve8() {
		return reserve8;
	}

	@JsonProperty("reserve8")
	public PriseCommandeCsvRow reserve8Of(String reserve8) {
		this.reserve8 = reserve8;
		return this;
	}

	public String getDomaineCommande() {
		return domaineCommande;
	}

	@JsonProperty("domaineCommande")
	public PriseCommandeCsvRow domaineCommandeOf(String domaineCommande) {
		this.domaineCommande = domaineCommande;
		return this;
	}

	public String getDispoClient() {
		return dispoClient;
	}

	@JsonProperty("dispoClient")
	public PriseCommandeCsvRow dispoClientOf(String dispoClient) {
		this.dispoClient = dispoClient;
		return this;
	}

	public String getTypeCommande() {
		return typeCommande;
	}

	@JsonProperty("typeCommande")
	public PriseCommandeCsvRow typeCommandeOf(String typeCommande) {
		this.typeCommande = typeCommande;
		return this;
	}

	public String getTypeRdv() {
		return typeRdv;
	}

	@JsonProperty("typeRdv")
	public PriseCommandeCsvRow typeRdvOf(String typeRdv) {
		this.typeRdv = typeRdv;
		return this;
	}

    /**
     * Here the xOf method comes before its getter, unlike most pairs above; declaration order has
     * no effect, since Jackson pairs the two by property name, not by position.
     */
    @JsonProperty("participantsVtTel")
	public PriseCommandeCsvRow participantsVtTelOf(String participantsVtTel) {
		this.participantsVtTel = participantsVtTel;
		return this;
	}
    
    public String getParticipantsVtTel() {
		return participantsVtTel;
	}

	@JsonProperty("interlocuteurClientTechniquePrenom")
	public PriseCommandeCsvRow interlocuteurClientTechniquePrenomOf(String interlocuteurClientTechniquePrenom) {
		this.interlocuteurClientTechniquePrenom = interlocuteurClientTechniquePrenom;
		return this;
	}

   public String getInterlocuteurClientTechniquePrenom() {
		return interlocuteurClientTechniquePrenom;
	}
   
   @JsonProperty("interlocuteurClientTechniqueNom")
	public PriseCommandeCsvRow interlocuteurClientTechniqueNomOf(String interlocuteurClientTechniqueNom) {
		this.interlocuteurClientTechniqueNom = interlocuteurClientTechniqueNom;
		return this;
	}
   
   public String getInterlocuteurClientTechniqueNom() {
		return interlocuteurClientTechniqueNom;
	}
   
   @JsonProperty("interlocuteurClientTechniqueMobile")
   public PriseCommandeCsvRow interlocuteurClientTechniqueMobileOf(String interlocuteurClientTechniqueMobile) {
       this.interlocuteurClientTechniqueMobile = interlocuteurClientTechniqueMobile;
       return this;
   }

   public String getInterlocuteurClientTechniqueMobile() {
		return interlocuteurClientTechniqueMobile;
	}

   @JsonProperty("interlocuteurClientTechniqueMail")
   public PriseCommandeCsvRow interlocuteurClientTechniqueMailOf(String interlocuteurClientTechniqueMail) {
       this.interlocuteurClientTechniqueMail = interlocuteurClientTechniqueMail;
       return this;
   }

   public String getInterlocuteurClientTechniqueMail() {
		return interlocuteurClientTechniqueMail;
	}
   
   @JsonProperty("interlocuteurOcTechniqueNom")
	public PriseCommandeCsvRow interlocuteurOcTechniqueNomOf(String interlocuteurOcTechniqueNom) {
		this.interlocuteurOcTechniqueNom = interlocuteurOcTechniqueNom;
		return this;
	}

	public String getInterlocuteurOcTechniqueNom() {
		return interlocuteurOcTechniqueNom;
	}
	
	   @JsonProperty("interlocuteurOcTechniquePrenom")
       public PriseCommandeCsvRow interlocuteurOcTechniquePrenomOf(String interlocuteurOcTechniquePrenom) {
           this.interlocuteurOcTechniquePrenom = interlocuteurOcTechniquePrenom;
           return this;
       }

       public String getInterlocuteurOcTechniquePrenom() {
            return interlocuteurOcTechniquePrenom;
        }

	public String getCommuneImmeuble() {
		return communeImmeuble;
	}

	@JsonProperty("communeImmeuble")
	public PriseCommandeCsvRow communeImmeubleOf(String communeImmeuble) {
		this.communeImmeuble = communeImmeuble;
		return this;
	}

	public String getCodePostalImmeuble() {
		return codePostalImmeuble;
	}

	@JsonProperty("codePostalImmeuble")
	public PriseCommandeCsvRow codePostalImmeubleOf(String codePostalImmeuble) {
		this.codePostalImmeuble = codePostalImmeuble;
		return this;
	}

	public String getCodeInseeImmeuble() {
		return codeInseeImmeuble;
	}

	@JsonProperty("codeInseeImmeuble")
	public PriseCommandeCsvRow codeInseeImmeubleOf(String codeInseeImmeuble) {
		this.codeInseeImmeuble = codeInseeImmeuble;
		return this;
	}

	public String getCodeVoieRivoliImmeuble() {
		return codeVoieRivoliImmeuble;
	}

	@JsonProperty("codeVoieRivoliImmeuble")
	public PriseCommandeCsvRow codeVoieRivoliImmeubleOf(String codeVoieRivoliImmeuble) {
		this.codeVoieRivoliImmeuble = codeVoieRivoliImmeuble;
		return this;
	}

	public String getNumeroVoieImmeuble() {
		return numeroVoieImmeuble;
	}

	@JsonProperty("numeroVoieImmeuble")
	public PriseCommandeCsvRow numeroVoieImmeubleOf(String numeroVoieImmeuble) {
		this.numeroVoieImmeuble = numeroVoieImmeuble;
		return this;
	}

	public String getComplementNumeroVoieImmeuble() {
		return complementNumeroVoieImmeuble;
	}

	@JsonProperty("complementNumeroVoieImmeuble")
	public PriseCommandeCsvRow complementNumeroVoieImmeubleOf(String complementNumeroVoieImmeuble) {
		this.complementNumeroVoieImmeuble = complementNumeroVoieImmeuble;
		return this;
	}

	public String getTypeVoieImmeuble() {
		return typeVoieImmeuble;
	}

	@JsonProperty("typeVoieImmeuble")
	public PriseCommandeCsvRow typeVoieImmeubleOf(String typeVoieImmeuble) {
		this.typeVoieImmeuble = typeVoieImmeuble;
		return this;
	}

	public String getLibelleVoieImmeuble() {
		return libelleVoieImmeuble;
	}

	@JsonProperty("libelleVoieImmeuble")
	public PriseCommandeCsvRow libelleVoieImmeubleOf(String libelleVoieImmeuble) {
		this.libelleVoieImmeuble = libelleVoieImmeuble;
		return this;
	}

	public String getCodeAdresseImmeuble() {
		return codeAdresseImmeuble;
	}

	@JsonProperty("codeAdresseImmeuble")
	public PriseCommandeCsvRow codeAdresseImmeubleOf(String codeAdresseImmeuble) {
		this.codeAdresseImmeuble = codeAdresseImmeuble;
		return this;
	}

    @JsonProperty("interlocuteurOcTechniqueTel")
	public PriseCommandeCsvRow interlocuteurOcTechniqueTelOf(String interlocuteurOcTechniqueTel) {
		this.interlocuteurOcTechniqueTel = interlocuteurOcTechniqueTel;
		return this;
	}
	public String getInterlocuteurOcTechniqueTel() {
		return interlocuteurOcTechniqueTel;
	}
	
	@JsonProperty("interlocuteurOcTechniqueMobile")
    public PriseCommandeCsvRow interlocuteurOcTechniqueMobileOf(String interlocuteurOcTechniqueMobile) {
        this.interlocuteurOcTechniqueMobile = interlocuteurOcTechniqueMobile;
        return this;
    }

    public String getInterlocuteurOcTechniqueMobile() {
        return interlocuteurOcTechniqueMobile;
    }
    
    @JsonProperty("interlocuteurOcTechniqueMail")
    public PriseCommandeCsvRow interlocuteurOcTechniqueMailOf(String interlocuteurOcTechniqueMail) {
        this.interlocuteurOcTechniqueMail = interlocuteurOcTechniqueMail;
        return this;
    }

    public String getInterlocuteurOcTechniqueMail() {
        return interlocuteurOcTechniqueMail;
    }
    
	public String getBatiment() {
		return batiment;
	}

	@JsonProperty("batiment")
	public PriseCommandeCsvRow batimentOf(String batiment) {
		this.batiment = batiment;
		return this;
	}

	public String getEscalier() {
		return escalier;
	}

	@JsonProperty("escalier")
	public PriseCommandeCsvRow escalierOf(String escalier) {
		this.escalier = escalier;
		return this;
	}

	public String getEtage() {
		return etage;
	}

	@JsonProperty("etage")
	public PriseCommandeCsvRow etageOf(String etage) {
		this.etage = etage;
		return this;
	}

	public String getRaisonSociale() {
		return raisonSociale;
	}
	
	@JsonProperty("raisonSociale")
	public PriseCommandeCsvRow raisonSocialeOf(String raisonSociale) {
		this.raisonSociale = raisonSociale;
		return this;
	}
	
	@JsonProperty("siret")
	public PriseCommandeCsvRow siretOf(String siret) {
		this.siret = siret;
		return this;
	}
	
	public String getSiret() {
		return siret;
	}

	public String getOperateurAAnnoncer() {
		return operateurAAnnoncer;
	}
	
	@JsonProperty("operateurAAnnoncer")
	public PriseCommandeCsvRow operateurAAnnoncerOf(String operateurAAnnoncer) {
		this.operateurAAnnoncer = operateurAAnnoncer;
		return this;
	}

	public String getTypeRacco() {
		return typeRacco;
	}

	@JsonProperty("typeRacco")
	public PriseCommandeCsvRow typeRaccoOf(String typeRacco) {
		this.typeRacco = typeRacco;
		return this;
	}

	public String getDateLivraisonAccesSouhaitee() {
		return dateLivraisonAccesSouhaitee;
	}

    /**
     * Nothing here compares this date with dateDispoLocauxClient or any other field; each setter
     * stores its own value, so consistency between fields is left to whoever builds or reads the
     * row.
     */
    @JsonProperty("dateLivraisonAccesSouhaitee")
	public PriseCommandeCsvRow dateLivraisonAccesSouhaiteeOf(String dateLivraisonAccesSouhaitee) {
		this.dateLivraisonAccesSouhaitee = dateLivraisonAccesSouhaitee;
		return this;
	}

	public String getPositionDeLivraisonPrdm() {
		return positionDeLivraisonPrdm;
	}

	@JsonProperty("positionDeLivraisonPrdm")
	public PriseCommandeCsvRow positionDeLivraisonPrdmOf(String positionDeLivraisonPrdm) {
		this.positionDeLivraisonPrdm = positionDeLivraisonPrdm;
		return this; 
	}
	
	public String getReferencePrestationPrdm() {
		return referencePrestationPrdm;
	}

	@JsonProperty("referencePrestationPrdm")
	public PriseCommandeCsvRow referencePrestationPrdmOf(String referencePrestationPrdm) {
		this.referencePrestationPrdm = referencePrestationPrdm;
		return this;
	}

	public String getReferencePrdm() {
		return referencePrdm;
	}

	@JsonProperty("referencePrdm")
	public PriseCommandeCsvRow referencePrdmOf(String referencePrdm) {
		this.referencePrdm = referencePrdm;
		return this;
	}

	public String getDureeEngagement() {
		return dureeEngagement;
	}

	@JsonProperty("dureeEngagement")
	public PriseCommandeCsvRow dureeEngagementOf(String dureeEngagement) {
		this.dureeEngagement = dureeEngagement;
		return this;
	}

	public String getPointDeLivraison() {
		return pointDeLivraison;
	}

	@JsonProperty("pointDeLivraison")
	public PriseCommandeCsvRow pointDeLivraisonOf(String pointDeLivraison) {
		this.pointDeLivraison = pointDeLivraison;
		return this;
	}
	
	public String getPositionDeLivraisonPm() {
		return positionDeLivraisonPm;
	}

	@JsonProperty("positionDeLivraisonPm")
	public PriseCommandeCsvRow positionDeLivraisonPmOf(String positionDeLivraisonPm) {
		this.positionDeLivraisonPm = positionDeLivraisonPm;
		return this; 
	}
	
	public String getDateDispoLocauxClient() {
		return dateDispoLocauxClient;
	}

	@JsonProperty("dateDispoLocauxClient")
	public PriseCommandeCsvRow dateDispoLocauxClientOf(String dateDispoLocauxClient) {
		this.dateDispoLocauxClient = dateDispoLocauxClient;
		return this;
	}
	
	/**
     * @return the referenceCommandePriseInterneOc
     */
	public String getReferenceCommandePriseInterneOc() {
		return referenceCommandePriseInterneOc;
	}

	@JsonProperty("referenceCommandePriseInterneOc")
	public PriseCommandeCsvRow referenceCommandePriseInterneOcOf(String referenceCommandePriseInterneOc) {
		this.referenceCommandePriseInterneOc = referenceCommandePriseInterneOc;
		return this;
	}

	public String getReserveInteropFtte1() {
		return reserveInteropFtte1;
	}

	/**
	 * reserveInteropFtte1 through 8 follow the same getter and xOf pattern as the other slots; a
	 * slot missing from the input reads back as null from its getter, not as an empty string.
	 */
	@JsonProperty("reserveInteropFtte1")
	public PriseCommandeCsvRow reserveInteropFtte1Of(String reserveInteropFtte1) {
		this.reserveInteropFtte1 = reserveInteropFtte1;
		return this;
	}

	public String getReserveInteropFtte2() {
		return reserveInteropFtte2;
	}

	@JsonProperty("reserveInteropFtte2")
	public PriseCommandeCsvRow reserveInteropFtte2Of(String reserveInteropFtte2) {
		this.reserveInteropFtte2 = reserveInteropFtte2;
		return this;
	}

	public String getReserveInteropFtte3() {
		return reserveInteropFtte3;
	}

	@JsonProperty("reserveInteropFtte3")
	public PriseCommandeCsvRow reserveInteropFtte3Of(String reserveInteropFtte3) {
		this.reserveInteropFtte3 = reserveInteropFtte3;
		return this;
	}

	public String getReserveInteropFtte4() {
		return reserveInteropFtte4;
	}

	@JsonProperty("reserveInteropFtte4")
	public PriseCommandeCsvRow reserveInteropFtte4Of(String reserveInteropFtte4) {
		this.reserveInteropFtte4 = reserveInteropFtte4;
		return this;
	}

	public String getReserveInteropFtte5() {
		return reserveInteropFtte5;
	}

	@JsonProperty("reserveInteropFtte5")
	public PriseCommandeCsvRow reserveInteropFtte5Of(String reserveInteropFtte5) {
		this.reserveInteropFtte5 = reserveInteropFtte5;
		return this;
	}

	public String getReserveInteropFtte6() {
		return reserveInteropFtte6;
	}

	@JsonProperty("reserveInteropFtte6")
	public PriseCommandeCsvRow reserveInteropFtte6Of(String reserveInteropFtte6) {
		this.reserveInteropFtte6 = reserveInteropFtte6;
		return this;
	}

	public String getReserveInteropFtte7() {
		return reserveInteropFtte7;
	}

	@JsonProperty("reserveInteropFtte7")
	public PriseCommandeCsvRow reserveInteropFtte7Of(String reserveInteropFtte7) {
		this.reserveInteropFtte7 = reserveInteropFtte7;
		return this;
	}

	public String getReserveInteropFtte8() {
		return reserveInteropFtte8;
	}

	@JsonProperty("reserveInteropFtte8")
	public PriseCommandeCsvRow reserveInteropFtte8Of(String reserveInteropFtte8) {
		this.reserveInteropFtte8 = reserveInteropFtte8;
		return this;
	}

	public String getTypePrise() {
		return typePrise;
	}

	/**
	 * Adding a value follows the pattern of this last pair: a private String field, a getX getter
	 * and an xOf method annotated with the key x; without the annotation Jackson would not
	 * recognise the xOf name as a setter.
	 */
	@JsonProperty("typePrise")
	public PriseCommandeCsvRow typePriseOf(String typePrise) {
		this.typePrise = typePrise;
		return this;
	}
    
}
