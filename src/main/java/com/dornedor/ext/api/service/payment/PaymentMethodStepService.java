/*
 * Reads and updates a customer's payment step: the customer account, its billing account and its
 * preferred payment method, either SEPA direct debit or check. Every entry point first resolves
 * both accounts by the same code and checks that the billing account links to that customer
 * account. The direct-debit update checks the request, the debit day, the IBAN and the BIC before
 * any remote call. It then updates the customer account, the billing account and the payment
 * method in that order. Checked API failures are rethrown as IllegalStateException, while
 * validation and lookup failures surface as JAX-RS 400 or 404 exceptions.
 */
package com.dornedor.ext.api.service.payment;

import com.dornedor.ext.api.dto.payment.BillingCycleOptionDto;
import com.dornedor.ext.api.dto.payment.CheckPaymentMethodStepUpdateRequest;
import com.dornedor.ext.api.dto.payment.PaymentAccountUpdateDto;
import com.dornedor.ext.api.dto.payment.PaymentBillingAccountDto;
import com.dornedor.ext.api.dto.payment.PaymentCustomerAccountDto;
import com.dornedor.ext.api.dto.payment.PaymentMethodStepResponse;
import com.dornedor.ext.api.dto.payment.PaymentMethodStepUpdateRequest;
import com.dornedor.ext.api.mapper.payment.PaymentAccountMapper;
import com.dornedor.ext.api.properties.ProviderExternalClientPropertiesResolver;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.NotFoundException;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.account.BillingAccountApi;
import org.cyberix.api.account.CustomerAccountApi;
import org.cyberix.api.dto.CustomFieldDto;
import org.cyberix.api.dto.CustomFieldsDto;
import org.cyberix.api.dto.account.BankCoordinatesDto;
import org.cyberix.api.dto.account.BillingAccountDto;
import org.cyberix.api.dto.account.CustomerAccountDto;
import org.cyberix.api.dto.payment.PaymentMethodDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.api.payment.PaymentGatewayRumSequenceApi;
import org.cyberix.api.payment.PaymentMethodApi;
import org.cyberix.model.billing.BankCoordinates;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.payments.CheckPaymentMethod;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.payments.DDPaymentMethod;
import org.cyberix.model.payments.PaymentMethod;
import org.cyberix.model.payments.PaymentMethodEnum;
import org.cyberix.service.billing.impl.BillingAccountService;
import org.cyberix.service.billing.impl.BillingCycleService;
import org.cyberix.service.payments.impl.CustomerAccountService;

@Stateless
public class PaymentMethodStepService {
    /**
     * Both patterns are matched only after whitespace removal and uppercasing; the BIC pattern
     * accepts 8 characters, or 8 plus a 3-character branch code.
     */
    private static final Pattern IBAN_PATTERN = Pattern.compile("[A-Z0-9]{15,34}");
    private static final Pattern BIC_PATTERN = Pattern.compile("[A-Z0-9]{8}([A-Z0-9]{3})?");

    @Inject CustomerAccountService customerAccountService;
    @Inject BillingAccountService billingAccountService;
    @Inject BillingCycleService billingCycleService;
    @Inject ProviderExternalClientPropertiesResolver providerPropertiesResolver;
    @Inject CustomerAccountApi customerAccountApi;
    @Inject BillingAccountApi billingAccountApi;
    @Inject PaymentMethodApi paymentMethodApi;
    @Inject PaymentGatewayRumSequenceApi paymentGatewayRumSequenceApi;
    @Inject PaymentAccountMapper accountMapper;

    /**
     * Builds the response from the loaded state: the current billing cycles, the allowed debit
     * days and the accounts as stored.
     */
    public PaymentMethodStepResponse getPaymentMethod(String accountCode) {
        var accounts = resolveAccounts(accountCode);
        return toResponse(accounts.customerAccount(), accounts.billingAccount());
    }

    /**
     * All validation runs before applyUpdate, so a bad debit day, IBAN or BIC is rejected without
     * touching either account. The debit-day list is fetched once and reused for both validation
     * and the response.
     */
    public PaymentMethodStepResponse updatePaymentMethod(String accountCode, PaymentMethodStepUpdateRequest request) {
        validateRequest(request);
        var accounts = resolveAccounts(accountCode);
        var debitDays = debitDays();
        validateDebitDay(request.debitDay(), debitDays);
        var iban = normalizeAndValidateIban(request.iban());
        var bic = normalizeAndValidateBic(request.bic());

        return applyUpdate(accounts, request, iban, bic, debitDays);
    }

    private void validateRequest(PaymentMethodStepUpdateRequest request) {
        if (request == null) {
            throw new BadRequestException("Le contenu de l'étape moyen de paiement est obligatoire.");
        }
    }

    /**
     * Membership uses Long.equals, so the value must equal one of the parsed provider days; with
     * allowed days [5, 10], a request for 15 is rejected and the list appears in the message.
     */
    private void validateDebitDay(Long debitDay, List<Long> debitDays) {
        if (!debitDays.contains(debitDay)) {
            throw new BadRequestException("Le jour de prélèvement doit appartenir à la liste " + debitDays + ".");
        }
    }

    /**
     * The three updates run in a fixed order, and the response is then built from the request
     * values rather than by reloading the accounts. Checked API or business exceptions become an
     * unchecked IllegalStateException, which under default EJB rules marks this stateless bean's
     * container transaction for rollback.
     */
    private PaymentMethodStepResponse applyUpdate(Accounts accounts, PaymentMethodStepUpdateRequest request,
            String iban, String bic, List<Long> debitDays) {
        try {
            updateCustomerAccount(accounts.customerAccount(), request);
            updateBillingAccount(accounts.billingAccount(), request);
            updatePaymentMethod(accounts.customerAccount(), request.customerAccount(), iban, bic);
            return responseAfterUpdate(accounts, request, iban, bic, debitDays);
        } catch (CyberixApiException | BusinessException exception) {
            throw new IllegalStateException("La mise à jour OpenCell de l'étape moyen de paiement a échoué.", exception);
        }
    }

    /**
     * The check flow has no IBAN, BIC or debit-day checks and does not update the customer account
     * itself; the billing cycle is trimmed without a null check, so callers must supply it.
     */
    public void updateCheckPaymentMethod(String accountCode, CheckPaymentMethodStepUpdateRequest request) {
        if (request == null) {
            throw new BadRequestException("Le contenu de l'étape paiement par chèque est obligatoire.");
        }
        var accounts = resolveAccounts(accountCode);
        try {
            updateBillingAccount(accounts.billingAccount(), request.billingCycle(), request.billingAccount());
            selectCheckPaymentMethod(accounts.customerAccount());
        } catch (CyberixApiException | BusinessException exception) {
            throw new IllegalStateException("La mise à jour OpenCell du paiement par chèque a échoué.", exception);
        }
    }

    /**
     * Sends a fresh DTO keyed by the account code; the mapper fills it from the existing entity
     * and the request, and its custom fields hold only the debit day.
     */
    private void updateCustomerAccount(CustomerAccount customerAccount, PaymentMethodStepUpdateRequest request)
            throws CyberixApiException, BusinessException {
        var dto = new CustomerAccountDto();
        dto.setCode(customerAccount.getCode());
        this.accountMapper.apply(dto, customerAccount, customerAccount.getRegistrationNumbers(), request.customerAccount());
        dto.setCustomFields(this.debitDayCustomFields(request.debitDay()));
        this.customerAccountApi.update(dto);
    }

    /**
     * Writes the debit day under the same custom-field code that customerAccountDto reads back, so
     * the two codes must stay in sync.
     */
    private CustomFieldsDto debitDayCustomFields(Long value) {
        var debitDay = new CustomFieldDto();
        debitDay.setCode("CF_CA_V_JOUR_PRELEVEMENT");
        debitDay.setLongValue(value);

        var customFields = new CustomFieldsDto();
        customFields.getCustomField().add(debitDay);
        return customFields;
    }

    private void updateBillingAccount(BillingAccount billingAccount, PaymentMethodStepUpdateRequest request)
            throws CyberixApiException, BusinessException {
        this.updateBillingAccount(billingAccount, request.billingCycle(), request.billingAccount());
    }

    /**
     * Shared by the direct-debit and check flows; the billing cycle code is trimmed before
     * sending, for example " MONTHLY " becomes "MONTHLY".
     */
    private void updateBillingAccount(BillingAccount billingAccount, String billingCycle,
            PaymentAccountUpdateDto source) throws CyberixApiException, BusinessException {
        var dto = new BillingAccountDto();
        dto.setCode(billingAccount.getCode());
        dto.setBillingCycle(billingCycle.trim());
        this.accountMapper.apply(dto, billingAccount, billingAccount.getRegistrationNumbers(), source);
        this.billingAccountApi.update(dto);
    }

    /**
     * Reuses an existing check method if one is found, otherwise creates one, and always sends it
     * as preferred. Preferred flags on the loaded payment methods are cleared first, so only the
     * check is flagged.
     */
    private void selectCheckPaymentMethod(CustomerAccount customerAccount) throws BusinessException {
        var check = this.checkPaymentMethod(customerAccount);
        this.paymentMethods(customerAccount).forEach(paymentMethod -> paymentMethod.setPreferred(false));
        var dto = check == null ? new PaymentMethodDto(PaymentMethodEnum.CHECK) : new PaymentMethodDto(check);
        dto.setPaymentMethodType(PaymentMethodEnum.CHECK);
        dto.setCustomerAccountCode(customerAccount.getCode());
        dto.setAlias("Chèque");
        dto.setPreferred(true);
        if (check == null) {
            this.paymentMethodApi.create(dto);
        } else {
            this.paymentMethodApi.update(dto);
        }
    }

    /**
     * Follows the check flow's pattern for direct debit: find the existing method, clear preferred
     * flags, then build the DTO with a mandate reference and bank coordinates. It creates or
     * updates depending on whether a direct debit existed.
     */
    private void updatePaymentMethod(CustomerAccount customerAccount, PaymentAccountUpdateDto source, String iban,
            String bic) throws BusinessException, CyberixApiException {
        var directDebit = this.directDebit(customerAccount);
        this.paymentMethods(customerAccount).forEach(paymentMethod -> paymentMethod.setPreferred(false));
        var dto = this.directDebitDto(customerAccount, directDebit);
        dto.setMandateIdentification(this.mandateIdentification(directDebit));
        dto.setBankCoordinates(this.bankCoordinatesDto(customerAccount, directDebit, source, iban, bic));
        this.saveDirectDebit(dto, directDebit == null);
    }

    /**
     * Copying from an existing method keeps its other fields; in both cases the type is forced to
     * DIRECTDEBIT and the method is marked preferred.
     */
    private PaymentMethodDto directDebitDto(CustomerAccount customerAccount, DDPaymentMethod directDebit) {
        var dto = directDebit == null ? new PaymentMethodDto(PaymentMethodEnum.DIRECTDEBIT) : new PaymentMethodDto(directDebit);
        dto.setPaymentMethodType(PaymentMethodEnum.DIRECTDEBIT);
        dto.setCustomerAccountCode(customerAccount.getCode());
        dto.setPreferred(true);
        return dto;
    }

    /**
     * Starts from the existing coordinates when there are any, so fields not set here are kept;
     * IBAN, BIC and account owner are always overwritten.
     */
    private BankCoordinatesDto bankCoordinatesDto(CustomerAccount customerAccount, DDPaymentMethod directDebit,
            PaymentAccountUpdateDto source, String iban, String bic) {
        BankCoordinatesDto dto = directDebit == null ? new BankCoordinatesDto() : new BankCoordinatesDto(directDebit.getBankCoordinates());
        dto.setIban(iban);
        dto.setBic(bic);
        dto.setAccountOwner(this.accountMapper.accountOwner(customerAccount, source));
        return dto;
    }

    /**
     * The alias is set only on creation; an update keeps whatever alias was copied from the
     * existing method.
     */
    private void saveDirectDebit(PaymentMethodDto dto, boolean create) throws BusinessException {
        if (create) {
            dto.setAlias("Prélèvement SEPA");
            this.paymentMethodApi.create(dto);
        } else {
            this.paymentMethodApi.update(dto);
        }
    }

    /**
     * An existing non-blank mandate reference is kept, so changing the IBAN does not issue a new
     * one; only a missing or blank reference draws the next number from the VIALIS_RUM sequence.
     */
    private String mandateIdentification(DDPaymentMethod directDebit) throws CyberixApiException {
        String mandate = directDebit == null ? null : directDebit.getMandateIdentification();
        if (mandate != null && !mandate.isBlank()) {
            return mandate;
        }
        return this.paymentGatewayRumSequenceApi.getNextNumber("VIALIS_RUM").getValue();
    }

    private PaymentMethodStepResponse toResponse(CustomerAccount customerAccount, BillingAccount billingAccount) {
        var customerDto = this.customerAccountDto(customerAccount, billingAccount);
        var billingDto = accountMapper.toBillingAccount(billingAccount);
        return new PaymentMethodStepResponse(this.billingCycles(), this.debitDays(), customerDto, billingDto);
    }

    /**
     * The debit day falls back to 0 when the custom field is missing or not numeric, and the bank
     * coordinates are null when the customer has no direct-debit method.
     */
    private PaymentCustomerAccountDto customerAccountDto(
            CustomerAccount customerAccount,
            BillingAccount billingAccount) {
        var directDebit = this.directDebit(customerAccount);
        BankCoordinates bank = directDebit == null ? null : directDebit.getBankCoordinates();
        long debitDay = this.longValue(customerAccount.getCfValue("CF_CA_V_JOUR_PRELEVEMENT"), 0L);
        return accountMapper.toCustomerAccount(customerAccount, billingAccount, debitDay, bank, selectedPaymentMethod(customerAccount));
    }

    /**
     * Uses the request's values instead of re-reading the accounts, so the response mirrors what
     * was sent, and the selected method is always reported as DIRECTDEBIT.
     */
    private PaymentMethodStepResponse responseAfterUpdate(Accounts accounts, PaymentMethodStepUpdateRequest request,
            String iban, String bic, List<Long> debitDays) {
        var customerDto = this.accountMapper.toCustomerAccount(accounts.customerAccount(),
                request.billingCycle().trim(), request.debitDay().longValue(), iban, bic,
                PaymentMethodEnum.DIRECTDEBIT.name(), request.customerAccount()
        );
        var billingDto = this.accountMapper.toBillingAccount(accounts.billingAccount(), request.billingAccount());
        return new PaymentMethodStepResponse(this.billingCycles(), debitDays, customerDto, billingDto);
    }

    /**
     * Both accounts are looked up with the same code. A billing account with no customer account,
     * or one linked to another customer account by id, is rejected with 400 rather than 404.
     */
    private Accounts resolveAccounts(String accountCode) {
        var customerAccount = this.customerAccountService.findByCode(accountCode);
        if (customerAccount == null) {
            throw new NotFoundException("CustomerAccount " + accountCode + " introuvable.");
        }
        var billingAccount = this.billingAccountService.findByCode(accountCode);
        if (billingAccount == null) {
            throw new NotFoundException("BillingAccount " + accountCode + " introuvable.");
        }
        if (billingAccount.getCustomerAccount() != null
                && Objects.equals(customerAccount.getId(), billingAccount.getCustomerAccount().getId())) {
            return new Accounts(customerAccount, billingAccount);
        }
        throw new BadRequestException("Le BillingAccount n'appartient pas au CustomerAccount indiqué.");
    }

    private List<BillingCycleOptionDto> billingCycles() {
        return this.billingCycleService.list().stream()
                .map(cycle -> new BillingCycleOptionDto(cycle.getCode(), this.value(cycle.getDescription())))
                .toList();
    }

    /**
     * Provider values may be numbers or strings; unparseable entries are dropped and duplicates
     * removed in first-seen order, so ["5", 10, "x", 5] gives [5, 10]. An empty result means the
     * provider field is not set up, which is reported as a server-side error rather than a bad
     * request.
     */
    private List<Long> debitDays() {
        List<Long> days = this.providerPropertiesResolver
                .resolveProviderFieldValues("CF_P_V_JOURS_PRELEVEMENT_POSSIBLE")
                .stream()
                .map(this::asLong)
                .filter(Objects::nonNull)
                .distinct()
                .toList();
        if (days.isEmpty()) {
            throw new IllegalStateException("Le custom field Provider CF_P_V_JOURS_PRELEVEMENT_POSSIBLE n'est pas configuré.");
        }
        return days;
    }

    /**
     * Numbers are truncated to long, so 5.9 gives 5; anything else is parsed from its toString
     * without trimming, so "12" gives 12 while " 12" or "abc" gives null.
     */
    private Long asLong(Object value) {
        if (value instanceof Number number) {
            return number.longValue();
        }
        try {
            return value == null ? null : Long.valueOf(value.toString());
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    private long longValue(Object value, long defaultValue) {
        Long parsed = this.asLong(value);
        return parsed == null ? defaultValue : parsed.longValue();
    }

    /**
     * The preferred method wins if it is a direct debit; otherwise the first direct debit in the
     * customer's list is used, or null when there is none.
     */
    private DDPaymentMethod directDebit(CustomerAccount customerAccount) {
        var preferred = customerAccount.getPreferredPaymentMethod();
        if (preferred instanceof DDPaymentMethod directDebit) {
            return directDebit;
        }
        return this.paymentMethods(customerAccount).stream()
                .filter(DDPaymentMethod.class::isInstance)
                .map(DDPaymentMethod.class::cast)
                .findFirst()
                .orElse(null);
    }

    /**
     * Uses the same lookup order as directDebit, for check methods.
     */
    private CheckPaymentMethod checkPaymentMethod(CustomerAccount customerAccount) {
        var preferred = customerAccount.getPreferredPaymentMethod();
        if (preferred instanceof CheckPaymentMethod check) {
            return check;
        }
        return this.paymentMethods(customerAccount).stream()
                .filter(CheckPaymentMethod.class::isInstance)
                .map(CheckPaymentMethod.class::cast)
                .findFirst()
                .orElse(null);
    }

    /**
     * Only the preferred method counts here; a customer whose preferred method is neither direct
     * debit nor check, or who has none, gets null.
     */
    private String selectedPaymentMethod(CustomerAccount customerAccount) {
        var preferred = customerAccount.getPreferredPaymentMethod();
        if (preferred instanceof DDPaymentMethod) {
            return PaymentMethodEnum.DIRECTDEBIT.name();
        }
        if (preferred instanceof CheckPaymentMethod) {
            return PaymentMethodEnum.CHECK.name();
        }
        return null;
    }

    /**
     * A null list becomes an empty one, so the forEach and stream calls need no null checks.
     */
    private List<PaymentMethod> paymentMethods(CustomerAccount customerAccount) {
        return customerAccount.getPaymentMethods() == null ? List.of() : customerAccount.getPaymentMethods();
    }

    /**
     * Null becomes an empty string and fails with 400. Whitespace is removed and letters
     * uppercased first, so "ab12 cd34" becomes "AB12CD34", which is still rejected for having only
     * 8 characters.
     */
    private String normalizeAndValidateIban(String rawIban) {
        String iban = rawIban == null ? "" : rawIban.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
        if (!IBAN_PATTERN.matcher(iban).matches()) {
            throw new BadRequestException("L'IBAN doit contenir entre 15 et 34 caractères alphanumériques.");
        }
        return iban;
    }

    /**
     * Uses the same normalization as the IBAN; afterwards a 10-character value is rejected,
     * because only 8 or 11 characters match.
     */
    private String normalizeAndValidateBic(String rawBic) {
        String bic = rawBic == null ? "" : rawBic.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
        if (!BIC_PATTERN.matcher(bic).matches()) {
            throw new BadRequestException("Le BIC doit contenir 8 ou 11 caractères alphanumériques.");
        }
        return bic;
    }

    /**
     * Billing cycles without a description get an empty label.
     */
    private String value(String value) {
        return value == null ? "" : value;
    }

    /**
     * Pairs the two accounts once resolveAccounts has confirmed that they belong together.
     */
    private record Accounts(CustomerAccount customerAccount, BillingAccount billingAccount) {
    }
}
