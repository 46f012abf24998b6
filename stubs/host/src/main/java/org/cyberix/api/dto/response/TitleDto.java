// Stand-in of the host platform: title or legal entity type in the API, by its code.
package org.cyberix.api.dto.response;

public class TitleDto {

    private String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
