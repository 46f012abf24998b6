package com.dornedor.ext.service.imports;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.exception.ValidationException;

/**
 * Cette classe possède toutes les méthodes nécessaires au traitement des
 * fichiers importés, à savoir la création, la modification et la suppresion
 * d'une ligne sur un numéro de téléphone fixe ou mobile.
*/ 


@Stateless
public class ImportPhoneService {

	@PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;
	
	/**
	 * Action codes are compared exactly and case-sensitively, so only "C", "U" and "D" pass.
	 */
	List<String> actionTypes = List.of("C","U", "D");
	/**
	 * Statuses that mark a ported-in number. They make the activation date mandatory and set
	 * is_portability to 1.
	 */
	List<String> portIns = List.of("PORT_IN_IN_PROGRESS", "PORT_IN_ACTIVE", "PORT_IN_SUSPENDU", "PORT_IN_RESILIE");
	
    private static final String NUMERO = "NUMERO";
    private static final String STATUT = "STATUT";
    private static final String DATE_ATTRIBUTION = "DATE_ATTRIBUTION";
    private static final String DATE_CLOTURE = "DATE_CLOTURE";
    private static final String DATE_ACTIVATION = "DATE_ACTIVATION";
    private static final String ACTION_TYPE = "ACTION_TYPE";

    private static final String STOCK_MOBILE_TABLE_NAME = "ce_v_stock_num_tel_mobile";
    private static final String STOCK_FIXE_TABLE_NAME = "ce_v_stock_num_tel_fixe";
	
	// Effectue les actions de création, mise à jour et suppression en fonction des paramètres de la ligne en cours de traitement, ainsi que des validations basiques
	public void treatFile(Map<String, Object> record, boolean isFixe) {
		// Every failure is rethrown as a BusinessException. Validation errors are already wrapped
		// once by validate, so they arrive wrapped twice.
		try {	
			// On vérifie si les informations contenues dans la ligne sont valides avant de la traiter
			validate(record, isFixe);
			
			// Le type d'action étant valide, on peut procéder aux validations et actions propres à chaque type d'action
			switch ((String) record.get(ACTION_TYPE)){
				
				// No default branch is needed because validate has already rejected any other
				// action type.
				case "C" :
					create(record, isFixe);
					break;
					
				case "U" :
					update(record, isFixe);
					break;
					
				case "D" :
					delete(record, isFixe);
					break;
			}
		}
		catch (Exception e){
			throw new BusinessException(e);
		}
	}
	
	// Créé une nouvelle entrée avec le JPA
	public void create(Map<String, Object> record, boolean isFixe) {
		// An id of 0 means getId found no row for this number.
		Long id = getId(record, isFixe);
		
		if (id == 0) {
			Query query = buildInsertQuery(record, isFixe);
			query.executeUpdate();
		}
		else {
			throw new ValidationException("Le numéro " + record.get(NUMERO) + " existe déjà, création impossible");
		}
	}
	
	public void update(Map<String, Object> record, boolean isFixe) {
		Long id = getId(record, isFixe);
		
		if (id != 0){
			Query query = buildUpdateQuery(record, isFixe, id);
			query.executeUpdate();
		}
		else {
			throw new ValidationException("Ce numéro n'existe pas dans le stock, mise à jour impossible");
		}
	}
	
	public void delete(Map<String, Object> record, boolean isFixe) {
        Long id = getId(record, isFixe);

	    String tableName = isFixe ? STOCK_FIXE_TABLE_NAME : STOCK_MOBILE_TABLE_NAME;

	    // Only rows in QUARANTAINE or PORT_IN_RESILIE are removed. For any other state the
	    // statement deletes nothing and raises no error.
	    String query = "delete from " + tableName + " where upper(etat) in ('QUARANTAINE', 'PORT_IN_RESILIE') and id = " + id;
	    
        if (id != 0){
			entityManager.createNativeQuery(query).executeUpdate();
        }
        else {
            throw new ValidationException("Ce numéro n'existe pas dans le stock, suppression impossible");
        }
	}
	
	// Méthode retournant l'identifiant d'un numéro dans le stock. Si le numéro ne se trouve pas, l'id retourné est 0
	private Long getId(Map<String, Object> record, boolean isFixe){
		String tableName = isFixe ? STOCK_FIXE_TABLE_NAME : STOCK_MOBILE_TABLE_NAME;

        String query = "SELECT id from " + tableName + " where numero = ?";

		try{
			// getSingleResult throws NonUniqueResultException when a number occurs more than once.
			// Only NoResultException is caught here.
			return (Long) entityManager.createNativeQuery(query).setParameter(1, record.get(NUMERO)).getSingleResult();
		} catch (NoResultException e) {
			return 0L;
		}
	}
	
	// Permettra de remplir le champ "Dernière instance d'import" du CET du stock de numéros téléphoniques
	private Long getJobId(boolean isFixe){
		// The quotes are part of the value because it is concatenated into the SQL as a string
		// literal.
		String jobName = isFixe ? "'ImportFixeCSVJob'" : "'ImportMobileCSVJob'";

        // Exactly one RUNNING execution with no end date must exist for the job. None or several
        // makes getSingleResult throw.
        return (Long) entityManager
            .createNativeQuery(
                    "select je.id from job_execution je join cyberix_job_instance mji on je.job_instance_id = mji.id "
                            + "where je.end_date is null and je.job_status = 'RUNNING' and mji.code = " + jobName)
            .getSingleResult();
	}
	
	
	// Construit une requête SQL pour une nouvelle entrée dans le stock téléphonique. Le champ "activation_date" peut être null, il n'est nécessaire que lors de la portabilité
	private Query buildInsertQuery(Map<String, Object> record, boolean isFixe){
		String tableName = isFixe ? STOCK_FIXE_TABLE_NAME : STOCK_MOBILE_TABLE_NAME;

	    // The status is compared against portIns without regard to case.
	    int isPortability = portIns.contains(StringUtils.upperCase((String) record.get(STATUT))) ? 1 : 0;

	    // This is true when the date is blank. A blank date is then bound as null instead of being
	    // passed to TO_DATE.
	    boolean sansDateActivation = StringUtils.isBlank((String) record.get(DATE_ACTIVATION)) ;

        // The TO_DATE pattern DD/MM/YYYY matches the dd/MM/yyyy pattern used in
        // validateDateFormat.
        String query = "insert into " + tableName + " (numero, etat, allocation_date, closure_date, activation_date, is_portability, last_import_batch_id, created) "
            		   + "VALUES (?, ?, TO_DATE(?, 'DD/MM/YYYY'), TO_DATE(?, 'DD/MM/YYYY'), TO_DATE(?, 'DD/MM/YYYY'), ?, ?, ?)";
        
        return entityManager.createNativeQuery(query)
                .setParameter(1, record.get(NUMERO))
                .setParameter(2, record.get(STATUT))
                .setParameter(3, record.get(DATE_ATTRIBUTION))
                .setParameter(4, record.get(DATE_CLOTURE))
                .setParameter(5, sansDateActivation ? null : record.get(DATE_ACTIVATION))
                .setParameter(6, isPortability)
                .setParameter(7, getJobId(isFixe))
                .setParameter(8, new Date());
	}
	
	/**
	 * Builds an update that only sets the fields given in the record. For example, STATUT and
	 * DATE_CLOTURE alone give "set etat = ?, closure_date = TO_DATE(...), is_portability = ?,
	 * last_import_batch_id = ? where id = ?" with 5 parameters.
	 */
	private Query buildUpdateQuery(Map<String, Object> record, boolean isFixe, Long id){
		String tableName = isFixe ? STOCK_FIXE_TABLE_NAME : STOCK_MOBILE_TABLE_NAME;

	    int isPortability = portIns.contains(StringUtils.upperCase((String) record.get(STATUT))) ? 1 : 0;

	    Long jobId = getJobId(isFixe);

		List<Object> params = new ArrayList<>();

	    String query = "update " + tableName + " set ";

	    // A blank field is left out of the SET clause, so the stored value is kept.
	    if (StringUtils.isNotBlank((String) record.get(STATUT))){
	    	query += "etat = ?, ";
	    	params.add(record.get(STATUT));
	    }

	    if (StringUtils.isNotBlank((String) record.get(DATE_ATTRIBUTION))){
	    	query += "allocation_date = TO_DATE(?, 'DD/MM/YYYY'), ";
	    	params.add(record.get(DATE_ATTRIBUTION));
	    }
	    
	    if (StringUtils.isNotBlank((String) record.get(DATE_CLOTURE))){
	    	query += "closure_date = TO_DATE(?, 'DD/MM/YYYY'), ";
	    	params.add(record.get(DATE_CLOTURE));
	    }

	    if (StringUtils.isNotBlank((String) record.get(DATE_ACTIVATION))){
	    	query += "activation_date = TO_DATE(?, 'DD/MM/YYYY'), ";
	    	params.add(record.get(DATE_ACTIVATION));
		}

	    // is_portability and last_import_batch_id are rewritten on every update, whatever fields
	    // the record holds.
	    query += "is_portability = ?, last_import_batch_id = ? where id = ?";

	    params.add(isPortability);
	    params.add(jobId);
	    params.add(id);
	    
	    Query sqlQuery = entityManager.createNativeQuery(query);
	    
	    // JPA positional parameters start at 1 and follow the order in which params was filled.
	    int i = 1;
	    for (Object param : params){
	    	sqlQuery.setParameter(i, param);
	    	i++;
	    }

	    return sqlQuery;
	}
	
	// Vérifie si les informations données dans l'entrée sont valides selon leur normes
	private void validate (Map<String, Object> record, boolean isFixe){
		try {
			// The fixed or mobile number rule is chosen by the file type, not by the number
			// itself.
			if (isFixe){
				validateFixeNumber((String) record.get(NUMERO));
			} else {
				validateMobileNumber((String) record.get(NUMERO));
			}
			validateStatut((String) record.get(STATUT));
			validateDateFormat((String) record.get(DATE_ATTRIBUTION));
			validateDateFormat((String) record.get(DATE_CLOTURE));
			// Whether an activation date is required depends on the status, which has already been
			// checked just above.
			validateDateActivation((String) record.get(DATE_ACTIVATION), (String) record.get(STATUT));
			validateActionType((String) record.get(ACTION_TYPE));
		} 
		catch (Exception e){
			throw new BusinessException(e);
		}
	}
	
	// Vérifie si le numéro a un format valide et qu'il ne soit pas nul
	private void validateFixeNumber(String number) {
		// Accepts 0 or + with two digits, then a leading 1 to 5 and four digit pairs, each
		// optionally preceded by ".", "-" or a space. Examples: "01 23 45 67 89" and "+33 1 23 45
		// 67 89".
		if (StringUtils.isBlank(number) || !number.matches("^(0|(\\+[0-9]{2}[. -]?))[1-5]([. -]?[0-9][0-9]){4}$"))
			throw new ValidationException("Numéro fixe non valide");
	}

	private void validateMobileNumber(String number) {
		// Same shape as the fixed rule, but the leading digit must be 6 or 7, as in
		// "06.12.34.56.78".
		if (StringUtils.isBlank(number) || !number.matches("^(0|(\\+[0-9]{2}[. -]?))[6-7]([. -]?[0-9][0-9]){4}$"))
			throw new ValidationException("Numéro mobile non valide");
	}
	
	// Vérifie si le statut est inclus dans la liste d'énumération des statuts possibles d'un numéro téléphonique
	private void validateStatut(String statut) {
		// Status names are matched against PhoneStatus without regard to case.
		if (StringUtils.isBlank(statut) || Arrays.stream(PhoneStatus.values()).noneMatch(status -> status.name().equalsIgnoreCase(statut))) {
            throw new ValidationException("Statut non valide");
        }
	}
	
	// Vérifie si la date est au bon format (jj/mm/aaaa) si elle n'est pas nulle
	private void validateDateFormat(String date) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Blank
        // dates are accepted because these fields are optional.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dateFormat.setLenient(false);

        try {
        	if (StringUtils.isNotBlank(date)){
        		ParsePosition position = new ParsePosition(0);
        		if (dateFormat.parse(date, position) == null || position.getIndex() != date.length()) {
        			throw new ParseException(date, position.getIndex());
        		}
        	}
        } 
        catch (ParseException e) {
            throw new ValidationException("Date non valide, le format doit être DD/MM/YYYY");
        }
	}
	
	// Vérifie si la date d'activation est au bon format (jj/mm/aaaa) dans le cas où le numéro est en portabilité, sinon vérifie seulement qu'elle est vide
	private void validateDateActivation(String date, String statut){
        // The activation date is required only for port-in statuses and must be blank for every
        // other status.
        if (portIns.contains(StringUtils.upperCase(statut))){
            if (StringUtils.isBlank(date)){   
                throw new ValidationException("Date d'activation obligatoire lors de la portabilité");
            }
            validateDateFormat(date);
        } else if (StringUtils.isNotBlank(date)){
            throw new ValidationException("La date d'activation n'est nécessaire que lors de la portabilité");
        }
    }
	
    // Vérifie si le type d'action est valide, à savoir une lettre correspondant à une action voulue
	private void validateActionType(String actionType){
		if (StringUtils.isBlank(actionType) || !actionTypes.contains(actionType)){
            throw new ValidationException("Type d'action non valide (C pour création, U pour mettre à jour ou D pour suppression)");
		}
	}
}
