// Stand-in of the host platform: registration number of an account (kept in a collection table).
package org.cyberix.model;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import org.cyberix.model.billing.IsoIcd;

@Embeddable
public class RegistrationNumber {

    @Column(name = "registration_no")
    private String registrationNo;

    @ManyToOne
    @JoinColumn(name = "iso_icd_id")
    private IsoIcd isoIcd;

    public String getRegistrationNo() { return registrationNo; }
    public void setRegistrationNo(String registrationNo) { this.registrationNo = registrationNo; }
    public IsoIcd getIsoIcd() { return isoIcd; }
    public void setIsoIcd(IsoIcd isoIcd) { this.isoIcd = isoIcd; }
}
