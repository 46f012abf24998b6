/*
 * Sets the AT_TYPE_OFFRE attribute to "<n>P", where n is the number of distinct product lines
 * (Gamme) among services, leaving out PL_MOBILE and PL_DOMINO, with a minimum of 1. For quotes and
 * orders, the public recalculer overloads feed one generic method with accessor functions. That
 * method can leave out a product being removed, and it writes the value onto the first product
 * tagged SERVICE_DE_BASE. For subscriptions, calculerTypeOffre counts the lines among
 * non-terminated service instances in a stream and writes the value onto the base service found by
 * Helper. A missing base product or attribute is only logged, never thrown.
 */
package com.dornedor.ext.service.overload;

import com.dornedor.ext.service.acbis.Helper;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.catalog.Tag;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.cpq.AttributeValue;
import org.cyberix.model.cpq.ProductVersion;
import org.cyberix.model.cpq.commercial.OrderOffer;
import org.cyberix.model.cpq.commercial.OrderProduct;
import org.cyberix.model.cpq.offer.QuoteOffer;
import org.cyberix.model.quote.QuoteProduct;
import org.slf4j.Logger;

/**
 * Calcule l'attribut service de base AT_TYPE_OFFRE selon le nombre de gammes différentes retenues.
 */
@Stateless
public class TypeOffreCalculator {

    private static final String AT_TYPE_OFFRE = "AT_TYPE_OFFRE";

    @Inject
    private Logger log;

    public void recalculer(QuoteOffer offer) {
        recalculer(offer, null);
    }

    /**
     * A null offer is ignored. The context string serves only in log messages.
     */
    public void recalculer(QuoteOffer offer, QuoteProduct produitSupprime) {
        if (offer == null) {
            return;
        }
        recalculer(offer.getQuoteProduct(), produitSupprime, QuoteProduct::getProductVersion, QuoteProduct::getQuoteAttributes,
                "devis " + offer.getId());
    }

    public void recalculer(OrderOffer offer) {
        recalculer(offer, null);
    }

    public void recalculer(OrderOffer offer, OrderProduct produitSupprime) {
        if (offer == null) {
            return;
        }
        // Orders pass their product list without duplicates, so a repeated product is not counted
        // twice.
        recalculer(offer.getProductswithoutDuplication(), produitSupprime, OrderProduct::getProductVersion,
                OrderProduct::getOrderAttributes, "commande " + offer.getId());
    }

    /**
     * The two accessor functions let one body serve both QuoteProduct and OrderProduct and their
     * attribute types.
     */
    private <P extends BaseEntity, A extends AttributeValue<A>> void recalculer(Collection<P> products, P produitSupprime,
            Function<P, ProductVersion> versionOf, Function<P, List<A>> attributesOf, String contexte) {
        if (products == null) {
            return;
        }
        // The removed product is left out before both the base-product search and the count, so it
        // can neither be the base product nor add a line.
        List<P> produitsRetenus = products.stream()
                .filter(Objects::nonNull)
                .filter(product -> !sameEntity(product, produitSupprime))
                .toList();

        // The base product is the first SERVICE_DE_BASE-tagged product in the collection's
        // iteration order.
        P produitDeBase = produitsRetenus.stream()
                .filter(product -> hasTag(versionOf.apply(product), Tag.SERVICE_DE_BASE))
                .findFirst()
                .orElse(null);
        if (produitDeBase == null) {
            log.debug("Calcul de {} ignoré pour {} : produit de base absent", AT_TYPE_OFFRE, contexte);
            return;
        }

        // Only versions tagged SERVICE count, so the base product adds a line only if it also has
        // that tag. For example, two services of one line, one of another and one PL_MOBILE
        // service give 2.
        long nombreGammes = produitsRetenus.stream()
                .map(versionOf)
                .filter(version -> hasTag(version, Tag.SERVICE))
                .map(this::gamme)
                .filter(Objects::nonNull)
                .filter(gamme -> gamme != Gamme.PL_MOBILE)
                .filter(gamme -> gamme != Gamme.PL_DOMINO)
                .distinct()
                .count();
        // With no qualifying line the count is 0, and max turns it into "1P".
        String typeOffre = Math.max(1L, nombreGammes) + "P";

        // The attribute is matched on its code, ignoring case, and only the first match is
        // changed. The new value is set on the attribute object itself, and nothing here saves it.
        attributesOf.apply(produitDeBase).stream()
                .filter(Objects::nonNull)
                .filter(attribute -> attribute.getAttribute() != null)
                .filter(attribute -> AT_TYPE_OFFRE.equalsIgnoreCase(attribute.getAttribute().getCode()))
                .findFirst()
                .ifPresentOrElse(attribute -> {
                    String ancienneValeur = attribute.getStringValue();
                    attribute.setStringValue(typeOffre);
                    log.info("{} recalculé pour {} : {} -> {}", AT_TYPE_OFFRE, contexte, ancienneValeur, typeOffre);
                }, () -> log.warn("Calcul de {} impossible pour {} : attribut absent", AT_TYPE_OFFRE, contexte));
    }

    /**
     * A tag matches when its code equals the enum constant's name, ignoring case. A null version
     * or tag list means no match.
     */
    private boolean hasTag(ProductVersion version, Tag tag) {
        return version != null
                && version.getTags() != null
                && version.getTags().stream().anyMatch(value -> tag.name().equalsIgnoreCase(value.getCode()));
    }

    /**
     * Gamme.valueOf is case-sensitive, so the product-line code must equal a constant name
     * exactly. An unknown code yields null, and the caller's filter drops it.
     */
    private Gamme gamme(ProductVersion version) {
        if (version == null || version.getProduct() == null || version.getProduct().getProductLine() == null) {
            return null;
        }
        try {
            return Gamme.valueOf(version.getProduct().getProductLine().getCode());
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    /**
     * Two products count as the same when they are the same object or both have equal non-null
     * ids. Two distinct objects with null ids never match.
     */
    private boolean sameEntity(BaseEntity first, BaseEntity second) {
        if (first == second) {
            return true;
        }
        return first != null
                && second != null
                && first.getId() != null
                && first.getId().equals(second.getId());
    }

    /**
     * serviceInstance triggers the calculation and must not be null. Its subscription may be null,
     * in which case the logs show "-" and "Client inconnu". Nothing is computed unless the
     * triggering service itself carries AT_TYPE_OFFRE.
     */
    public void calculerTypeOffre(ServiceInstance serviceInstance, Stream<ServiceInstance> serviceInstances) {
        Subscription subscription = serviceInstance.getSubscription();
        String subscriptionCode = subscription != null ? subscription.getCode() : "-";
        String noClient = (subscription != null && subscription.getUserAccount() != null) ? subscription.getUserAccount().getCode() : "Client inconnu";
        String serviceCode = serviceInstance.getCode();

        if (!Helper.hasAttribut(serviceInstance, AT_TYPE_OFFRE)) {
            log.debug("___ Calcul du type d'offre ignoré, " +
                            "client {}, " +
                            "souscription {}, " +
                            "service {}, " +
                            "raison attribut {} absent", noClient,
                    subscriptionCode, serviceCode, AT_TYPE_OFFRE);
            return;
        }

        ServiceInstance serviceBase = Helper.serviceBase(subscription);
        if (serviceBase == null) {
            log.warn("___ Calcul du type d'offre impossible, " +
                            "client {}, " +
                            "souscription {}, " +
                            "service {}, " +
                            "raison aucun service de base trouvé", noClient,
                    subscriptionCode, serviceCode);
            return;
        }

        // This consumes the stream, so the caller cannot reuse it.
        List<Gamme> gammesRetenues = getGammesHorsMobileEtDominoNonTerminees(serviceInstances);

        String ancienTypeOffre = Helper.attributeAsString(serviceBase, AT_TYPE_OFFRE);
        // No retained line gives "1P". Three distinct lines give "3P".
        String typeOffre = Math.max(1, gammesRetenues.size()) + "P";
        Helper.modifierAttribut(serviceBase, AT_TYPE_OFFRE, typeOffre);

        log.info("___ Type d'offre calculé, " +
                        "client {}, " +
                        "souscription {}, " +
                        "service déclencheur {}, " +
                        "service de base {}, " +
                        "gammes retenues {}, " +
                        "ancien type {}, " +
                        "nouveau type {}", noClient, subscriptionCode, serviceCode, serviceBase.getCode(), gammesRetenues, ancienTypeOffre,
                typeOffre);
    }

    @Nonnull
    private List<Gamme> getGammesHorsMobileEtDominoNonTerminees(Stream<ServiceInstance> serviceInstances) {
        return serviceInstances
                .filter(Helper::isService)
                .filter(s -> !Helper.isGamme(s, Gamme.PL_MOBILE) && !Helper.isGamme(s, Gamme.PL_DOMINO))
                .filter(si -> !InstanceStatusEnum.TERMINATED.equals(si.getStatus()))
                .map(Helper::gamme)
                .filter(Objects::nonNull)
                .distinct()
                .toList();
    }
}
