/*
 * Builds one PriseCommandeCsvRow for a user account: it parses the account's custom-field JSON,
 * chooses a subscription, looks up an ongoing appointment call and passes these to the access,
 * address, order and customer mappers in that order, all writing into the same row. A single
 * timestamp from a Europe/Paris clock is formatted once and shared by the order mapper. A null
 * account or operator fails immediately with NullPointerException.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.service.acbis.AcbisAppelService;
import com.dornedor.ext.service.catalog.CategorieAppel;
import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
class PriseCmdFactory {

    private static final Logger log = LoggerFactory.getLogger(PriseCmdFactory.class);

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm");

    /**
     * Package-visible and non-final so the clock can be replaced; the format gives eight date
     * digits, a space and hours:minutes without seconds.
     */
    Clock clock = Clock.system(ZoneId.of("Europe/Paris"));

    @Inject
    AcbisAppelService appelService;

    @Inject
    PriseCmdOrderMapper orderMapper;

    @Inject
    PriseCmdAccessMapper accessMapper;

    @Inject
    PriseCmdAddressMapper addressMapper;

    @Inject
    PriseCmdCustomerMapper customerMapper;

    PriseCommandeCsvRow createPriseCmd(UserAccount account, String operateur) {
        Objects.requireNonNull(account, "The userAccount is required");
        Objects.requireNonNull(operateur, "The operator is required");
        // A blank JSON string is turned into null before parsing.
        var fields = CustomFieldUtils.parseValues(TextUtils.blankToNull(account.getCfValuesAsJson()));
        var sub = findOneSubscriptionOrFirstWithStatus(account, SubscriptionStatusEnum.PENDING);
        // The same formatted time is later used for both the order date and the install date.
        String now = LocalDateTime.now(clock).format(DATE_FORMAT);
        var row = createRow(account, fields, sub, now, operateur);
        if (sub != null) {
            log.info("___ Prise de commande : souscription selectionnee, operateur={}, client={}, souscription={}, statut={}",
                    operateur, account.getCode(), sub.getCode(), sub.getStatus());
        }
        return row;
    }

    private PriseCommandeCsvRow createRow(UserAccount account, CustomFieldValues fields, Subscription subscription, String now, String operateur) {
        var row = new PriseCommandeCsvRow();
        // The appointment may be null when the account has no code or no ongoing RDV call.
        accessMapper.fill(row, fields, findRdv(account, operateur));
        addressMapper.fill(row, account.getAddress(), fields);
        orderMapper.fill(row, fields, subscription, now);
        customerMapper.fill(row, account);
        return row;
    }

    /**
     * Finds the ongoing appointment call registered for the account code.
     *
     * @param account user account whose code identifies the client
     */
    private AcbisAppelBloc findRdv(UserAccount account, String operateur) {
        String code = TextUtils.blankToNull(account.getCode());
        // A blank account code skips the lookup entirely.
        if (code == null) {
            return null;
        }
        AcbisAppelBloc appointment = appelService.findAppelEnCoursByClientAndCategorie(code, CategorieAppel.RDV.name());
        if (appointment != null) {
            log.info("___ Prise de commande : rendez-vous selectionné, operateur={}, client={}, appel={}, idCreneauRDV={}", operateur, code, appointment.getIdAppel(),
                    appointment.getIdCreneauRDV());
        }
        return appointment;
    }

    private Subscription findOneSubscriptionOrFirstWithStatus(UserAccount account, SubscriptionStatusEnum requestedStatus) {
        var subscriptions = account.getSubscriptions();
        if (subscriptions == null || subscriptions.isEmpty()) {
            return null;
        }
        // A lone subscription is returned whatever its status; with two or more, the first
        // non-null PENDING one is chosen, and two non-PENDING subscriptions give null.
        if (subscriptions.size() == 1) {
            return subscriptions.getFirst();
        }
        return subscriptions.stream().filter(Objects::nonNull)
                .filter(item -> requestedStatus.equals(item.getStatus()))
                .findFirst()
                .orElse(null);
    }
}
