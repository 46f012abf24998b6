/*
 * Builds payment-side customer and billing account DTOs from persisted account entities, and
 * writes payment updates back onto account DTOs. Each exposed field is resolved by a small helper
 * that prefers a non-null value from the optional update and otherwise falls back to the stored
 * entity. The same helpers serve both the outbound DTO constructors and apply, so both directions
 * see the same merged view. Name, address and contact information are merged sub-field by
 * sub-field, so an update carrying only a city keeps the stored street and zip code. The mapper
 * keeps no state between calls.
 */
package com.dornedor.ext.api.mapper.payment;

import com.dornedor.ext.api.dto.payment.PaymentAccountUpdateDto;
import com.dornedor.ext.api.dto.payment.PaymentAddressDto;
import com.dornedor.ext.api.dto.payment.PaymentBillingAccountDto;
import com.dornedor.ext.api.dto.payment.PaymentContactInformationDto;
import com.dornedor.ext.api.dto.payment.PaymentCustomerAccountDto;
import com.dornedor.ext.api.dto.payment.PaymentLegalEntityTypeDto;
import com.dornedor.ext.api.dto.payment.PaymentNameDto;
import com.dornedor.ext.api.dto.payment.PaymentRegistrationNumberDto;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.cyberix.api.dto.account.AccountDto;
import org.cyberix.api.dto.account.AddressDto;
import org.cyberix.api.dto.account.ContactInformationDto;
import org.cyberix.api.dto.account.NameDto;
import org.cyberix.api.dto.account.RegistrationNumberDto;
import org.cyberix.api.dto.response.TitleDto;
import org.cyberix.model.AccountEntity;
import org.cyberix.model.EntityTypeEnum;
import org.cyberix.model.RegistrationNumber;
import org.cyberix.model.billing.BankCoordinates;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.shared.Address;
import org.cyberix.model.shared.ContactInformation;
import org.cyberix.model.shared.Name;

@ApplicationScoped
// Payment projection mapper.
// Maps Opencell accounts to payment DTOs, taking values from an optional
// PaymentAccountUpdateDto over the persisted ones, and copies such updates
// onto Opencell account DTOs. A null update uses the persisted account data.
public class PaymentAccountMapper {

    /**
     * Flattens the billing cycle to its code and the bank coordinates to IBAN and BIC, then
     * delegates with a null update, so the result reflects stored data only. billingAccount must
     * be non-null, while a null bankCoordinates simply gives null IBAN and BIC.
     */
    public PaymentCustomerAccountDto toCustomerAccount(CustomerAccount customerAccount, BillingAccount billingAccount,
                                                       long debitDay, BankCoordinates bankCoordinates,
                                                       String paymentMethod) {
        String iban = bankCoordinates == null ? null : bankCoordinates.getIban();
        String bic = bankCoordinates == null ? null : bankCoordinates.getBic();
        String billingCycle = billingAccount.getBillingCycle() == null ? null : billingAccount.getBillingCycle().getCode();
        return toCustomerAccount(customerAccount, billingCycle, debitDay, iban, bic, paymentMethod, null);
    }

    /**
     * Code, billing cycle, debit day, IBAN, BIC and payment method pass through unchanged, while
     * every identity and coordinate field is resolved from updateDto over customerAccount. Several
     * arguments are adjacent Strings, so the constructor call compiles even if two of them are
     * swapped; keep the order aligned with the record's components.
     */
    public PaymentCustomerAccountDto toCustomerAccount(CustomerAccount customerAccount, String billingCycle,
                                                       long debitDay, String iban, String bic,
                                                       String paymentMethod, PaymentAccountUpdateDto updateDto) {
        return new PaymentCustomerAccountDto(
                customerAccount.getCode(), billingCycle, debitDay,
                entityType(customerAccount, updateDto), name(customerAccount, updateDto),
                legalEntityType(customerAccount, updateDto), businessName(customerAccount, updateDto),
                vatNo(customerAccount, updateDto), registrationNumbers(customerAccount.getRegistrationNumbers(), updateDto),
                address(customerAccount, updateDto), contactInformation(customerAccount, updateDto),
                iban, bic, paymentMethod);
    }

    /**
     * Passing a null update makes every resolver fall back to the account's stored values.
     */
    public PaymentBillingAccountDto toBillingAccount(BillingAccount billingAccount) {
        return toBillingAccount(billingAccount, null);
    }

    public PaymentBillingAccountDto toBillingAccount(BillingAccount billingAccount, PaymentAccountUpdateDto updateDto) {
        return new PaymentBillingAccountDto(
                billingAccount.getCode(), entityType(billingAccount, updateDto), name(billingAccount, updateDto),
                legalEntityType(billingAccount, updateDto), businessName(billingAccount, updateDto), vatNo(billingAccount, updateDto),
                registrationNumbers(billingAccount.getRegistrationNumbers(), updateDto),
                address(billingAccount, updateDto), contactInformation(billingAccount, updateDto));
    }

    /**
     * Entity type and registration numbers are set on every call, even with a null update, so
     * these two always overwrite what targetDto held. The other fields are written only for the
     * sections the update actually carries. Registration numbers fall back to
     * persistedRegistrationNumbers rather than to sourceAccount, so the caller decides which
     * stored list is used.
     */
    public void apply(AccountDto targetDto, AccountEntity sourceAccount, List<RegistrationNumber> persistedRegistrationNumbers, PaymentAccountUpdateDto updateDto) {
        targetDto.setEntityType(entityType(sourceAccount, updateDto));
        targetDto.setRegistrationNumbers(registrationNumberDtos(persistedRegistrationNumbers, updateDto));
        // With no update there is nothing more to merge; the remaining fields of targetDto keep
        // the values the caller set.
        if (updateDto == null) {
            return;
        }
        applyIdentity(targetDto, sourceAccount, updateDto);
        applyCoordinates(targetDto, sourceAccount, updateDto);
    }

    /**
     * Joins first and last name with a space, turns null parts into empty strings and trims: first
     * "Ana" with a null last name gives "Ana", and both null gives an empty string. It uses the
     * merged name, so an updated first name appears in the result.
     */
    public String accountOwner(CustomerAccount customerAccount, PaymentAccountUpdateDto updateDto) {
        PaymentNameDto name = name(customerAccount, updateDto);
        return (value(name.firstName()) + " " + value(name.lastName())).trim();
    }

    /**
     * A section is written only when present in the update. For the name, the merged value is
     * written, so an update with only a new first name still sends the stored title and last name
     * instead of nulls.
     */
    private void applyIdentity(AccountDto targetDto, AccountEntity sourceAccount, PaymentAccountUpdateDto updateDto) {
        if (updateDto.name() != null) {
            targetDto.setName(nameDto(name(sourceAccount, updateDto)));
        }
        // The legal entity type is copied as a whole code, with no fallback to the stored value at
        // sub-field level.
        if (updateDto.legalEntityType() != null) {
            targetDto.setLegalEntityType(titleDto(updateDto.legalEntityType()));
        }
        if (updateDto.businessName() != null) {
            targetDto.setBusinessName(updateDto.businessName());
        }
        if (updateDto.vatNo() != null) {
            targetDto.setVatNo(updateDto.vatNo());
        }
    }

    /**
     * Address and contact information follow the same rule as the name: the section must be
     * present in the update, and the value written fills its null sub-fields from the stored
     * account.
     */
    private void applyCoordinates(AccountDto targetDto, AccountEntity sourceAccount, PaymentAccountUpdateDto updateDto) {
        if (updateDto.address() != null) {
            targetDto.setAddress(addressDto(address(sourceAccount, updateDto)));
        }
        if (updateDto.contactInformation() != null) {
            targetDto.setContactInformation(contactInformationDto(contactInformation(sourceAccount, updateDto)));
        }
    }

    /**
     * The update wins only when it exists and its value is non-null; business name and VAT number
     * use the same fallback.
     */
    private EntityTypeEnum entityType(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        return updateDto == null || updateDto.entityType() == null ? account.getEntityType() : updateDto.entityType();
    }

    /**
     * Merges title, first and last name field by field. With a stored name of (title code T,
     * "Ana", "Lee") and an update whose only non-null part is the first name "Eva", the result is
     * (T, "Eva", "Lee"). A null stored name or update just leaves that side's parts null, and the
     * returned object is never null.
     */
    private PaymentNameDto name(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        Name name = account.getName();
        PaymentNameDto changed = updateDto == null ? null : updateDto.name();
        return new PaymentNameDto(
                changed(changed == null ? null : changed.title(), title(name)),
                changed(changed == null ? null : changed.firstName(), name == null ? null : name.getFirstName()),
                changed(changed == null ? null : changed.lastName(), name == null ? null : name.getLastName()));
    }

    /**
     * The stored legal entity type is reduced to its code; the update's value, when present,
     * replaces it entirely.
     */
    private PaymentLegalEntityTypeDto legalEntityType(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        if (updateDto != null && updateDto.legalEntityType() != null) {
            return updateDto.legalEntityType();
        }
        return account.getLegalEntityType() == null ? null : new PaymentLegalEntityTypeDto(account.getLegalEntityType().getCode());
    }

    private String businessName(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        return updateDto == null || updateDto.businessName() == null ? account.getBusinessName() : updateDto.businessName();
    }

    private String vatNo(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        return updateDto == null || updateDto.vatNo() == null ? account.getVatNo() : updateDto.vatNo();
    }

    /**
     * An update's list replaces the stored list wholesale with no merging, so an empty list in the
     * update clears the numbers while a null list keeps the stored ones. A null stored list gives
     * an empty result.
     */
    private List<PaymentRegistrationNumberDto> registrationNumbers(List<RegistrationNumber> persisted, PaymentAccountUpdateDto updateDto) {
        if (updateDto == null || updateDto.registrationNumbers() == null) {
            return registrations(persisted).stream().map(this::registrationNumber).toList();
        }
        return updateDto.registrationNumbers();
    }

    private PaymentRegistrationNumberDto registrationNumber(RegistrationNumber registrationNumber) {
        // A registration number without an ISO ICD keeps its number and gets a null code.
        String isoIcdCode = registrationNumber.getIsoIcd() == null ? null : registrationNumber.getIsoIcd().getCode();
        return new PaymentRegistrationNumberDto(isoIcdCode, registrationNumber.getRegistrationNo());
    }

    /**
     * Same sub-field merge as the name; the stored country is reduced to its country code, so the
     * country travels as a code string in both directions.
     */
    private PaymentAddressDto address(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        Address address = account.getAddress();
        PaymentAddressDto changed = updateDto == null ? null : updateDto.address();
        return new PaymentAddressDto(
                changed(changed == null ? null : changed.address1(), address1(address)),
                changed(changed == null ? null : changed.address2(), address == null ? null : address.getAddress2()),
                changed(changed == null ? null : changed.zipCode(), address == null ? null : address.getZipCode()),
                changed(changed == null ? null : changed.city(), address == null ? null : address.getCity()),
                changed(changed == null ? null : changed.country(), country(address)));
    }

    private PaymentContactInformationDto contactInformation(AccountEntity account, PaymentAccountUpdateDto updateDto) {
        ContactInformation contactInformation = account.getContactInformation();
        PaymentContactInformationDto changed = updateDto == null ? null : updateDto.contactInformation();
        return new PaymentContactInformationDto(
                changed(changed == null ? null : changed.email(), contactInformation == null ? null : contactInformation.getEmail()),
                changed(changed == null ? null : changed.phone(), contactInformation == null ? null : contactInformation.getPhone()),
                changed(changed == null ? null : changed.mobile(), contactInformation == null ? null : contactInformation.getMobile()));
    }

    /**
     * LinkedHashSet keeps the resolved list's order; entries that RegistrationNumberDto's equals
     * considers equal collapse into one.
     */
    private Set<RegistrationNumberDto> registrationNumberDtos(List<RegistrationNumber> persisted, PaymentAccountUpdateDto updateDto) {
        List<PaymentRegistrationNumberDto> values = registrationNumbers(persisted, updateDto);
        Set<RegistrationNumberDto> result = new LinkedHashSet<>();
        values.forEach(value -> result.add(registrationNumberDto(value)));
        return result;
    }

    private RegistrationNumberDto registrationNumberDto(PaymentRegistrationNumberDto paymentDto) {
        RegistrationNumberDto registrationDto = new RegistrationNumberDto();
        registrationDto.setIsoIcdCode(paymentDto.isoIcdCode());
        registrationDto.setRegistrationNo(paymentDto.registrationNo());
        return registrationDto;
    }

    private NameDto nameDto(PaymentNameDto paymentDto) {
        NameDto nameDto = new NameDto();
        nameDto.setTitle(paymentDto.title());
        nameDto.setFirstName(paymentDto.firstName());
        nameDto.setLastName(paymentDto.lastName());
        return nameDto;
    }

    /**
     * Only the code is carried; any other TitleDto field stays at its default.
     */
    private TitleDto titleDto(PaymentLegalEntityTypeDto paymentDto) {
        TitleDto titleDto = new TitleDto();
        titleDto.setCode(paymentDto.code());
        return titleDto;
    }

    private AddressDto addressDto(PaymentAddressDto paymentDto) {
        AddressDto addressDto = new AddressDto();
        addressDto.setAddress1(paymentDto.address1());
        addressDto.setAddress2(paymentDto.address2());
        addressDto.setZipCode(paymentDto.zipCode());
        addressDto.setCity(paymentDto.city());
        addressDto.setCountry(paymentDto.country());
        return addressDto;
    }

    private ContactInformationDto contactInformationDto(PaymentContactInformationDto paymentDto) {
        ContactInformationDto contactDto = new ContactInformationDto();
        contactDto.setEmail(paymentDto.email());
        contactDto.setPhone(paymentDto.phone());
        contactDto.setMobile(paymentDto.mobile());
        return contactDto;
    }

    /**
     * Treats a missing stored list as empty so the stream in registrationNumbers never sees null.
     */
    private List<RegistrationNumber> registrations(List<RegistrationNumber> registrationNumbers) {
        return registrationNumbers == null ? List.of() : registrationNumbers;
    }

    private String address1(Address address) {
        return address == null ? null : address.getAddress1();
    }

    private String country(Address address) {
        return address == null || address.getCountry() == null ? null : address.getCountry().getCountryCode();
    }

    private String title(Name name) {
        return name == null || name.getTitle() == null ? null : name.getTitle().getCode();
    }

    /**
     * Only null means unchanged, so an empty string in the update does replace the stored value.
     */
    private String changed(String changed, String current) {
        return changed == null ? current : changed;
    }

    /**
     * Used by accountOwner so a missing name part adds nothing to the joined string.
     */
    private String value(String value) {
        return value == null ? "" : value;
    }
}
