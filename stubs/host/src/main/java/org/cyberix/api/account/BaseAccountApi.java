// Stand-in of the host platform: copies the members of an account DTO onto an account (customer, customer account, billing account, user account).
package org.cyberix.api.account;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.api.dto.account.AccountDto;
import org.cyberix.api.dto.account.RegistrationNumberDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.api.exception.EntityDoesNotExistsException;
import org.cyberix.model.AccountEntity;
import org.cyberix.model.EntityTypeEnum;
import org.cyberix.model.RegistrationNumber;
import org.cyberix.model.billing.Country;
import org.cyberix.model.billing.IsoIcd;
import org.cyberix.model.shared.Title;

public abstract class BaseAccountApi {

    @PersistenceContext
    protected EntityManager entityManager;

    /** Members left null in the DTO keep their value; codes name existing titles, countries and ISO ICDs. */
    protected void apply(AccountDto dto, AccountEntity account, boolean withLegalEntityType) throws CyberixApiException {
        if (dto.getDescription() != null) account.setDescription(dto.getDescription());
        if (dto.getBusinessName() != null) account.setBusinessName(dto.getBusinessName());
        if (dto.getVatNo() != null) account.setVatNo(dto.getVatNo());
        if (dto.getEntityType() != null) account.setIsCompany(dto.getEntityType() == EntityTypeEnum.ORGANIZATION);
        if (withLegalEntityType && dto.getLegalEntityType() != null && dto.getLegalEntityType().getCode() != null) {
            account.setLegalEntityType(byCode(Title.class, "code", dto.getLegalEntityType().getCode()));
        }
        if (dto.getName() != null) {
            account.getName().setFirstName(dto.getName().getFirstName());
            account.getName().setLastName(dto.getName().getLastName());
            account.getName().setTitle(dto.getName().getTitle() == null ? null : byCode(Title.class, "code", dto.getName().getTitle()));
        }
        if (dto.getAddress() != null) {
            account.getAddress().setAddress1(dto.getAddress().getAddress1());
            account.getAddress().setAddress2(dto.getAddress().getAddress2());
            account.getAddress().setZipCode(dto.getAddress().getZipCode());
            account.getAddress().setCity(dto.getAddress().getCity());
            account.getAddress().setCountry(dto.getAddress().getCountry() == null ? null : byCode(Country.class, "countryCode", dto.getAddress().getCountry()));
        }
        if (dto.getContactInformation() != null) {
            account.getContactInformation().setEmail(dto.getContactInformation().getEmail());
            account.getContactInformation().setPhone(dto.getContactInformation().getPhone());
            account.getContactInformation().setMobile(dto.getContactInformation().getMobile());
        }
        if (dto.getRegistrationNumbers() != null) {
            List<RegistrationNumber> numbers = new ArrayList<>();
            for (RegistrationNumberDto number : dto.getRegistrationNumbers()) {
                RegistrationNumber registrationNumber = new RegistrationNumber();
                registrationNumber.setRegistrationNo(number.getRegistrationNo());
                registrationNumber.setIsoIcd(number.getIsoIcdCode() == null ? null : byCode(IsoIcd.class, "code", number.getIsoIcdCode()));
                numbers.add(registrationNumber);
            }
            account.getRegistrationNumbers().clear();
            account.getRegistrationNumbers().addAll(numbers);
        }
    }

    /** The entity whose attribute equals the code; EntityDoesNotExistsException when there is none. */
    protected <T> T byCode(Class<T> entityClass, String attribute, String code) throws EntityDoesNotExistsException {
        String name = entityManager.getMetamodel().entity(entityClass).getName();
        return entityManager.createQuery("SELECT e FROM " + name + " e WHERE e." + attribute + " = :code", entityClass)
                .setParameter("code", code).setMaxResults(1).getResultStream().findFirst()
                .orElseThrow(() -> new EntityDoesNotExistsException(entityClass, code));
    }

    protected static String requireCode(AccountDto dto) throws CyberixApiException {
        if (dto == null || dto.getCode() == null || dto.getCode().isBlank()) {
            throw new CyberixApiException("The following parameters are required or contain invalid values: code");
        }
        return dto.getCode();
    }
}
