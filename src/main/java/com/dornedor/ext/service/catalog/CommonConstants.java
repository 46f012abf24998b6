/*
 * Shared string keys for the extension, kept in one place so callers pass the same literals.
 * Lombok's UtilityClass makes the class final with a private constructor, so it is never
 * instantiated. Most values repeat the constant name exactly; the exceptions are the label, the
 * termination reasons, the technology code and the ce_v_ codes. CF_P_V_ACBIS_BASE_ID is a provider
 * custom field key, read by TimeBasedIdGenerator through getCfValue.
 */
package com.dornedor.ext.service.catalog;

import lombok.experimental.UtilityClass;

@UtilityClass
public class CommonConstants {
	/**
	 * Each AT_ value is the constant's own name, so changing a value changes the key that every
	 * caller sends, not just how it is spelled in code.
	 */
	public static final String AT_MAC = "AT_MAC";
	public static final String AT_PORTA = "AT_PORTA";
	public static final String AT_NO_SIM = "AT_NO_SIM";
	public static final String AT_ROAMING = "AT_ROAMING";
	public static final String AT_NO_SERIE = "AT_NO_SERIE";
	public static final String AT_PORTA_RIO = "AT_PORTA_RIO";
	public static final String AT_TYPE_OFFRE = "AT_TYPE_OFFRE";
	/**
	 * This is the only entry in this block whose value is readable text with a space rather than a
	 * key, so it differs from its constant name.
	 */
	public static final String CLIENT_INCONNU = "Client inconnu";
	public static final String AT_PORTA_NUM_TEL = "AT_PORTA_NUM_TEL";
	/**
	 * From here to CF_SU_V_DATE_ACBIS every value is its constant name with the CF_ prefix, so
	 * lookups by constant and by literal text reach the same field.
	 */
	public static final String CF_BA_V_COURRIEL2 = "CF_BA_V_COURRIEL2";
	public static final String CF_BA_V_AUT_COM = "CF_BA_V_AUT_COM";
	public static final String CF_SU_V_DOCAPOSTE_DOSSIER_REF = "CF_SU_V_DOCAPOSTE_DOSSIER_REF";
	public static final String CF_SU_V_DOCAPOSTE_TRANSACTION_ID = "CF_SU_V_DOCAPOSTE_TRANSACTION_ID";
	public static final String CF_SU_V_DOCAPOSTE_STATUS = "CF_SU_V_DOCAPOSTE_STATUS";
	public static final String CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS = "CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS";
	public static final String CF_SU_V_DOCAPOSTE_SIGNED_AT = "CF_SU_V_DOCAPOSTE_SIGNED_AT";
	public static final String CF_UA_V_BAIE_COUPLEUR = "CF_UA_V_BAIE_COUPLEUR";
	public static final String CF_UA_V_APPELER_ACBIS = "CF_UA_V_APPELER_ACBIS";
	public static final String CF_UA_V_ERREUR_ACBIS = "CF_UA_V_ERREUR_ACBIS";
	public static final String CF_UA_V_NO_COUPLEUR = "CF_UA_V_NO_COUPLEUR";
	public static final String CF_UA_V_INFO_ACBIS = "CF_UA_V_INFO_ACBIS";
	public static final String CF_UA_V_AUTRE_NOM = "CF_UA_V_AUTRE_NOM";
	public static final String CF_UA_V_INSEE = "CF_UA_V_INSEE";
	public static final String CF_UA_V_CLS = "CF_UA_V_CLS";
	public static final String CF_UA_V_CODE_RIVOLI = "CF_UA_V_CODE_RIVOLI";
	public static final String CF_UA_V_DATE_NAISS = "CF_UA_V_DATE_NAISS";
	public static final String CF_UA_V_LIEU_NAISS = "CF_UA_V_LIEU_NAISS";
	public static final String CF_UA_V_IMMEUBLE = "CF_UA_V_IMMEUBLE";
	public static final String CF_UA_V_ESCALIER = "CF_UA_V_ESCALIER";
	public static final String CF_UA_V_ETAGE = "CF_UA_V_ETAGE";
	public static final String CF_UA_V_APPARTEMENT = "CF_UA_V_APPARTEMENT";
	public static final String CF_UA_V_BATIMENT = "CF_UA_V_BATIMENT";
	public static final String CF_UA_V_NRO = "CF_UA_V_NRO";
	public static final String CF_UA_V_PTO = "CF_UA_V_PTO";
	public static final String CF_UA_V_SRO = "CF_UA_V_SRO";
	public static final String CF_UA_V_PO_CODE = "CF_UA_V_PO_CODE";
	public static final String CF_UA_V_NOD_CODE = "CF_UA_V_NOD_CODE";
	public static final String CF_UA_V_TECHNOLOGIE = "CF_UA_V_TECHNOLOGIE";
	public static final String CF_UA_V_SLOT_COUPLEUR = "CF_UA_V_SLOT_COUPLEUR";
	public static final String CF_UA_V_ANCIENNE_ADRESSE = "CF_UA_V_ANCIENNE_ADRESSE";
	public static final String CF_P_V_ACBIS_DELAI_PORTA_MOBILE = "CF_P_V_ACBIS_DELAI_PORTA_MOBILE";
	public static final String CF_P_V_ACBIS_CONNECT_TIMEOUT = "CF_P_V_ACBIS_CONNECT_TIMEOUT";
	public static final String CF_P_V_ACBIS_REQUEST_TIMEOUT = "CF_P_V_ACBIS_REQUEST_TIMEOUT";
	/**
	 * CF_PR_V_TYPE_EQUIPEMENT and CF_PR_V_TYPES_EQUIPEMENT further down are two distinct keys that
	 * differ by one S, so one cannot stand in for the other.
	 */
	public static final String CF_PR_V_TYPE_EQUIPEMENT = "CF_PR_V_TYPE_EQUIPEMENT";
	/**
	 * TimeBasedIdGenerator reads this key from the provider and needs a positive Number or a
	 * non-blank numeric String there. A missing, blank, non-numeric or non-positive value makes
	 * nextId throw.
	 */
	public static final String CF_P_V_ACBIS_BASE_ID = "CF_P_V_ACBIS_BASE_ID";
	public static final String CF_P_V_ACBIS_ACTIVE = "CF_P_V_ACBIS_ACTIVE";
	public static final String CF_P_V_ACBIS_URL = "CF_P_V_ACBIS_URL";
	public static final String CF_S_V_MSO = "CF_S_V_MSO";
	public static final String CF_SE_V_MAC = "CF_SE_V_MAC";
	public static final String CF_SE_V_NO_SIM = "CF_SE_V_NO_SIM";
	public static final String CF_SE_V_NUM_TEL = "CF_SE_V_NUM_TEL";
	public static final String CF_SE_V_NO_SERIE = "CF_SE_V_NO_SERIE";
	public static final String CF_SE_V_DATE_AUTOCLOSE = "CF_SE_V_DATE_AUTOCLOSE";
	public static final String CF_PR_V_TYPES_EQUIPEMENT = "CF_PR_V_TYPES_EQUIPEMENT";
	public static final String CF_SE_V_PORTA_COMMENTAIRE = "CF_SE_V_PORTA_COMMENTAIRE";
	public static final String CF_SE_V_PORTA_DATE_TRANSMISSION = "CF_SE_V_PORTA_DATE_TRANSMISSION";
	public static final String CF_SE_V_PORTA_DATE_ANNULATION = "CF_SE_V_PORTA_DATE_ANNULATION";
	public static final String CF_SE_V_PORTA_DATE_RELANCE = "CF_SE_V_PORTA_DATE_RELANCE";
	public static final String CF_SE_V_PORTA_ETAPE = "CF_SE_V_PORTA_ETAPE";
	public static final String CF_SE_V_PORTA_DATE = "CF_SE_V_PORTA_DATE";
	public static final String CF_SE_V_PORTA_ETAT = "CF_SE_V_PORTA_ETAT";
	public static final String CF_SE_V_PORTA_ID = "CF_SE_V_PORTA_ID";
	public static final String CF_SE_V_REMPLACE = "CF_SE_V_REMPLACE";
	/**
	 * CF_SE_V_STATUS and CF_SU_V_STATUS have the same text after their prefixes but are separate
	 * keys.
	 */
	public static final String CF_SE_V_STATUS = "CF_SE_V_STATUS";
	public static final String CF_SU_V_STATUS = "CF_SU_V_STATUS";
	public static final String CF_SE_V_TEL_PORT = "CF_SE_V_TEL_PORT";
	public static final String CF_SU_V_DATE_ACBIS = "CF_SU_V_DATE_ACBIS";
	
	/**
	 * Termination reason codes carry a TR_ prefix and drop the _TERMINATION_REASON suffix, so each
	 * value is not the constant name.
	 */
	public static final String PORTA_OUT_TERMINATION_REASON = "TR_PORTA_OUT";
	public static final String ANNULATION_TERMINATION_REASON = "TR_ANNULATION";
	public static final String CHANGEMENT_OFFRE_TERMINATION_REASON = "TR_CHANGEMENT_OFFRE";
	public static final String CHANGEMENT_EQUIPEMENT_TERMINATION_REASON = "TR_CHANGEMENT_EQUIPEMENT";
	public static final String CHANGEMENT_NO_TEL_TERMINATION_REASON = "TR_CHANGEMENT_NO_TEL";
	public static final String DEMENAGEMENT_TERMINATION_REASON = "TR_DEMENAGEMENT";
	
	/**
	 * The value uses a hyphen where the constant name has an underscore.
	 */
	public static final String TECHNOLOGIE_FTTH_ORANGE = "FTTH-ORANGE";
	
	/**
	 * These are lower-case ce_v_ codes, and CE_COUPLEURS maps to a value containing stock, so
	 * value and name differ beyond case.
	 */
	public static final String CE_COUPLEURS = "ce_v_stock_coupleurs";
	public static final String CE_APPELS = "ce_v_appels";
}
