package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.AcbisAppelDto;
import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.CategorieAppel;
import com.dornedor.ext.service.catalog.StatutAppel;
import com.dornedor.ext.service.overload.CustomTableServiceOverlay;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.time.Clock;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.BusinessEntity;
import org.cyberix.model.billing.Subscription;
import org.cyberix.service.billing.impl.UserAccountService;
import org.cyberix.service.cpq.ProductLineService;
import org.slf4j.Logger;

/**
 * Reads, validates and writes ACBIS calls stored in the ce_v_appels custom table, and handles the
 * suspension and reactivation flow for subscriptions.
 */
@Stateless
public class AcbisAppelService {


    /**
     * Column names of ce_v_appels. They must match the columns selected by AcbisAppelRepository
     * and the keys passed to the custom table service.
     */
    public static final String ID = "id";
    public static final String TABLE = "ce_v_appels";
    public static final String STATUT = "cf_ce_v_statut";
    public static final String CREATED = "cf_ce_v_created";
    public static final String UPDATED = "cf_ce_v_updated";
    public static final String DATE_FIN = "cf_ce_v_date_fin";
    public static final String DATE_RDV = "cf_ce_v_date_rdv";
    public static final String NO_CLIENT = "cf_ce_v_no_client";
    public static final String CATEGORIE = "cf_ce_v_categorie";
    public static final String DATE_DEBUT = "cf_ce_v_date_debut";
    public static final String TYPE_SERVICE = "cf_ce_v_type_service";
    public static final String TYPE_INTERVENTION = "cf_ce_v_type_intervention";
    public static final String ID_CRENEAU_RDV = "cf_ce_v_id_creneau_rdv";

    @Inject
    Clock clock;
    @Inject
    private Logger log;

    @Inject
    AcbisAppelRepository appelRepository;

    @Inject
    CustomTableServiceOverlay customTableService;

    @Inject
    private UserAccountService userAccountService;

    @Inject
    private ProductLineService productLineService;

    /**
     * A null categorie matches no call. If
     * several calls are in progress, findAny does not fix which one is returned. Returns null when
     * none is.
     */
    public AcbisAppelBloc findAppelEnCoursByClientAndCategorie(final String noClient, final String categorie) {
        final List<AcbisAppelBloc> appels = findAppelsByNoClient(noClient);
        return appels.stream()
            .filter(a -> categorie != null && categorie.equals(a.getCategorie()) && StatutAppel.EN_COURS.name().equals(a.getStatut()))
            .findAny().map(this::withIdCreneauRdv).orElse(null);
    }

    /**
     * The appointment slot id lies in the call row, outside the columns the repository selects.
     */
    private AcbisAppelBloc withIdCreneauRdv(final AcbisAppelBloc appel) {
        final Map<String, Object> row = customTableService.findById(TABLE, Long.valueOf(appel.getIdAppel()));
        return row == null ? appel : appel.idCreneauRDV(string(row.get(ID_CRENEAU_RDV)));
    }

    /**
     * Met à jour un appel existant dans la table custom {@value #TABLE}.
     *
     * @param idAppel Identifiant de l'appel à mettre à jour.
     * @param dto     Nouvelles données de l'appel.
     * @return L'appel mis à jour, tel que persisté dans la table custom.
     * @throws BusinessException si l'appel est introuvable.
     */
    public AcbisAppelDto update(final String idAppel, AcbisAppelDto dto) {
        if (dto == null) {
            throw new BusinessException(Messages.msg("acbis.appel.dto.required"));
        }

        // The id from the argument always replaces any id carried in the body. It must be numeric,
        // or Long.valueOf in checkExists throws NumberFormatException.
        dto = dto.withId(idAppel);
        checkExists(idAppel);
        // On update the client number is not required, but the id is.
        validateRequired(dto, false, true);

        update(dto);
        return dto;
    }

    /**
     * Recherche les appels de ACBIS pour un utilisateur de compte (UserAccount).
     *
     * @param noClient Identifiant du client utilisé dans les appels ACBIS et dans les échanges autour
     *                 de la création d'un client.
     * @return la liste des appels à la recherche dont le code est le noClient
     */
    public List<AcbisAppelBloc> findAppelsByNoClient(final String noClient) {
        // Sorting again by numeric id keeps newest first even when ids come back as text.
        // findSuspension relies on the first element being the most recent.
        return appelRepository.findByNoClient(noClient)
            .stream()
            .sorted(Comparator.comparingLong(this::id).reversed())
            .map(this::createAcbisAppelBloc)
            .toList();
    }

    /**
     * Vérifie qu'un appel existe avant une opération nécessitant une référence valide.
     *
     * @param idAppel Identifiant de l'appel à vérifier.
     * @throws BusinessException si l'appel est introuvable.
     */
    private void checkExists(final String idAppel) {
        if (!exists(idAppel)) {
            throw new BusinessException(Messages.msg("acbis.appel.notFound", idAppel));
        }
    }

    /**
     * Vérifie l'existence d'un appel dans la table custom {@value #TABLE}.
     *
     * @param idAppel Identifiant de l'appel à rechercher.
     * @return {@code true} si l'appel existe, {@code false} sinon.
     */
    private boolean exists(final String idAppel) {
        return customTableService.findById(TABLE, Long.valueOf(idAppel)) != null;
    }

    /**
     * Insère un nouvel appel dans la table custom {@value #TABLE}.
     *
     * @param dto Données de l'appel à créer.
     * @return Identifiant généré par stockage de l'appel.
     */
    private String insert(final AcbisAppelDto dto) {
        final Map<String, Object> values = values(dto);
        // One Date instance for both columns, so a new call has equal created and updated values.
        final Date now = new Date();
        values.put(CREATED, now);
        values.put(UPDATED, now);

        return customTableService.create(TABLE, values).toString();
    }

    /**
     * Met à jour un appel existant dans la table custom {@value #TABLE}.
     * La date de modification est actualisée automatiquement.
     *
     * @param dto Données de l'appel à mettre à jour. L'identifiant doit être renseigné.
     */
    private void update(final AcbisAppelDto dto) {
        final Map<String, Object> values = values(dto);
        // The id is stored as a Long. Text that is not numeric throws NumberFormatException.
        values.put(ID, Long.valueOf(dto.id()));
        values.put(UPDATED, new Date());

        customTableService.update(TABLE, values);
    }

    /**
     * Convertit les données d'un appel ACBIS en valeurs exploitables par le stockage.
     * Les dates sont converties vers le format attendu.
     *
     * @param dto Données d'entrée de l'appel.
     * @return Valeurs prêtes à être stockées ou mises à jour.
     */
    private Map<String, Object> values(final AcbisAppelDto dto) {
        final Map<String, Object> values = new LinkedHashMap<>();
        // The client number is put only when present, so the map holds no NO_CLIENT key when the
        // DTO has none.
        if (dto.noClient() != null) {
            values.put(NO_CLIENT, dto.noClient());
        }
        values.put(STATUT, dto.statut());
        values.put(CATEGORIE, dto.categorie());
        values.put(DATE_FIN, date(dto.dateFin()));
        values.put(DATE_RDV, date(dto.dateRdv()));
        values.put(TYPE_SERVICE, dto.typeService());
        values.put(DATE_DEBUT, date(dto.dateDebut()));
        values.put(TYPE_INTERVENTION, dto.typeIntervention());
        return values;
    }

    /**
     * Construit une représentation d'appel exploitable à partir d'une ligne de la table
     * {@value #TABLE}.
     *
     * @param values Valeurs stockées de l'appel.
     */
    private AcbisAppelBloc createAcbisAppelBloc(final Map<String, Object> values) {
        return new AcbisAppelBloc()
            .idAppel(string(values.get(ID)))
            .statut(string(values.get(STATUT)))
            .dateFin(dateTime(values.get(DATE_FIN)))
            .dateRdv(dateTime(values.get(DATE_RDV)))
            .categorie(string(values.get(CATEGORIE)))
            .dateDebut(dateTime(values.get(DATE_DEBUT)))
            .typeService(string(values.get(TYPE_SERVICE)))
            .derniereModification(dateTime(values.get(UPDATED)))
            .typeIntervention(string(values.get(TYPE_INTERVENTION)));
    }

    /**
     * Extrait l'identifiant technique d'un appel stocké.
     *
     * @param values Valeurs stockées de l'appel.
     * @return Identifiant numérique de l'appel.
     */
    private long id(final Map<String, Object> values) {
        final Object id = values.get(ID);
        // Handles ids returned as Number or as text. A row without an id throws
        // NullPointerException.
        return id instanceof Number number ? number.longValue() : Long.parseLong(id.toString());
    }

    /**
     * Convertit une date ACBIS saisie en texte vers sa représentation stockée.
     *
     * @param value Date envoyée par ACBIS ou {@code null}.
     * @return Date exploitable par le stockage, ou {@code null} si la valeur est absente.
     */
    private Date date(final String value) {
        // Blank or null text gives null instead of reaching the parser.
        return isBlank(value) ? null : Helper.parseAcbisDate(value);
    }

    /**
     * Convertit une date-heure issue du stockage vers le format ACBIS attendu.
     *
     * @param value Date ou date-heure stockée, ou {@code null}.
     * @return Date-heure formatée ACBIS, ou {@code null} si la valeur est absente.
     */
    private String dateTime(final Object value) {
        // Unrecognised types fall back to toString, so the result is never reformatted for them.
        return switch (value) {
            case null -> null;
            case Date date -> Helper.localDateTime(date);
            case LocalDateTime dateTime -> dateTime.format(Helper.ACBIS_DATE_TIME_FORMAT);
            default -> value.toString();
        };
    }

    /**
     * Valide les champs requis pour la création ou la mise à jour d'un appel.
     *
     * @param dto            Données de l'appel à valider.
     * @param requireNoClient {@code true} pour exiger également le numéro client.
     */
    public void validateRequired(final AcbisAppelDto dto, final boolean requireNoClient, boolean requireId) {
        // Checks run in a fixed order, and the first failing rule decides the error message.
        validateNoClient(dto, requireNoClient);

        if (requireId && isBlank(dto.id())) {
            throw new BusinessException(Messages.msg("acbis.appel.id.required"));
        }

        if (isBlank(dto.categorie())) {
            throw new BusinessException(Messages.msg("acbis.appel.categorie.required"));
        }
        // Runs only after the blank check. An unknown name raises an error that lists the allowed
        // values.
        final CategorieAppel categorie = parseCategorie(dto.categorie());

        if (CategorieAppel.RDV.equals(categorie) && isBlank(dto.typeIntervention())) {
            throw new BusinessException(Messages.msg("acbis.appel.typeIntervention.required"));
        }

        if (isBlank(dto.dateDebut())) {
            throw new BusinessException(Messages.msg("acbis.appel.dateDebut.required"));
        }

        if (isBlank(dto.statut())) {
            throw new BusinessException(Messages.msg("acbis.appel.statut.required"));
        }

        final StatutAppel statut = parseStatut(dto.statut());
        // The appointment date is required only for an RDV call that is still EN_COURS.
        if (CategorieAppel.RDV.equals(categorie) && StatutAppel.EN_COURS.equals(statut) && isBlank(dto.dateRdv())) {
            throw new BusinessException(Messages.msg("acbis.appel.dateRdv.required"));
        }

        // Each ';'-separated range must equal a product line description exactly. "internet;tv"
        // gives two entries. "internet;;tv" gives an empty entry that fails unless some
        // description is empty.
        if (!isBlank(dto.typeService())) {
            final List<String> gammesSaisies = listeGammesAppels(dto.typeService());
            // Loads every product line on each validation.
            final Set<String> gammesPossibles = productLineService.list().stream()
                .map(BusinessEntity::getDescription)
                .collect(Collectors.toSet());

            final List<String> gammesInvalides = gammesSaisies.stream()
                .filter(gamme -> !gammesPossibles.contains(gamme))
                .toList();

            if (!gammesInvalides.isEmpty()) {
                throw new BusinessException(
                    "Gammes inconnues : " + String.join(", ", gammesInvalides)
                        + " (internet;fixe;mobile;tv)"
                );
            }
        }
    }

    /**
     * Valide éventuellement la présence du numéro client.
     *
     * @param dto            Données de l'appel à valider.
     * @param requireNoClient {@code true} pour exiger la présence du numéro client.
     */
    private void validateNoClient(final AcbisAppelDto dto, final boolean requireNoClient) {
        if (!requireNoClient) {
            return;
        }

        if (isBlank(dto.noClient())) {
            throw new BusinessException(Messages.msg("acbis.appel.noClient.required"));
        }

        if (userAccountService.findByCode(dto.noClient()) == null) {
            throw new BusinessException(Messages.msg("acbis.userAccount.notFound", dto.noClient()));
        }
    }

    /**
     * Convertit une catégorie d'appel vers l'énumération métier.
     *
     * @param categorie Catégorie reçue depuis ACBIS.
     */
    private CategorieAppel parseCategorie(final String categorie) {
        try {
            return CategorieAppel.valueOf(categorie);
        } catch (final Exception e) {
            throw new BusinessException(Messages.msg(
                "acbis.appel.categorie.invalid",
                categorie,
                Helper.enumValues(CategorieAppel.class)
            ));
        }
    }

    /**
     * Convertit un statut d'appel vers l'énumération métier.
     *
     * @param statut Statut reçu depuis ACBIS.
     */
    private StatutAppel parseStatut(final String statut) {
        try {
            return StatutAppel.valueOf(statut);
        } catch (final Exception e) {
            throw new BusinessException(Messages.msg(
                "acbis.appel.statut.invalid",
                statut,
                Helper.enumValues(StatutAppel.class)
            ));
        }
    }

    /**
     * Convertit une valeur quelconque en texte sans provoquer d'erreur si elle est absente.
     *
     * @param value Valeur à convertir.
     * @return Texte associé à la valeur, ou {@code null}.
     */
    private String string(final Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Indique si une chaîne est absente ou composée uniquement d'espaces.
     *
     * @param value Chaîne à contrôler.
     * @return {@code true} si la chaîne est vide, {@code false} sinon.
     */
    private boolean isBlank(final String value) {
        return value == null || value.isBlank();
    }

    /**
     * Valide un appel stocké avant réécriture afin de garantir la cohérence métier des données.
     *
     * @param values Valeurs stockées de l'appel.
     */
    private void validerAppel(final Map<String, Object> values) {
        // The id is passed as null, which is why validateRequired is called with requireId false.
        final AcbisAppelDto dto = new AcbisAppelDto(
            null,
            dateTime(values.get(CREATED)),
            dateTime(values.get(UPDATED)),
            string(values.get(NO_CLIENT)),
            string(values.get(CATEGORIE)),
            dateTime(values.get(DATE_DEBUT)),
            dateTime(values.get(DATE_FIN)),
            string(values.get(STATUT)),
            dateTime(values.get(DATE_RDV)),
            string(values.get(TYPE_INTERVENTION)),
            string(values.get(TYPE_SERVICE))
        );

        // The client number is required here and must resolve to an existing user account.
        validateRequired(dto, true, false);
    }

    /**
     * Prépare et valide la création d'un appel issu de la table custom {@value #TABLE}.
     *
     * @param values Valeurs stockées du nouvel appel, mises à jour avec la date de création.
     * @throws BusinessException si un autre appel en cours existe déjà pour le client et la catégorie,
     *                           ou si l'appel ne respecte pas les règles métier.
     */
    public void validerCreateAppel(final Map<String, Object> values) {
        // Any incoming created value is overwritten. Two Date instances are used, so they may
        // differ by a millisecond.
        values.put(CREATED, new Date());
        values.put(UPDATED, new Date());

        // on vérifie si un appel en cours existe pour le client et la catégorie
        final AcbisAppelBloc appelEnCours = findAppelEnCoursByClientAndCategorie(
            (String) values.get(NO_CLIENT),
            (String) values.get(CATEGORIE)
        );
        // Logs the outcome of the in-progress lookup for each creation attempt.
        log.info("Vérification appel en cours pour noClient={}, categorie={} : {}",
            values.get(NO_CLIENT),
            values.get(CATEGORIE),
            appelEnCours != null ? "appel en cours trouvé (idAppel=" + appelEnCours.getIdAppel() + ")" : "aucun appel en cours"
        );

        // s'il existe on retourne une erreur
        if (appelEnCours != null && !appelEnCours.getIdAppel().equals(values.get(ID))) {
            // An in-progress call found for the same client and category raises this error unless
            // its id equals the ID entry of values. Duplicate checking runs before field
            // validation.
            throw new BusinessException(Messages.msg("acbis.appel.alreadyInProgress", ((String) values.get(CATEGORIE))));
        }

        // on valide les données de l'appel
        validerAppel(values);
    }

    /**
     * Prépare et valide la mise à jour d'un appel stocké.
     * La date de modification est actualisée avant les contrôles de cohérence métier.
     *
     * @param values Valeurs stockées de l'appel, mises à jour avec la date de modification.
     */
    public void validerUpdateAppel(Map<String, Object> values) {
        // The modification date is refreshed before validation, so it is set even if validation
        // then fails.
        values.put(UPDATED, new Date());
        validerAppel(values);
    }

    /**
     * Met à jour un appel dans la table {@value #TABLE}.
     *
     * @param idAppel          identifiant de l'appel
     * @param acbisAppelBloc   nouvelles valeurs de l'appel
     * @param noClient         numéro client
     */
    public void update(final String idAppel, final AcbisAppelBloc acbisAppelBloc, String noClient) {
        // Unlike the private update, this one always writes NO_CLIENT, even as null, and leaves
        // the updated column untouched.
        final Map<String, Object> values = new LinkedHashMap<>();
        values.put(NO_CLIENT, noClient);
        values.put(ID, Long.valueOf(idAppel));
        values.put(STATUT, acbisAppelBloc.getStatut());
        values.put(CATEGORIE, acbisAppelBloc.getCategorie());
        values.put(DATE_FIN, date(acbisAppelBloc.getDateFin()));
        values.put(DATE_RDV, date(acbisAppelBloc.getDateRdv()));
        values.put(TYPE_SERVICE, acbisAppelBloc.getTypeService());
        values.put(DATE_DEBUT, date(acbisAppelBloc.getDateDebut()));
        values.put(TYPE_INTERVENTION, acbisAppelBloc.getTypeIntervention());
        customTableService.updateWithoutAnalysis(TABLE, values);
    }

    /**
     * Réactive une subscription suspendue pour ACBIS.
     *
     * @param subscription souscription à réactiver
     * @throws BusinessException si aucun appel de suspension n'est trouvé pour la subscription
     */
    public void reactiver(final Subscription subscription) {
        final AcbisAppelBloc suspension = findSuspension(subscription);
        if (suspension == null) {
            throw new BusinessException(Messages.msg("acbis.appel.suspension.notFound"));
        }

        // A suspension already TERMINE makes reactivation a no-op, so repeated calls never insert
        // a second reactivation.
        if (StatutAppel.TERMINE.name().equals(suspension.getStatut())) {
            return;
        }

        // marquer la suspension comme terminée.
        suspension.setStatut(StatutAppel.TERMINE.name());
        // The end date is formatted as ACBIS text and then parsed back by date() inside update.
        suspension.setDateFin(dateTime(new Date()));
        // The suspension is closed first. A REACTIVATION call, already TERMINE, is then inserted
        // with the suspension's service type.
        update(suspension.getIdAppel(), suspension, subscription.getUserAccount().getCode());

        // insertion de la demande de réactivation déjà terminée.
        insert(new AcbisAppelDto(
            null,
            null,
            null,
            subscription.getUserAccount().getCode(),
            CategorieAppel.REACTIVATION.name(),
            dateTime(new Date()),
            null,
            StatutAppel.TERMINE.name(),
            null,
            null,
            suspension.getTypeService()
        ));
    }

    /**
     * Recherche l'appel de suspension le plus récent pour le compte utilisateur de la subscription.
     *
     * @param subscription souscription de réactivation
     * @return l'appel de suspension trouvé
     * @throws BusinessException si aucun appel de suspension n'existe
     */
    public AcbisAppelBloc findSuspension(Subscription subscription) {
        // Because the list is sorted by id descending, findFirst returns the most recent
        // suspension. It throws if there is none.
        final String accountCode = subscription.getUserAccount().getCode();
        return findAppelsByNoClient(accountCode).stream()
            .filter(item -> CategorieAppel.SUSPENSION.name().equals(item.getCategorie()))
            .findFirst()
            .orElseThrow(() -> new BusinessException(
                Messages.msg("acbis.appel.suspension.notFound")
            ));
    }

    public List<String> listeGammesAppels(String gammesSaisies) {
        if (isBlank(gammesSaisies)) {
            return List.of();
        }

        // String.split drops trailing empty entries and does not trim them. "fixe;mobile;" gives
        // ["fixe", "mobile"].
        return Arrays.stream(gammesSaisies.split(";"))
            .toList();
    }
}
