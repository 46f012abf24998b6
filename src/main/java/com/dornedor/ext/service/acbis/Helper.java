package com.dornedor.ext.service.acbis;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.dto.acbis.out.AcbisAdresseBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisOutDto;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.catalog.Tag;
import com.dornedor.ext.service.catalog.TypeEquipement;

import de.focus_shift.jollyday.core.HolidayCalendar;
import de.focus_shift.jollyday.core.HolidayManager;
import de.focus_shift.jollyday.core.ManagerParameters;

import java.lang.reflect.Array;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.BusinessEntity;
import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.model.billing.AttributeInstance;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionRenewal;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.cpq.AttributeValue;
import org.cyberix.model.cpq.enums.AttributeTypeEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Helper {

    private static final Logger LOG = LoggerFactory.getLogger(Helper.class);
    /**
     * Shared by all serialisation in this class. Reconfiguring it affects every caller.
     */
    public final static ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static final String RESILIATION_CODE = "RESILIATION";

    /**
     * Built once and shared. Only addBusinessDaysAlsace uses it.
     */
    private static final HolidayManager ALSACE_MOSELLE_HOLIDAYS =
            HolidayManager.getInstance(ManagerParameters.create(HolidayCalendar.FRANCE));

    public static final DateTimeFormatter ACBIS_DATE_TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter ACBIS_DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static String localDateTime(Date date) {
        // Uses the JVM default zone, so the text changes with the server zone. parseAcbisDate uses
        // the same zone, so the two round-trip on one server.
        LocalDateTime localDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(ACBIS_DATE_TIME_FORMAT);
    }

    public static String localDateTime(LocalDateTime dateTime) {
        return dateTime.format(ACBIS_DATE_TIME_FORMAT);
    }

    public static String localDate(Date date) {
        LocalDateTime localDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localDateTime.format(ACBIS_DATE_FORMAT);
    }

    public static Gamme gamme(ServiceInstance serviceInstance) {
        if (serviceInstance != null
                && serviceInstance.getProductVersion() != null
                && serviceInstance.getProductVersion().getProduct() != null
                && serviceInstance.getProductVersion().getProduct().getProductLine() != null) {
            // Gamme.valueOf throws IllegalArgumentException when the product line code has no
            // matching Gamme constant. It is case-sensitive.
            return Gamme.valueOf(serviceInstance.getProductVersion().getProduct().getProductLine().getCode());
        }

        return null;
    }

    public static String gammeDescription(ServiceInstance serviceInstance) {
        if (serviceInstance != null
                && serviceInstance.getProductVersion() != null
                && serviceInstance.getProductVersion().getProduct() != null
                && serviceInstance.getProductVersion().getProduct().getProductLine() != null) {
            return serviceInstance.getProductVersion().getProduct().getProductLine().getDescription();
        }
        return null;
    }

    public static boolean isGamme(ServiceInstance serviceInstance, Gamme gamme) {
        // Objects.equals makes an instance without a gamme match a null gamme argument.
        return Objects.equals(Helper.gamme(serviceInstance), gamme);
    }

    /**
     * Type d'equipement declare sur le produit.
     *
     * <p>Leve une exception si le produit de l'instance ne renseigne pas ce champ obligatoire.</p>
     */
    public static String typeEquipement(ServiceInstance si) {
        // Returns null when the instance, its version or its product is absent. It throws only
        // when a product exists without the CF.
        if (si != null
                && si.getProductVersion() != null
                && si.getProductVersion().getProduct() != null) {
            String typeEquipement = cfValueAsString(si.getProductVersion().getProduct(), "CF_PR_V_TYPE_EQUIPEMENT");
            if (typeEquipement == null) {
                throw new BusinessException(Messages.msg("acbis.product.equipmentType.missing",
                        si.getProductVersion().getProduct().getCode()));
            }
            return typeEquipement;
        }
        return null;
    }

    public static boolean serviceEstLie(ServiceInstance service, ServiceInstance equipment) {
        // The equipment type is read from the equipment instance's own CF here, not from its
        // product as in typeEquipement.
        String cfIdentification = determinerCfIdentification(cfValueAsString(equipment, "CF_PR_V_TYPE_EQUIPEMENT"));
        if (StringUtils.isBlank(cfIdentification)) {
            return false;
        } else {
            // If neither instance has the identification CF, both sides are null and
            // Objects.equals reports them as linked.
            return Objects.equals(cfValueAsString(service, cfIdentification), cfValueAsString(equipment, cfIdentification));
        }
    }

    /**
     * Détermine le code CF d'identification à utiliser selon le type d'équipement.
     *
     * <p>Matrice des types d'identification :</p>
     * <ul>
     *     <li><b>CF_SE_V_MAC</b> : V261AD, V281SD, SAT_V281SD, VBOXTV2</li>
     *     <li><b>CF_SE_V_NO_SERIE</b> : DOMINO, SIM, CN, HD, MICRONODE</li>
     * </ul>
     *
     * @param typeEquipement le type d'équipement (code enum {@link TypeEquipement})
     * @return le code CF à utiliser pour l'identification, ou null si non déterminé
     */
    public static String determinerCfIdentification(String typeEquipement) {
        TypeEquipement type = TypeEquipement.fromCode(typeEquipement);
        if (type == null) return null;

        return switch (type) {
            // Types utilisant CF_SE_V_MAC
            case V261AD, V281SD, SAT_V281SD, VBOXTV2 -> "CF_SE_V_MAC";

            // Types utilisant CF_SE_V_NO_SERIE
            case DOMINO, SIM, CN, HD, MICRONODE -> "CF_SE_V_NO_SERIE";

            // Types non concernés
            default -> null;
        };
    }

    /**
     * Détermine le code d'attribut non-CF servant à l'identification d'un service selon sa gamme.
     *
     * <p>Pour la gamme {@link Gamme#PL_DOMINO}, l'identifiant est porté par l'attribut
     * <code>AT_NO_SERIE</code>. Pour la gamme {@link Gamme#PL_MOBILE}, l'identifiant est porté par l'attribut
     * <code>AT_NO_SIM</code>. Si la gamme n'est pas une des gamme précédentes, la méthode retourne
     * {@code null} pour indiquer qu'aucun attribut d'identification spécifique ne doit être utilisé.</p>
     *
     * @param gamme la gamme du service
     * @return le code de l'attribut d'identification correspondant à la gamme, ou {@code null} si la gamme
     *         n'est pas reconnue ou si aucun attribut spécifique n'est requis.
     */
    public static String determinerAtIdentification(Gamme gamme) {
        // gamme must not be null, because switching on a null selector throws
        // NullPointerException.
        return switch (gamme) {
            case PL_DOMINO -> "AT_NO_SERIE";
            case PL_MOBILE -> "AT_NO_SIM";
            default -> null;
        };
    }

    /**
     * Indique si une valeur contient un type d’équipement donné.
     *
     * <p>La comparaison est effectuée sans distinction de casse et ignore les espaces
     * autour de chaque élément. Plusieurs formats de valeur sont supportés :</p>
     *
     * <ul>
     *     <li>valeur simple telle que <code>"SIM"</code></li>
     *     <li>valeurs simples séparées par des virgules telles que <code>"SIM,TEL"</code></li>
     *     <li>élément issu d’un champ multiple</li>
     * </ul>
     *
     * @param value la valeur ou l'un de ses éléments
     * @param typeEquipement valeur à rechercher
     * @return {@code true} si la valeur contient le type d’équipement demandé,
     *         {@code false} sinon.
     */
    public static boolean containsEquipmentType(Object value, String typeEquipement) {
        if (value == null || typeEquipement == null || typeEquipement.isBlank()) {
            return false;
        }
        // Non-string values are compared through toString. For example, "SIM, TEL" contains "tel"
        // because each item is trimmed and compared without case.
        for (String item : value.toString().split(",")) {
            if (typeEquipement.equalsIgnoreCase(item.trim())) {
                return true;
            }
        }
        return false;
    }

    public static Boolean cfValueAsBoolean(ICustomFieldEntity entity, String cfCode) {
        Object value = entity.getCfValue(cfCode);
        // Only an exact Boolean is returned. A stored string "true" gives null.
        return value instanceof Boolean bool ? bool : null;
    }

    public static Long cfValueAsLong(ICustomFieldEntity entity, String cfCode) {
        Object value = entity.getCfValue(cfCode);
        // Only an exact Long is returned. An Integer 5 gives null.
        return value instanceof Long l ? l : null;
    }

    public static String cfValueAsString(ICustomFieldEntity entity, String cfCode) {
        return cfValueAsString(entity, cfCode, false);
    }

    public static String cfValueAsString(ICustomFieldEntity entity, String cfCode, boolean mandatory) {
        if (entity == null) {
            return null;
        }

        Object value = entity.getCfValue(cfCode);
        if (value == null) {
            if (mandatory) {
                throw new BusinessException(Messages.msg("cf.missing", cfCode));
            } else {
                return null;
            }
        }

        if (value instanceof Collection<?> collection) {
            if (collection.isEmpty()) {
                return null;
            }
            // For a multi-valued CF only the first element is used. For example, a list of "SIM"
            // and "TEL" yields "SIM".
            Object first = collection.iterator().next();
            return first != null ? first.toString() : null;
        }

        // A blank non-collection value throws even when mandatory is false. An empty collection
        // returns null instead, even when mandatory is true.
        if (StringUtils.isBlank(value.toString())) {
            throw new BusinessException(Messages.msg("cf.missing", cfCode));
        }

        return value.toString();
    }

    public static Date cfValueAsDate(ICustomFieldEntity entity, String cfCode) {
        Object value = getCfValue(entity, cfCode);
        return value instanceof Date date ? date : null;
    }

    /**
     * Détermine si une instance de service est liée à un autre service.
     *
     * <p>Un service est considéré comme lié lorsque le CF <code>CF_PR_V_TYPES_EQUIPEMENT</code> de son produit
     * (valeur simple ou liste) déclare l'un des types {@link TypeEquipement#LINKED_TEL} ou
     * {@link TypeEquipement#LINKED_SIM}.</p>
     *
     * @param service l'instance de service à analyser
     * @return {@code true} si le produit du service accepte un type d'équipement désignant un autre
     *         service, {@code false} sinon.
     */
    public static boolean estServiceLieAUnService(ServiceInstance service) {
        return serviceAcceptsEquipmentType(service, TypeEquipement.LINKED_TEL.code())
                || serviceAcceptsEquipmentType(service, TypeEquipement.LINKED_SIM.code());
    }

    /**
     * Détermine si le produit d'un service accepte un type d'équipement donné.
     *
     * @param service l'instance de service à analyser
     * @param typeEquipement le type d'équipement recherché dans le CF produit <code>CF_PR_V_TYPES_EQUIPEMENT</code>
     * @return {@code true} si le produit du service accepte ce type d'équipement, {@code false} sinon.
     */
    public static boolean serviceAcceptsEquipmentType(ServiceInstance service, String typeEquipement) {
        if (StringUtils.isBlank(typeEquipement)
                || service == null
                || service.getProductVersion() == null
                || service.getProductVersion().getProduct() == null) {
            return false;
        }

        Object value = service.getProductVersion().getProduct().getCfValue("CF_PR_V_TYPES_EQUIPEMENT");
        // Each element of a multi-valued CF may itself be a comma-separated list, so each one goes
        // through containsEquipmentType.
        if (value instanceof Iterable<?> iterable) {
            for (Object item : iterable) {
                if (containsEquipmentType(item, typeEquipement)) {
                    return true;
                }
            }
            return false;
        }
        return containsEquipmentType(value, typeEquipement);

    }

    /**
     * @param serviceInstance service ou un équipement
     * @return L'identifiant du service ou de l'équipement (adresse MAC, numéro de série, numéro SIM)
     */
    public static String identifiant(ServiceInstance serviceInstance) {
        // Instances tagged neither SERVICE nor EQUIPEMENT go down the equipment path, and that
        // path throws a BusinessException when none of the three attributes is set.
        return isService(serviceInstance)
                ? identifiantService(serviceInstance)
                : identifiantEquipement(serviceInstance).identifiant();
    }

    public static String identifiantService(ServiceInstance service) {
        if (isEquipment(service)) {
            throw new IllegalArgumentException(service.getCode() + " est un equipement");
        }
        if (isGamme(service, Gamme.PL_MOBILE)) {
            // Both arguments are evaluated before firstNonNull runs, so the CF is always read even
            // when AT_NO_SIM is set, and a blank CF_SE_V_NO_SIM still throws a BusinessException.
            return firstNonNull(attributeAsString(service, "AT_NO_SIM"), cfValueAsString(service, "CF_SE_V_NO_SIM"));
        }
        return firstNonNull(cfValueAsString(service, "CF_SE_V_MAC"), cfValueAsString(service, "CF_SE_V_NO_SERIE"));
    }

    private static String firstNonNull(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        // When every value is null this returns an empty string, not null, so callers of
        // identifiantService get "" and must test for blank rather than null.
        return "";
    }

    public static Identifiant identifiantEquipement(ServiceInstance equipement) {
        if (isService(equipement)) {
            throw new IllegalArgumentException(equipement.getCode() + " est un service");
        }

        // The first attribute with a non-null value wins, even if that value is empty. AT_MAC
        // takes priority over AT_NO_SERIE, which takes priority over AT_NO_SIM.
        String mac = attributeAsString(equipement, "AT_MAC");
        if (mac != null) {
            return new Identifiant(mac, "AT_MAC");
        }
        String noSerie = attributeAsString(equipement, "AT_NO_SERIE");
        if (noSerie != null) {
            return new Identifiant(noSerie, "AT_NO_SERIE");
        }
        String noSim = attributeAsString(equipement, "AT_NO_SIM");
        if (noSim != null) {
            return new Identifiant(noSim, "AT_NO_SIM");
        }
        throw new BusinessException(Messages.msg("acbis.equipment.notIdentified",
                equipement.getCode(), "AT_MAC", "AT_NO_SERIE", "AT_NO_SIM"));
    }

    /**
     * Indique si une instance doit porter un identifiant : tout équipement, ou un service dont la
     * gamme a un attribut d'identification (DOMINO, MOBILE).
     */
    public static boolean besoinIdentifiant(ServiceInstance serviceInstance) {
        Gamme gamme = gamme(serviceInstance);
        return isEquipment(serviceInstance) || (gamme != null && determinerAtIdentification(gamme) != null);
    }

    /**
     * Vérifie si un service est identifié pour l'envoi ACBIS.
     *
     * <p>Cette méthode applique la même logique que {@link #identifiant(ServiceInstance)} et ajoute une
     * traçabilité métier.</p>
     *
     * <p>Les services de la gamme TV sont exemptés d'identification.</p>
     *
     * @param serviceInstance le service à vérifier
     * @return {@code true} si le service est identifié, {@code false} sinon
     */
    public static boolean estIdentifie(ServiceInstance serviceInstance) {
        if (serviceInstance == null) {
            LOG.warn("Identification impossible instanceType=INCONNU reason=SERVICE_INSTANCE_ABSENTE");
            return false;
        }

        String code = serviceInstance.getCode();
        String subscriptionCode = serviceInstance.getSubscription() == null
                ? "NON_RATTACHEE"
                : serviceInstance.getSubscription().getCode();
        Gamme gamme = gamme(serviceInstance);
        String gammeCode = gamme == null ? "NON_DETERMINEE" : gamme.name();

        // Equipment is handled first so that the final branch, which calls identifiantService, is
        // never reached with equipment, since that call would throw IllegalArgumentException. It
        // also means equipment of gamme TV still needs an identifier.
        if (isEquipment(serviceInstance)) {
            String mac = attributeAsString(serviceInstance, "AT_MAC");
            String noSerie = attributeAsString(serviceInstance, "AT_NO_SERIE");
            String noSim = attributeAsString(serviceInstance, "AT_NO_SIM");

            // Same priority as identifiantEquipement (AT_MAC, then AT_NO_SERIE, then AT_NO_SIM),
            // but a missing identifier gives false instead of a BusinessException.
            Identifiant identifiant = mac != null
                    ? new Identifiant(mac, "AT_MAC")
                    : noSerie != null
                            ? new Identifiant(noSerie, "AT_NO_SERIE")
                            : noSim != null
                                    ? new Identifiant(noSim, "AT_NO_SIM")
                                    : null;

            if (identifiant != null) {
                LOG.debug("Identification réussie serviceCode={} subscriptionCode={} instanceType=EQUIPEMENT gamme={} identifierSource={} identifierValue={}",
                        code,
                        subscriptionCode,
                        gammeCode,
                        identifiant.attributeCode(),
                        identifiant.identifiant());
                return true;
            }

            LOG.warn("Identification impossible serviceCode={} subscriptionCode={} instanceType=EQUIPEMENT gamme={} requiredAnyOf=[{}, {}, {}] reason=AUCUN_IDENTIFIANT_RENSEIGNE",
                    code,
                    subscriptionCode,
                    gammeCode,
                    "AT_MAC",
                    "AT_NO_SERIE",
                    "AT_NO_SIM");
            return false;
        }

        // The cfValueAsString calls in these branches can still throw a BusinessException when a
        // CF holds a blank string, so this method does not always return false on bad data.
        if (isGamme(serviceInstance, Gamme.PL_DOMINO)) {
            String noSerie = cfValueAsString(serviceInstance, "CF_SE_V_NO_SERIE");
            String noSim = attributeAsString(serviceInstance, "AT_NO_SIM");
            // DOMINO services need both values, unlike the other gammes where any single
            // identifier is enough.
            boolean identified = !StringUtils.isBlank(noSerie) && !StringUtils.isBlank(noSim);

            if (identified) {
                LOG.debug("Identification réussie serviceCode={} subscriptionCode={} instanceType=SERVICE_DOMINO gamme={} identifiers=[{}={}, {}={}]",
                        code,
                        subscriptionCode,
                        gammeCode,
                        "CF_SE_V_NO_SERIE",
                        noSerie,
                        "AT_NO_SIM",
                        noSim);
            } else {
                List<String> missingFields = new ArrayList<>();
                if (StringUtils.isBlank(noSerie)) {
                    missingFields.add("CF_SE_V_NO_SERIE");
                }
                if (StringUtils.isBlank(noSim)) {
                    missingFields.add("AT_NO_SIM");
                }
                LOG.warn("Identification impossible serviceCode={} subscriptionCode={} instanceType=SERVICE_DOMINO gamme={} requiredAll=[{}, {}] missingFields={} reason=IDENTIFIANT_INCOMPLET",
                        code,
                        subscriptionCode,
                        gammeCode,
                        "CF_SE_V_NO_SERIE",
                        "AT_NO_SIM",
                        missingFields);
            }
            return identified;
        }

        // Gamme TV : exemptée d'identification
        if (isGamme(serviceInstance, Gamme.PL_TV)) {
            LOG.debug("Identification non requise serviceCode={} subscriptionCode={} instanceType=SERVICE_TV gamme={} reason=GAMME_TV_EXEMPTEE",
                    code,
                    subscriptionCode,
                    gammeCode);
            return true;
        }

        if (isGamme(serviceInstance, Gamme.PL_MOBILE)) {
            String noSimAttribute = attributeAsString(serviceInstance, "AT_NO_SIM");
            cfValueAsString(serviceInstance, "CF_SE_V_NO_SIM");
            String identifiant = identifiantService(serviceInstance);
            boolean identified = !StringUtils.isBlank(identifiant);

            if (identified) {
                String source = !StringUtils.isBlank(noSimAttribute)
                        ? "AT_NO_SIM"
                        : "CF_SE_V_NO_SIM";
                LOG.debug("Identification réussie serviceCode={} subscriptionCode={} instanceType=SERVICE_MOBILE gamme={} identifierSource={} identifierValue={}",
                        code,
                        subscriptionCode,
                        gammeCode,
                        source,
                        identifiant);
            } else {
                LOG.warn("Identification impossible serviceCode={} subscriptionCode={} instanceType=SERVICE_MOBILE gamme={} requiredAnyOf=[{}, {}] reason=AUCUN_NUMERO_SIM_RENSEIGNE",
                        code,
                        subscriptionCode,
                        gammeCode,
                        "AT_NO_SIM",
                        "CF_SE_V_NO_SIM");
            }
            return identified;
        }

        String mac = cfValueAsString(serviceInstance, "CF_SE_V_MAC");
        cfValueAsString(serviceInstance, "CF_SE_V_NO_SERIE");
        String identifiant = identifiantService(serviceInstance);
        boolean identified = !StringUtils.isBlank(identifiant);
        String instanceType = isService(serviceInstance) ? "SERVICE" : "NON_CLASSE";

        if (identified) {
            String source = !StringUtils.isBlank(mac)
                    ? "CF_SE_V_MAC"
                    : "CF_SE_V_NO_SERIE";
            LOG.debug("Identification réussie serviceCode={} subscriptionCode={} instanceType={} gamme={} identifierSource={} identifierValue={}",
                    code,
                    subscriptionCode,
                    instanceType,
                    gammeCode,
                    source,
                    identifiant);
        } else {
            LOG.warn("Identification impossible serviceCode={} subscriptionCode={} instanceType={} gamme={} requiredAnyOf=[{}, {}] reason=AUCUN_IDENTIFIANT_RENSEIGNE",
                    code,
                    subscriptionCode,
                    instanceType,
                    gammeCode,
                    "CF_SE_V_MAC",
                    "CF_SE_V_NO_SERIE");
        }
        return identified;
    }

    /**
     * @param si service ou un équipement
     * @return {@code true} si la service instance est un équipement, {@code false} sinon.
     */
    public static boolean isEquipment(ServiceInstance si) {
        return hasTag(si, Tag.EQUIPEMENT);
    }

    public static boolean hasTag(ServiceInstance si, Tag tag) {
        if (si != null && si.getProductVersion() != null && si.getProductVersion().getTags() != null) {
            // Tag codes are compared without case against the enum constant name.
            return si.getProductVersion().getTags().stream()
                    .anyMatch(t -> tag.name().equalsIgnoreCase(t.getCode()));
        }
        return false;
    }

    public static boolean isService(ServiceInstance serviceInstance) {
        return hasTag(serviceInstance, Tag.SERVICE);
    }

    /**
     * Vérifie si un équipement est un satellite
     *
     * @param serviceInstance l'instance de service à analyser
     * @return true si l'équipement est un satellite
     */
    public static boolean isSatellite(ServiceInstance serviceInstance) {
        // Inherits the BusinessException from typeEquipement when the product lacks
        // CF_PR_V_TYPE_EQUIPEMENT.
        return typeEquipement(serviceInstance).startsWith("SAT_");
    }

    /**
     * Recherche les services téléphoniques Filaire ou mobile d'un abonnement
     *
     * @param serviceInstances les instances de service de l'abonnement
     * @return les services téléphoniques triés par numéro de téléphone
     */
    public static List<ServiceInstance> servicesTelephone(List<ServiceInstance> serviceInstances) {
        // Sorting compares phone numbers as strings, so "09..." comes before "6...". The returned
        // list is unmodifiable.
        return serviceInstances.stream()
                .filter(Helper::isService)
                .filter(s -> !Helper.estServiceLieAUnService(s))
                .filter(s -> Helper.isGamme(s, Gamme.PL_TEL) || Helper.isGamme(s, Gamme.PL_MOBILE))
                .filter(s -> s.getCfValue("CF_SE_V_NUM_TEL") != null)
                .sorted(Comparator.comparing(s -> Helper.cfValueAsString(s, "CF_SE_V_NUM_TEL")))
                .toList();
    }

    /**
     * The attribute code is compared without case. The first matching attribute whose extracted
     * value is non-null wins, so an attribute with a null value is skipped in favour of a later
     * duplicate.
     */
    public static <T> T attributeValue(ServiceInstance service, String attributeCode, Function<AttributeInstance, T> extractor) {
        return service.getAttributeInstances().stream()
                .filter(ai -> ai.getAttribute() != null && attributeCode.equalsIgnoreCase(ai.getAttribute().getCode()))
                .map(extractor)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Recupere la valeur texte d'un attribut de l'instance de service.
     */
    public static String attributeAsString(ServiceInstance si, String attributeCode) {
        return attributeValue(si, attributeCode, AttributeValue::getStringValue);
    }

    public static boolean attributeAsBoolean(ServiceInstance si, String attributeCode) {
        String value = attributeValue(si, attributeCode, AttributeValue::getStringValue);
        if (value == null) {
            return false;
        }
        // Boolean.parseBoolean accepts only "true" in any case. "oui", "1" and blank all give
        // false.
        return Boolean.parseBoolean(value);
    }

    public static Date attributeAsDate(ServiceInstance si, String attributeCode) {
        return attributeValue(si, attributeCode, AttributeValue::getDateValue);
    }

    public static void modifierAttribut(ServiceInstance service, String attributeCode, Object value) {
        List<AttributeInstance> attributeInstances = service.getAttributeInstances();
        if (attributeInstances == null) {
            return;
        }
        // Only the first matching attribute is changed. Nothing happens when no attribute matches
        // or the list is null.
        Optional<AttributeInstance> attributeInstance =  attributeInstances.stream()
                .filter(ai -> ai.getAttribute() != null && attributeCode.equalsIgnoreCase(ai.getAttribute().getCode()))
                .findFirst();
        attributeInstance.ifPresent(instance -> setAttributeValue(instance, value));
    }

    private static AttributeTypeEnum attributeType(Object value) {
        if (value instanceof Boolean){
            return AttributeTypeEnum.BOOLEAN;
        } else if (value instanceof Date) {
           return AttributeTypeEnum.DATE;
        } else {
            return AttributeTypeEnum.TEXT;
        }
    }

    private static void setAttributeValue(AttributeInstance ai, Object value) {
        // The value is cast according to the attribute's declared type. A mismatched value, such
        // as a Boolean passed for a TEXT attribute, throws ClassCastException.
        switch (ai.getAttribute().getAttributeType()) {
            case BOOLEAN -> ai.setBooleanValue((Boolean) value);
            case DATE -> ai.setDateValue((Date) value);
            default -> ai.setStringValue((String) value);
        }
    }

    /**
     * Vérifie si au moins un service a été activé pour l'abonnement.
     *
     * @param subscription abonnement à vérifier
     * @return {@code true} si au moins un service a été activé
     */
    public static boolean aUnServiceAyantEteActive(Subscription subscription) {
        return subscription.getServiceInstances().stream().anyMatch(Helper::aEteActive);
    }

    /**
     * Vérifie si un service a été activé
     *
     * @param serviceInstance service à vérifier
     * @return {@code true} si le service a une date d'activation demandée
     */
    public static boolean aEteActive(ServiceInstance serviceInstance) {
        // Activation is judged from the requested activation date only, not from the service
        // status.
        return serviceInstance.getRequestedActivationDate() != null;
    }

    public static boolean motifAnnulation(SubscriptionTerminationReason reason) {
        return reason != null && "TR_ANNULATION".equals(reason.getCode());
    }

    public static boolean motifChangementEquipement(SubscriptionTerminationReason reason) {
        return reason != null && "TR_CHANGEMENT_EQUIPEMENT".equals(reason.getCode());
    }

    public static boolean motifChangementNoTel(SubscriptionTerminationReason reason) {
        return reason != null && "TR_CHANGEMENT_NO_TEL".equals(reason.getCode());
    }


    public static boolean motifResiliation(Subscription subscription, String terminationCode) {
        SubscriptionTerminationReason subscriptionTerminationReason = getPlannedTerminationReason(subscription);
        if (subscriptionTerminationReason == null) {
            return false;
        } else {
            // Exact, case-sensitive comparison of the reason code.
            return subscriptionTerminationReason.getCode().equals(terminationCode);
        }
    }

    /** Motif de résiliation si la souscription est résiliée ou si sa résiliation est déjà planifiée. */
    public static SubscriptionTerminationReason getPlannedTerminationReason(Subscription subscription) {
        // A reason recorded on an already terminated subscription takes precedence. A termination
        // date without a reason falls through to the renewal settings.
        if (subscription.getTerminationDate() != null
                && subscription.getSubscriptionTerminationReason() != null) {
            return subscription.getSubscriptionTerminationReason();
        }

        SubscriptionRenewal renewal = subscription.getSubscriptionRenewal();
        // The renewal reason is returned only when the end-of-term action is TERMINATE.
        if (renewal != null
                && SubscriptionRenewal.EndOfTermActionEnum.TERMINATE == renewal.getEndOfTermAction()) {
            return renewal.getTerminationReason();
        }

        return null;
    }

    /**
     * Récupère les services liés à un équipement de l'abonnement.
     *
     * @param equipment l'équipement dont on cherche les services liés
     * @return instance de service des services liés
     */
    public static List<ServiceInstance> trouverServicesLies(ServiceInstance equipment) {
        String identifiantEquipement = identifiantEquipement(equipment).identifiant();
        return equipment.getSubscription().getServiceInstances().stream()
                .filter(Helper::isService)
                .filter(s -> serviceLie(identifiantEquipement, s))
                .toList();
    }

    private static boolean serviceLie(String identifiantEquipement, ServiceInstance service) {
        // identifiantService never returns null, so equals is safe here. DOMINO services also
        // match on their AT_NO_SIM attribute, so a SIM equipment is linked to the DOMINO service
        // it sits in.
        return identifiantEquipement.equals(identifiantService(service))
                || (isGamme(service, Gamme.PL_DOMINO) && identifiantEquipement.equals(attributeAsString(service, "AT_NO_SIM")));
    }

    public static List<ServiceInstance> trouverEquipementsLies(ServiceInstance service) {
        if (isGamme(service, Gamme.PL_TV)
                || !Helper.isService(service)) {
            return List.of();
        }
        return service.getSubscription().getServiceInstances().stream()
                .filter(Helper::isEquipment)
                .filter(e -> {
                    // Any equipment of the subscription without an identifier makes this throw a
                    // BusinessException, which aborts the whole search. The blank check below only
                    // catches an identifier that is present but empty.
                    String identifiantEquipement = identifiantEquipement(e).identifiant();
                    if (StringUtils.isBlank(identifiantEquipement)) {
                        return false;
                    }
                    // For DOMINO the match is made against the service's own attributes AT_NO_SIM
                    // and AT_NO_SERIE, not against identifiantService, which reads CF values.
                    if (isGamme(service, Gamme.PL_DOMINO)) {
                        return identifiantEquipement.equals(attributeAsString(service, "AT_NO_SIM"))
                                || identifiantEquipement.equals(attributeAsString(service, "AT_NO_SERIE"));
                    }
                    return identifiantService(service).equals(identifiantEquipement);
                })
                .toList();
    }

    public static ServiceInstance trouverEquipement(List<ServiceInstance> serviceInstances, String identifiant) {
        return serviceInstances.stream()
                .filter(Helper::isEquipment)
                .filter(Helper::estIdentifie)
                .filter(s -> identifiant.equals(identifiantEquipement(s).identifiant()))
                .findFirst().orElse(null);
    }

    /**
     * Modifie une valeur de champ personnalisé pour une entité
     *
     * @param entity l'entité concernée
     * @param cfCode code du champ personnalisé à modifier
     * @param value la nouvelle valeur
     */
    public static void setCfValue(ICustomFieldEntity entity, String cfCode, Object value) {
        entity.setCfValue(cfCode, value);
    }

    /*
     * Récupère la valeur d'un champ personnalisé
     */
    public static Object getCfValue(ICustomFieldEntity entity, String cfCode) {
        return entity.getCfValue(cfCode);
    }

    /** Renvoie une copie de la valeur d'un champ personnalisé ; les entités sont réduites à leur identifiant. */
    public static Object snapshotCfValue(Object value) {
        // case null is needed because a switch on a null value would otherwise throw
        // NullPointerException.
        return switch (value) {
            case null -> null;
            case Date date -> new Date(date.getTime());
            // Collections become an unmodifiable list, and arrays become a mutable ArrayList. In
            // both cases elements are copied recursively.
            case Collection<?> collection ->
                    collection.stream().map(Helper::snapshotCfValue).toList();
            case Map<?, ?> map -> {
                // LinkedHashMap keeps the source map's iteration order in the copy.
                Map<Object, Object> copy = new LinkedHashMap<>();
                map.forEach((key, mapValue) -> copy.put(snapshotCfValue(key), snapshotCfValue(mapValue)));
                yield copy;
            }
            default -> {
                if (value.getClass().isArray()) {
                    int length = Array.getLength(value);
                    List<Object> copy = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        copy.add(snapshotCfValue(Array.get(value, i)));
                    }
                    yield copy;
                }
                // Entities are reduced to their id so the snapshot holds no reference to managed
                // objects. Other values are returned as the same instance.
                if (value instanceof BaseEntity baseEntity) {
                    yield baseEntity.getId();
                }
                yield value;
            }
        };
    }

    /**
     * Ajoute un nombre donné de jours ouvrés à une date en excluant les samedis, dimanches et les jours fériés locaux du
     * calendrier France spécifique (e.g., Alsace-Moselle).
     *
     * @param startDate La date de départ.
     * @param nbDays    Le nombre de jours ouvrés à ajouter.
     * @return La date résultante après l'ajout des jours ouvrés.
     */
    public static LocalDate addBusinessDaysAlsace(LocalDate startDate, int nbDays) {
        // Counting starts the day after startDate, so startDate itself never counts. nbDays of
        // zero or less returns startDate unchanged. For example, a Friday plus 1 gives the
        // following Monday, unless that Monday is a holiday.
        LocalDate date = startDate;
        int added = 0;
        while (added < nbDays) {
            date = date.plusDays(1);
            boolean weekend = switch (date.getDayOfWeek()) {
                case SATURDAY, SUNDAY -> true;
                default -> false;
            };
            // Holidays come from the FRANCE calendar, with the region argument given here.
            if (!weekend && !ALSACE_MOSELLE_HOLIDAYS.isHoliday(date, "br")) {
                added += 1;
            }
        }
        return date;
    }

    /**
     * Récupère l'instance de service de base d'une souscription.
     *
     * @param subscription La souscription contenant les instances de service.
     * @return L'instance de service avec le tag {@link Tag#SERVICE_DE_BASE} ou {@code null} si elle n'existe pas.
     */
    public static ServiceInstance serviceBase(Subscription subscription) {
        if (subscription == null) {
            return null;
        }
        // Returns null silently on a null subscription, while equipementBase lets
        // getServiceInstance log an error for the same case.
        return getServiceInstance(subscription, Tag.SERVICE_DE_BASE);
    }

    /**
     * Récupère l'instance de service d'un équipement de base d'une souscription.
     *
     * @param subscription La souscription contenant les instances de service.
     * @return L'instance de service avec le tag {@link Tag#EQUIPEMENT_DE_BASE} ou {@code null} si elle n'existe pas.
     */
    public static ServiceInstance equipementBase(Subscription subscription) {
        return getServiceInstance(subscription, Tag.EQUIPEMENT_DE_BASE);
    }

    @Nullable
    private static ServiceInstance getServiceInstance(Subscription subscription, Tag tag) {
        if (subscription == null) {
            LOG.error("___ Recherche d'une instance de service impossible : souscription absente, tag={}", tag);
            return null;
        }

        String noClient = subscription.getUserAccount() != null ? subscription.getUserAccount().getCode() : "inconnu";

        if (tag == null) {
            LOG.error("___ Recherche d'une instance de service impossible : tag absent, client={}, souscription={}", noClient, subscription.getCode());
            return null;
        }

        String subscriptionCode = subscription.getCode();
        List<ServiceInstance> serviceInstances = subscription.getServiceInstances();
        if (serviceInstances != null && !serviceInstances.isEmpty()) {
            // Null entries are skipped but counted, so a partly broken list still yields a result.
            long nullServiceInstanceCount = serviceInstances.stream().filter(Objects::isNull).count();
            if (nullServiceInstanceCount > 0) {
                LOG.warn("___ Instances de service nulles d\u00e9tect\u00e9es : client={}, souscription={}, tag={}, instancesNulles={}, nombreTotalInstances={}",
                        noClient, subscriptionCode, tag, nullServiceInstanceCount, serviceInstances.size());
            }

            List<ServiceInstance> matchingServiceInstances = serviceInstances.stream()
                    .filter(Objects::nonNull)
                    .filter(s -> hasTag(s, tag))
                    .toList();

            if (matchingServiceInstances.isEmpty()) {
                List<String> availableServiceCodes = serviceInstances.stream()
                        .filter(Objects::nonNull)
                        .map(BusinessEntity::getCode)
                        .toList();
                LOG.warn("___ Aucune instance de service trouv\u00e9e pour le tag : client={}, souscription={}, tag={}, codesServicesDisponibles={}",
                        noClient, subscriptionCode, tag, availableServiceCodes);
                return null;
            }

            // With several tagged instances, the first in list order is chosen, so the result
            // depends on how the list is ordered.
            ServiceInstance selectedServiceInstance = matchingServiceInstances.getFirst();
            if (matchingServiceInstances.size() > 1) {
                List<String> matchingServiceCodes = matchingServiceInstances.stream()
                        .map(BusinessEntity::getCode)
                        .toList();
                LOG.warn("___ Plusieurs instances correspondent au tag, la premi\u00e8re est s\u00e9lectionn\u00e9e : client={}, souscription={}, tag={}, servicesCorrespondants={}, serviceS\u00e9lectionn\u00e9={}",
                        noClient, subscriptionCode, tag, matchingServiceCodes, selectedServiceInstance.getCode());
            } else {
                LOG.debug("___ Instance de service trouv\u00e9e : client={}, souscription={}, tag={}, service={}",
                        noClient, subscriptionCode, tag, selectedServiceInstance.getCode());
            }

            return selectedServiceInstance;
        }

        LOG.warn("___ Aucune instance de service disponible : client={}, souscription={}", noClient, subscriptionCode);
        return null;
    }

    public static Date parseAcbisDate(String value) {
        String normalized = value.trim().replace(" ", "T");
        // Ten characters means the date-only form "yyyy-MM-dd", which maps to midnight in the
        // system zone. Anything else must match "yyyy-MM-dd HH:mm:ss", with the space replaced by
        // T so that ISO parsing accepts it.
        if (normalized.length() == 10) {
           return Date.from(LocalDate.parse(normalized)
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant());
        } else {
            // In a daylight-saving gap, atZone moves the time forward instead of failing.
            return Date.from(LocalDateTime.parse(normalized)
                    .atZone(ZoneId.systemDefault())
                    .toInstant());
        }
    }

    public static String upper(String s) {
        // Null and blank input are returned unchanged. Case mapping follows the default locale,
        // which affects letters such as i in Turkish.
        return StringUtils.isBlank(s) ? s : s.toUpperCase(Locale.getDefault());
    }

    public static boolean portabiliteDemandee(ServiceInstance service) {
        // When portability is requested, both AT_PORTA_RIO and AT_PORTA_NUM_TEL must be set, or a
        // BusinessException is thrown. When it is not requested, they are not checked.
        boolean porta = attributeAsBoolean(service, "AT_PORTA");
        if (porta) {
            if (StringUtils.isBlank(attributeAsString(service, "AT_PORTA_RIO"))) {
                throw new BusinessException(Messages.msg("acbis.service.porta.attribute.missing", service.getCode(), "AT_PORTA_RIO"));
            }
            if (StringUtils.isBlank(attributeAsString(service, "AT_PORTA_NUM_TEL"))) {
                throw new BusinessException(Messages.msg("acbis.service.porta.attribute.missing", service.getCode(), "AT_PORTA_NUM_TEL"));
            }
        }
        return porta;
    }

    public static boolean portabiliteTerminee(ServiceInstance service) {
        // Both the step and the state must match, compared with the enum constant names. A blank
        // CF throws through cfValueAsString.
        return EtapePorta.REALISATION.name().equals(cfValueAsString(service, "CF_SE_V_PORTA_ETAPE"))
                && EtatPorta.OK.name().equals(cfValueAsString(service, "CF_SE_V_PORTA_ETAT"));
    }

    public static boolean aEteEnvoyee(Subscription subscription) {
        // The date is read on the subscription, where the ACBIS job writes it.
        return cfValueAsDate(subscription, "CF_SU_V_DATE_ACBIS") != null;
    }

    public static Subscription findSubscriptionChangementOffre(Subscription subscription) {
        if (subscription == null) {
            LOG.warn("___ La souscription fournie est null");
            return null;
        }

        UserAccount userAccount = subscription.getUserAccount();
        if (userAccount == null) {
            LOG.warn("___ La souscription {} n'est pas rattachée à un UserAccount", subscription.getCode());
            return null;
        }

        List<Subscription> subscriptions = userAccount.getSubscriptions();
        if (subscriptions == null || subscriptions.isEmpty()) {
            LOG.debug("___ Aucune souscription antérieure pour le client {}", userAccount.getCode());
            return null;
        }

        long currentId = subscription.getId();

        // A lower id is treated as an earlier subscription. Among the earlier subscriptions ended
        // for an offer change or a move, the one with the highest id (the most recent) is
        // returned.
        return subscriptions.stream()
                .filter(Objects::nonNull)
                .filter(s -> s.getId() < currentId)
                .filter(s -> {
                    try {
                        return motifResiliation(s, "TR_CHANGEMENT_OFFRE") || motifResiliation(s, "TR_DEMENAGEMENT");
                    } catch (Exception ex) {
                        LOG.warn("___ Erreur lors du test de motif pour la souscription {} : {}",
                                s == null ? "null" : s.getCode(), ex.getMessage());
                        return false;
                    }
                })
                .max(Comparator.comparingLong(BaseEntity::getId))
                .orElse(null);
    }

    /**
     * Liste les souscriptions antérieures du même client déjà envoyées à ACBIS.
     */
    public static List<Subscription> findSubscriptionsEnvoyee(Subscription subscription) {
        return subscription.getUserAccount()
                .getSubscriptions()
                .stream()
                .filter(sub -> sub.getId() < subscription.getId())
                .filter(Helper::aEteEnvoyee)
                .toList();
    }

    public static boolean estOuSeraResiliee(Subscription subscription) {
        // Either already resiliated, or given an end date and a renewal whose end-of-term action
        // is TERMINATE.
        if (SubscriptionStatusEnum.RESILIATED.equals(subscription.getStatus())) {
            return true;
        } else if (subscription.getSubscribedTillDate() == null || subscription.getSubscriptionRenewal() == null) {
            return false;
        } else {
            SubscriptionRenewal.EndOfTermActionEnum endOfTerm = subscription.getSubscriptionRenewal().getEndOfTermAction();
            return SubscriptionRenewal.EndOfTermActionEnum.TERMINATE.equals(endOfTerm);
        }
    }


    public static AcbisAdresseBloc deserialiserAdresse(String adresse) {
        try {
            // Any failure, including null input, is wrapped in a BusinessException.
            return OBJECT_MAPPER.readValue(adresse, AcbisAdresseBloc.class);
        } catch (Exception e) {
            throw new BusinessException("Impossible de deserialiser l'ancienne adresse ACBIS", e);
        }
    }

    public static String toJson(AcbisOutDto payload) throws BusinessException {
        try {
            return OBJECT_MAPPER.writeValueAsString(payload);
        } catch (JsonProcessingException e) {
            throw new BusinessException(Messages.msg("acbis.payload.serialization.failed", e.getMessage()));
        }
    }

    public static String toPrettyJson(Object payload) throws BusinessException {
        try {
            return OBJECT_MAPPER
                    .writerWithDefaultPrettyPrinter()
                    .writeValueAsString(payload);
        } catch (JsonProcessingException e) {
            throw new BusinessException(Messages.msg("acbis.payload.serialization.failed", e.getMessage()));
        }
    }


    /**
     * <p>Joins a list of enum constant names using {@code ", "} as a separator.</p>
     *
     * <p>This utility method collects all enum values defined in the given enum class,
     * extracts their names using {@link Enum#name()}, and combines them into a single
     * string separated by commas and spaces.</p>
     *
     * @param <E> the type of the enum
     * @param enumClass the enum class whose constants will be listed
     * @return a comma-separated string of all enum constant names
     */
    public static <E extends Enum<E>> String enumValues(Class<E> enumClass) {
        // For example, an enum with A and B gives "A, B".
        return Arrays.stream(enumClass.getEnumConstants())
                .map(Enum::name)
                .collect(Collectors.joining(", "));
    }

    /**
     * Vérifie si une instance de service possède un attribut spécifique.
     *
     * <p>Cette méthode parcourt la liste des {@link org.cyberix.model.billing.AttributeInstance}
     * associées à l'instance de service et retourne {@code true} si l'un des attributs possède
     * le code spécifié.</p>
     *
     * @param serviceInstance l'instance de service à analyser
     * @param attributName le code de l'attribut recherché
     * @return {@code true} si l'attribut est présent, {@code false} sinon
     */
    public static boolean hasAttribut(ServiceInstance serviceInstance, String attributName) {
        // Unlike attributeValue, the code comparison here is case-sensitive.
        return serviceInstance.getAttributeInstances().stream()
                .anyMatch(ai -> attributName.equals(ai.getAttribute().getCode()));
    }

    public static boolean coupleurDemande(UserAccount userAccount) {
        // Case-insensitive. A missing CF or a null user account gives false.
        return "FTTH-ORANGE".equalsIgnoreCase(cfValueAsString(userAccount, "CF_UA_V_TECHNOLOGIE"));
    }

    /**
     * The value together with the attribute code it was read from, used in logs to show the
     * source.
     */
    public record Identifiant(String identifiant, String attributeCode) {
    }

    private Helper() {
        // Throwing also blocks instantiation through reflection.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
