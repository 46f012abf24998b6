package com.dornedor.ext.constants;

/**
 * Project-specific custom field identifiers.
 */
public final class CustomFieldConstants {

    /** GED subscriber reference custom field. */
    public static final String CF_C_REFABO_GED = "CF_C_REFABO_GED";

    /** Direct debit day custom field. */
    public static final String CF_CA_V_JOUR_PRELEVEMENT = "CF_CA_V_JOUR_PRELEVEMENT";

    /**
     * The value is identical to the constant name. CustomFieldUtils.customTableColumn lowercases
     * codes to get column names, so editing this string also changes the column it maps to.
     */
    public static final String CF_BA_V_AUT_COM = "CF_BA_V_AUT_COM";

    /** Second e-mail address custom field. */
    public static final String CF_BA_V_COURRIEL2 = "CF_BA_V_COURRIEL2";

    /** Other telephone number custom field. */
    public static final String CF_BA_V_AUTRE_TEL = "CF_BA_V_AUTRE_TEL";

    /**
     * Like the other codes here, this value is the constant name verbatim. Lookups by code and
     * lowercased column names depend on this exact string.
     */
    public static final String CF_UA_V_CLS = "CF_UA_V_CLS";

    /**
     * The value must stay equal to the stored custom field code. Changing the letters or their
     * case changes the lowercased column name derived from it.
     */
    public static final String CF_UA_V_NRO = "CF_UA_V_NRO";

    /** INSEE code custom field. */
    public static final String CF_UA_V_INSEE = "CF_UA_V_INSEE";

    /** Postal code custom field. */
    public static final String CF_UA_V_PO_CODE = "CF_UA_V_PO_CODE";

    /** Building custom field. */
    public static final String CF_UA_V_IMMEUBLE = "CF_UA_V_IMMEUBLE";

    /** Staircase custom field. */
    public static final String CF_UA_V_ESCALIER = "CF_UA_V_ESCALIER";

    /** ACBIS information custom field. */
    public static final String CF_UA_V_INFO_ACBIS = "CF_UA_V_INFO_ACBIS";

    /** Apartment custom field. */
    public static final String CF_UA_V_APPARTEMENT = "CF_UA_V_APPARTEMENT";

    /** Technology custom field. */
    public static final String CF_UA_V_TECHNOLOGIE = "CF_UA_V_TECHNOLOGIE";

    /** Building code custom field. */
    public static final String CF_UA_V_CODE_IMMEUBLE = "CF_UA_V_CODE_IMMEUBLE";

    /** Previous address custom field. */
    public static final String CF_UA_V_ANCIENNE_ADRESSE = "CF_UA_V_ANCIENNE_ADRESSE";

    /** Staircase code custom field. */
    public static final String CF_UA_V_CODE_ESCALIER = "CF_UA_V_CODE_ESCALIER";

    /** ACBIS call flag custom field. */
    public static final String CF_UA_V_APPELER_ACBIS = "CF_UA_V_APPELER_ACBIS";

    /** ACBIS error custom field. */
    public static final String CF_UA_V_ERREUR_ACBIS = "CF_UA_V_ERREUR_ACBIS";

    /** RIVOLI code custom field. */
    public static final String CF_UA_V_CODE_RIVOLI = "CF_UA_V_CODE_RIVOLI";

    /** Birth date custom field. */
    public static final String CF_UA_V_DATE_NAISS = "CF_UA_V_DATE_NAISS";

    /** Birth place custom field. */
    public static final String CF_UA_V_LIEU_NAISS = "CF_UA_V_LIEU_NAISS";

    /** Alternative name custom field. */
    public static final String CF_UA_V_AUTRE_NOM = "CF_UA_V_AUTRE_NOM";

    /** Building label custom field. */
    public static final String CF_UA_V_BATIMENT = "CF_UA_V_BATIMENT";

    /** Node code custom field. */
    public static final String CF_UA_V_NOD_CODE = "CF_UA_V_NOD_CODE";

    /** Floor custom field. */
    public static final String CF_UA_V_ETAGE = "CF_UA_V_ETAGE";

    /** PTO identifier custom field. */
    public static final String CF_UA_V_PTO = "CF_UA_V_PTO";

    /** SRO identifier custom field. */
    public static final String CF_UA_V_SRO = "CF_UA_V_SRO";

    /** Sale channel custom field. */
    public static final String CF_SU_V_CANAL = "CF_SU_V_CANAL";

    /** Subscription status custom field. */
    public static final String CF_SU_V_STATUS = "CF_SU_V_STATUS";

    /** ACBIS date custom field. */
    public static final String CF_SU_V_DATE_ACBIS = "CF_SU_V_DATE_ACBIS";

    /** Docaposte status custom field. */
    public static final String CF_SU_V_DOCAPOSTE_STATUS = "CF_SU_V_DOCAPOSTE_STATUS";

    /** Docaposte signing date custom field. */
    public static final String CF_SU_V_DOCAPOSTE_SIGNED_AT = "CF_SU_V_DOCAPOSTE_SIGNED_AT";

    /** Docaposte dossier reference custom field. */
    public static final String CF_SU_V_DOCAPOSTE_DOSSIER_REF = "CF_SU_V_DOCAPOSTE_DOSSIER_REF";

    /** Docaposte transaction identifier custom field. */
    public static final String CF_SU_V_DOCAPOSTE_TRANSACTION_ID = "CF_SU_V_DOCAPOSTE_TRANSACTION_ID";

    /** Docaposte activation status custom field. */
    public static final String CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS = "CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS";

    /** ACBIS mobile portability delay parameter. */
    public static final String CF_P_V_ACBIS_DELAI_PORTA_MOBILE = "CF_P_V_ACBIS_DELAI_PORTA_MOBILE";

    /** ACBIS connection timeout parameter. */
    public static final String CF_P_V_ACBIS_CONNECT_TIMEOUT = "CF_P_V_ACBIS_CONNECT_TIMEOUT";

    /** ACBIS request timeout parameter. */
    public static final String CF_P_V_ACBIS_REQUEST_TIMEOUT = "CF_P_V_ACBIS_REQUEST_TIMEOUT";

    /** ACBIS base identifier parameter. */
    public static final String CF_P_V_ACBIS_BASE_ID = "CF_P_V_ACBIS_BASE_ID";

    /** ACBIS enable flag parameter. */
    public static final String CF_P_V_ACBIS_ACTIVE = "CF_P_V_ACBIS_ACTIVE";

    /** ACBIS endpoint URL parameter. */
    public static final String CF_P_V_ACBIS_URL = "CF_P_V_ACBIS_URL";

    /** Allowed direct debit days parameter. */
    public static final String CF_P_V_JOURS_PRELEVEMENT_POSSIBLE = "CF_P_V_JOURS_PRELEVEMENT_POSSIBLE";

    /** MAC address custom field. */
    public static final String CF_SE_V_MAC = "CF_SE_V_MAC";

    /** SIM number custom field. */
    public static final String CF_SE_V_NO_SIM = "CF_SE_V_NO_SIM";

    /** Phone number custom field. */
    public static final String CF_SE_V_NUM_TEL = "CF_SE_V_NUM_TEL";

    /** Serial number custom field. */
    public static final String CF_SE_V_NO_SERIE = "CF_SE_V_NO_SERIE";

    /** Automatic closure date custom field. */
    public static final String CF_SE_V_DATE_AUTOCLOSE = "CF_SE_V_DATE_AUTOCLOSE";

    /** Installation date custom field. */
    public static final String CF_SE_V_DATE_INSTALATION = "CF_SE_V_DATE_INSTALATION";

    /** Portability comment custom field. */
    public static final String CF_SE_V_PORTA_COMMENTAIRE = "CF_SE_V_PORTA_COMMENTAIRE";

    /** Last modification date custom field. */
    public static final String CF_SE_V_DATE_DERNIERE_MODIF = "CF_SE_V_DATE_DERNIERE_MODIF";

    /** Billing start date custom field. */
    public static final String CF_SE_V_DATE_DEBUT_FACTURATION = "CF_SE_V_DATE_DEBUT_FACTURATION";

    /** Portability transmission date custom field. */
    public static final String CF_SE_V_PORTA_DATE_TRANSMISSION = "CF_SE_V_PORTA_DATE_TRANSMISSION";

    /** Portability cancellation date custom field. */
    public static final String CF_SE_V_PORTA_DATE_ANNULATION = "CF_SE_V_PORTA_DATE_ANNULATION";

    /** Portability reminder date custom field. */
    public static final String CF_SE_V_PORTA_DATE_RELANCE = "CF_SE_V_PORTA_DATE_RELANCE";

    /** Portability step custom field. */
    public static final String CF_SE_V_PORTA_ETAPE = "CF_SE_V_PORTA_ETAPE";

    /** Portability date custom field. */
    public static final String CF_SE_V_PORTA_DATE = "CF_SE_V_PORTA_DATE";

    /** Portability state custom field. */
    public static final String CF_SE_V_PORTA_ETAT = "CF_SE_V_PORTA_ETAT";

    /** Portability identifier custom field. */
    public static final String CF_SE_V_PORTA_ID = "CF_SE_V_PORTA_ID";

    /** Replacement indicator custom field. */
    public static final String CF_SE_V_REMPLACE = "CF_SE_V_REMPLACE";

    /** Ported phone number custom field. */
    public static final String CF_SE_V_TEL_PORT = "CF_SE_V_TEL_PORT";

    /** Service status custom field. */
    public static final String CF_SE_V_STATUS = "CF_SE_V_STATUS";

    /** Status custom field. */
    public static final String CF_CE_V_STATUT = "CF_CE_V_STATUT";

    /** Creation date custom field. */
    public static final String CF_CE_V_CREATED = "CF_CE_V_CREATED";

    /** End date custom field. */
    public static final String CF_CE_V_DATE_FIN = "CF_CE_V_DATE_FIN";

    /** Category custom field. */
    public static final String CF_CE_V_CATEGORIE = "CF_CE_V_CATEGORIE";

    /** Intervention type custom field. */
    public static final String CF_CE_V_TYPE_INTERVENTION = "CF_CE_V_TYPE_INTERVENTION";

    /** Appointment slot identifier custom field. */
    public static final String CF_CE_V_ID_CRENEAU_RDV = "CF_CE_V_ID_CRENEAU_RDV";

    /** Service type custom field. */
    public static final String CF_CE_V_TYPE_SERVICE = "CF_CE_V_TYPE_SERVICE";

    /** Start date custom field. */
    public static final String CF_CE_V_DATE_DEBUT = "CF_CE_V_DATE_DEBUT";

    /** Customer number custom field. */
    public static final String CF_CE_V_NO_CLIENT = "CF_CE_V_NO_CLIENT";

    /** Appointment date custom field. */
    public static final String CF_CE_V_DATE_RDV = "CF_CE_V_DATE_RDV";

    /** Last update date custom field. */
    public static final String CF_CE_V_UPDATED = "CF_CE_V_UPDATED";

    /** MSO custom field. */
    public static final String CF_S_V_MSO = "CF_S_V_MSO";

    /** ACBIS links custom field. */
    public static final String CF_PR_V_LIENS_ACBIS = "CF_PR_V_LIENS_ACBIS";

    /** Quote channel custom field. */
    public static final String CF_Q_V_CANAL = "CF_Q_V_CANAL";

    /**
     * This class only holds constants, so the private constructor keeps it from being
     * instantiated.
     */
    private CustomFieldConstants() {
    }
}
