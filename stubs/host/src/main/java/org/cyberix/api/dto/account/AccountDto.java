// Stand-in of the host platform: common part of the account DTOs of the API; members left null are not changed by an update.
package org.cyberix.api.dto.account;

import java.util.Set;

import org.cyberix.api.dto.response.TitleDto;
import org.cyberix.model.EntityTypeEnum;

public class AccountDto {

    private String code;
    private String description;
    private NameDto name;
    private String businessName;
    private AddressDto address;
    private ContactInformationDto contactInformation;
    private EntityTypeEnum entityType;
    private TitleDto legalEntityType;
    private String vatNo;
    private Set<RegistrationNumberDto> registrationNumbers;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public NameDto getName() { return name; }
    public void setName(NameDto name) { this.name = name; }
    public String getBusinessName() { return businessName; }
    public void setBusinessName(String businessName) { this.businessName = businessName; }
    public AddressDto getAddress() { return address; }
    public void setAddress(AddressDto address) { this.address = address; }
    public ContactInformationDto getContactInformation() { return contactInformation; }
    public void setContactInformation(ContactInformationDto contactInformation) { this.contactInformation = contactInformation; }
    public EntityTypeEnum getEntityType() { return entityType; }
    public void setEntityType(EntityTypeEnum entityType) { this.entityType = entityType; }
    public TitleDto getLegalEntityType() { return legalEntityType; }
    public void setLegalEntityType(TitleDto legalEntityType) { this.legalEntityType = legalEntityType; }
    public String getVatNo() { return vatNo; }
    public void setVatNo(String vatNo) { this.vatNo = vatNo; }
    public Set<RegistrationNumberDto> getRegistrationNumbers() { return registrationNumbers; }
    public void setRegistrationNumbers(Set<RegistrationNumberDto> registrationNumbers) { this.registrationNumbers = registrationNumbers; }
}
