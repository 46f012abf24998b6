// Stand-in of the host platform: registration number in the API (ISO ICD code and number).
package org.cyberix.api.dto.account;

public class RegistrationNumberDto {

    private String registrationNo;
    private String isoIcdCode;

    public String getRegistrationNo() { return registrationNo; }
    public void setRegistrationNo(String registrationNo) { this.registrationNo = registrationNo; }
    public String getIsoIcdCode() { return isoIcdCode; }
    public void setIsoIcdCode(String isoIcdCode) { this.isoIcdCode = isoIcdCode; }
}
