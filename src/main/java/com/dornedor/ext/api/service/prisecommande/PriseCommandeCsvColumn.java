/*
 * Pairs each column header text with a function that reads that column's string from a
 * PriseCommandeCsvRow. Each constant fixes one header and one getter. header() gives the text for
 * a header line, and value(row) applies the getter to one row. The constants' declaration order is
 * the order values() returns, so a caller walking values() gets headers and cell values lined up
 * column by column. The only state is the two final fields per constant, and no call order is
 * required.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;

import java.util.function.Function;

/**
 * Package-private, so only code in this package can reach the columns. Adding a column means
 * adding a constant with both its header and a matching getter on the row type, and its position
 * in the list sets where it falls in any output built from values().
 */
enum PriseCommandeCsvColumn {

  /**
   * Header strings are spelled independently of getter names, for example "DelaiGTR" reads
   * getDelaiGtr and "SIRET" reads getSiret, so renaming one side never changes the other.
   */
  REFERENCE_COMMANDE_PRISE_INTERNE_OC("ReferenceCommandePriseInterneOC", PriseCommandeCsvRow::getReferenceCommandePriseInterneOc),
  COMMUNE_IMMEUBLE("CommuneImmeuble", PriseCommandeCsvRow::getCommuneImmeuble),
  CODE_POSTAL_IMMEUBLE("CodePostalImmeuble", PriseCommandeCsvRow::getCodePostalImmeuble),
  CODE_INSEE_IMMEUBLE("CodeInseeImmeuble", PriseCommandeCsvRow::getCodeInseeImmeuble),
  CODE_VOIE_RIVOLI_IMMEUBLE("CodeVoieRivoliImmeuble", PriseCommandeCsvRow::getCodeVoieRivoliImmeuble),
  NUMERO_VOIE_IMMEUBLE("NumeroVoieImmeuble", PriseCommandeCsvRow::getNumeroVoieImmeuble),
  COMPLEMENT_NUMERO_VOIE_IMMEUBLE("ComplementNumeroVoieImmeuble", PriseCommandeCsvRow::getComplementNumeroVoieImmeuble),
  TYPE_VOIE_IMMEUBLE("TypeVoieImmeuble", PriseCommandeCsvRow::getTypeVoieImmeuble),
  LIBELLE_VOIE_IMMEUBLE("LibelleVoieImmeuble", PriseCommandeCsvRow::getLibelleVoieImmeuble),
  CODE_ADRESSE_IMMEUBLE("CodeAdresseImmeuble", PriseCommandeCsvRow::getCodeAdresseImmeuble),
  BATIMENT("Batiment", PriseCommandeCsvRow::getBatiment),
  ESCALIER("Escalier", PriseCommandeCsvRow::getEscalier),
  ETAGE("Etage", PriseCommandeCsvRow::getEtage),
  TYPE_RACCO("TypeRacco", PriseCommandeCsvRow::getTypeRacco),
  DATE_INSTALL("DateInstall", PriseCommandeCsvRow::getDateInstall),
  NOM_CLIENT("NomClient", PriseCommandeCsvRow::getNomClient),
  PRENOM_CLIENT("PrenomClient", PriseCommandeCsvRow::getPrenomClient),
  CONTACT_CLIENT1("ContactClient1", PriseCommandeCsvRow::getContactClient1),
  CONTACT_CLIENT2("ContactClient2", PriseCommandeCsvRow::getContactClient2),
  ID_RDV("IdRdv", PriseCommandeCsvRow::getIdRdv),
  REFERENCE_PRESTATION_PM("ReferencePrestationPm", PriseCommandeCsvRow::getReferencePrestationPm),
  REFERENCE_PM("ReferencePm", PriseCommandeCsvRow::getReferencePm),
  REFERENCE_PRISE("ReferencePrise", PriseCommandeCsvRow::getReferencePrise),
  PRISE_EXISTANTE("PriseExistante", PriseCommandeCsvRow::getPriseExistante),
  DATE_COMMANDE_PRISE("DateCommandePrise", PriseCommandeCsvRow::getDateCommandePrise),
  COMMENTAIRE_CMD_ACCES("CommentaireCmdAcces", PriseCommandeCsvRow::getCommentaireCmdAcces),
  /**
   * These eight header literals contain spaces and an accented letter, so the exact header text
   * differs from the camel-case form, such as InfoCmdAcces1, that the getter name suggests.
   */
  INFO_CMD_ACCES_1("Info Cmd Accès 1", PriseCommandeCsvRow::getInfoCmdAcces1),
  INFO_CMD_ACCES_2("Info Cmd Accès 2", PriseCommandeCsvRow::getInfoCmdAcces2),
  INFO_CMD_ACCES_3("Info Cmd Accès 3", PriseCommandeCsvRow::getInfoCmdAcces3),
  INFO_CMD_ACCES_4("Info Cmd Accès 4", PriseCommandeCsvRow::getInfoCmdAcces4),
  INFO_CMD_ACCES_5("Info Cmd Accès 5", PriseCommandeCsvRow::getInfoCmdAcces5),
  INFO_CMD_ACCES_6("Info Cmd Accès 6", PriseCommandeCsvRow::getInfoCmdAcces6),
  INFO_CMD_ACCES_7("Info Cmd Accès 7", PriseCommandeCsvRow::getInfoCmdAcces7),
  INFO_CMD_ACCES_8("Info Cmd Accès 8", PriseCommandeCsvRow::getInfoCmdAcces8),
  IDENTIFIANT_IMMEUBLE("IdentifiantImmeuble", PriseCommandeCsvRow::getIdentifiantImmeuble),
  OFFRE_ACCES_COMMANDEE("OffreAccesCommandee", PriseCommandeCsvRow::getOffreAccesCommandee),
  DELAI_GTR("DelaiGTR", PriseCommandeCsvRow::getDelaiGtr),
  PLAGE_SIGNALISATION_JOUR("PlageSignalisationJour", PriseCommandeCsvRow::getPlageSignalisationJour),
  PLAGE_SIGNALISATION_HEURE("PlageSignalisationHeure", PriseCommandeCsvRow::getPlageSignalisationHeure),
  PLAGE_RETABLISSEMENT_GTR("PlageRetablissementGTR", PriseCommandeCsvRow::getPlageRetablissementGtr),
  /**
   * Reserve1 to Reserve8 are separate columns from Reserve_InteropFTTE1 to Reserve_InteropFTTE8
   * further down, each bound to its own getter. The headers of the later group add an underscore.
   */
  RESERVE1("Reserve1", PriseCommandeCsvRow::getReserve1),
  RESERVE2("Reserve2", PriseCommandeCsvRow::getReserve2),
  RESERVE3("Reserve3", PriseCommandeCsvRow::getReserve3),
  RESERVE4("Reserve4", PriseCommandeCsvRow::getReserve4),
  RESERVE5("Reserve5", PriseCommandeCsvRow::getReserve5),
  RESERVE6("Reserve6", PriseCommandeCsvRow::getReserve6),
  RESERVE7("Reserve7", PriseCommandeCsvRow::getReserve7),
  RESERVE8("Reserve8", PriseCommandeCsvRow::getReserve8),
  DOMAINE_COMMANDE("DomaineCommande", PriseCommandeCsvRow::getDomaineCommande),
  DISPO_CLIENT("DispoClient", PriseCommandeCsvRow::getDispoClient),
  TYPE_COMMANDE("TypeCommande", PriseCommandeCsvRow::getTypeCommande),
  TYPE_RDV("TypeRDV", PriseCommandeCsvRow::getTypeRdv),
  PARTICIPANTS_VT_TEL("ParticipantsVtTel", PriseCommandeCsvRow::getParticipantsVtTel),
  INTERLOCUTEUR_CLIENT_TECHNIQUE_PRENOM("InterlocuteurClientTechniquePrenom", PriseCommandeCsvRow::getInterlocuteurClientTechniquePrenom),
  INTERLOCUTEUR_CLIENT_TECHNIQUE_NOM("InterlocuteurClientTechniqueNom", PriseCommandeCsvRow::getInterlocuteurClientTechniqueNom),
  INTERLOCUTEUR_CLIENT_TECHNIQUE_MOBILE("InterlocuteurClientTechniqueMobile", PriseCommandeCsvRow::getInterlocuteurClientTechniqueMobile),
  INTERLOCUTEUR_CLIENT_TECHNIQUE_MAIL("InterlocuteurClientTechniqueMail", PriseCommandeCsvRow::getInterlocuteurClientTechniqueMail),
  INTERLOCUTEUR_OC_TECHNIQUE_NOM("InterlocuteurOCTechniqueNom", PriseCommandeCsvRow::getInterlocuteurOcTechniqueNom),
  INTERLOCUTEUR_OC_TECHNIQUE_PRENOM("InterlocuteurOCTechniquePrenom", PriseCommandeCsvRow::getInterlocuteurOcTechniquePrenom),
  INTERLOCUTEUR_OC_TECHNIQUE_TEL("InterlocuteurOCTechniqueTel", PriseCommandeCsvRow::getInterlocuteurOcTechniqueTel),
  INTERLOCUTEUR_OC_TECHNIQUE_MOBILE("InterlocuteurOCTechniqueMobile", PriseCommandeCsvRow::getInterlocuteurOcTechniqueMobile),
  INTERLOCUTEUR_OC_TECHNIQUE_MAIL("InterlocuteurOCTechniqueMail", PriseCommandeCsvRow::getInterlocuteurOcTechniqueMail),
  TYPE_PRISE("TypePrise", PriseCommandeCsvRow::getTypePrise),
  DUREE_ENGAGEMENT("DureeEngagement", PriseCommandeCsvRow::getDureeEngagement),
  POINT_DE_LIVRAISON("PointDeLivraison", PriseCommandeCsvRow::getPointDeLivraison),
  POSITION_DE_LIVRAISON_PRDM("PositionDeLivraisonPRDM", PriseCommandeCsvRow::getPositionDeLivraisonPrdm),
  POSITION_DE_LIVRAISON_PM("PositionDeLivraisonPM", PriseCommandeCsvRow::getPositionDeLivraisonPm),
  REFERENCE_PRESTATION_PRDM("ReferencePrestationPRDM", PriseCommandeCsvRow::getReferencePrestationPrdm),
  REFERENCE_PRDM("ReferencePRDM", PriseCommandeCsvRow::getReferencePrdm),
  DATE_LIVRAISON_ACCES_SOUHAITEE("DateLivraisonAccesSouhaitee", PriseCommandeCsvRow::getDateLivraisonAccesSouhaitee),
  DATE_DISPO_LOCAUX_CLIENT("DateDispoLocauxClient", PriseCommandeCsvRow::getDateDispoLocauxClient),
  RAISON_SOCIALE("RaisonSociale", PriseCommandeCsvRow::getRaisonSociale),
  SIRET("SIRET", PriseCommandeCsvRow::getSiret),
  OPERATEUR_A_ANNONCER("OperateurAAnnoncer", PriseCommandeCsvRow::getOperateurAAnnoncer),
  RESERVE_INTEROP_FTTE1("Reserve_InteropFTTE1", PriseCommandeCsvRow::getReserveInteropFtte1),
  RESERVE_INTEROP_FTTE2("Reserve_InteropFTTE2", PriseCommandeCsvRow::getReserveInteropFtte2),
  RESERVE_INTEROP_FTTE3("Reserve_InteropFTTE3", PriseCommandeCsvRow::getReserveInteropFtte3),
  RESERVE_INTEROP_FTTE4("Reserve_InteropFTTE4", PriseCommandeCsvRow::getReserveInteropFtte4),
  RESERVE_INTEROP_FTTE5("Reserve_InteropFTTE5", PriseCommandeCsvRow::getReserveInteropFtte5),
  RESERVE_INTEROP_FTTE6("Reserve_InteropFTTE6", PriseCommandeCsvRow::getReserveInteropFtte6),
  RESERVE_INTEROP_FTTE7("Reserve_InteropFTTE7", PriseCommandeCsvRow::getReserveInteropFtte7),
  RESERVE_INTEROP_FTTE8("Reserve_InteropFTTE8", PriseCommandeCsvRow::getReserveInteropFtte8);

  /**
   * Exact column title, returned unchanged by header().
   */
  private final String header;
  /**
   * Extraction function for this column: it receives a whole row and yields that one cell's text,
   * so the enum holds no per-row data itself.
   */
  private final Function<PriseCommandeCsvRow, String> valueReader;

  /**
   * Runs once per constant when the enum class initializes. Both arguments come from the constant
   * list above, and the final fields are never reassigned afterwards.
   */
  PriseCommandeCsvColumn(String header, Function<PriseCommandeCsvRow, String> valueReader) {
    this.header = header;
    this.valueReader = valueReader;
  }

  /**
   * Returns the fixed title, the same string on every call, with no escaping or quoting applied
   * here.
   */
  String header() {
    return header;
  }

  /**
   * Applies this column's getter to the row and returns its result as is, with no trimming,
   * escaping or null substitution here. A null row throws NullPointerException, because the
   * unbound method reference invokes the getter on it. For example, DATE_INSTALL.value(row)
   * returns row.getDateInstall().
   */
  String value(PriseCommandeCsvRow row) {
    return valueReader.apply(row);
  }
}
