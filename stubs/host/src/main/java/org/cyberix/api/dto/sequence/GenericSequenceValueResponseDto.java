// Stand-in of the host platform: next value of a sequence.
package org.cyberix.api.dto.sequence;

public class GenericSequenceValueResponseDto {

    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
