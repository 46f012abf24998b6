// Stand-in of the host platform: common part of the customer, customer account, billing account and user account.
package org.cyberix.model;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Embedded;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import org.cyberix.model.shared.Address;
import org.cyberix.model.shared.ContactInformation;
import org.cyberix.model.shared.Name;
import org.cyberix.model.shared.Title;
import org.hibernate.type.NumericBooleanConverter;

@MappedSuperclass
public abstract class AccountEntity extends BusinessCFEntity {

    @Embedded
    private Address address;

    @Embedded
    private Name name;

    @Embedded
    private ContactInformation contactInformation;

    @Column(name = "business_name")
    private String businessName;

    /** Stored as an integer flag (0/1), as the project's SQL reads it. */
    @Convert(converter = NumericBooleanConverter.class)
    @Column(name = "company")
    private Boolean isCompany;

    @Column(name = "vat_no")
    private String vatNo;

    @ManyToOne
    @JoinColumn(name = "legal_entity_type_id")
    private Title legalEntityType;

    @ElementCollection
    private List<RegistrationNumber> registrationNumbers = new ArrayList<>();

    public Address getAddress() { return address == null ? (address = new Address()) : address; }
    public void setAddress(Address address) { this.address = address; }
    public Name getName() { return name == null ? (name = new Name()) : name; }
    public void setName(Name name) { this.name = name; }
    public ContactInformation getContactInformation() { return contactInformation == null ? (contactInformation = new ContactInformation()) : contactInformation; }
    public void setContactInformation(ContactInformation contactInformation) { this.contactInformation = contactInformation; }
    public String getBusinessName() { return businessName; }
    public void setBusinessName(String businessName) { this.businessName = businessName; }
    public Boolean getIsCompany() { return isCompany; }
    public void setIsCompany(Boolean isCompany) { this.isCompany = isCompany; }
    public EntityTypeEnum getEntityType() { return Boolean.TRUE.equals(isCompany) ? EntityTypeEnum.ORGANIZATION : EntityTypeEnum.INDIVIDUAL; }
    public String getVatNo() { return vatNo; }
    public void setVatNo(String vatNo) { this.vatNo = vatNo; }
    public Title getLegalEntityType() { return legalEntityType; }
    public void setLegalEntityType(Title legalEntityType) { this.legalEntityType = legalEntityType; }
    public List<RegistrationNumber> getRegistrationNumbers() { return registrationNumbers; }
    public void setRegistrationNumbers(List<RegistrationNumber> registrationNumbers) { this.registrationNumbers = registrationNumbers; }
}
