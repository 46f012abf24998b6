// Stand-in of the host platform: custom field value in the API.
package org.cyberix.api.dto;

public class CustomFieldDto {

    private String code;
    private Long longValue;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Long getLongValue() { return longValue; }
    public void setLongValue(Long longValue) { this.longValue = longValue; }
}
