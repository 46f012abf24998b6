// Stand-in of the host platform: name of an account in the API (title code, first and last name).
package org.cyberix.api.dto.account;

public class NameDto {

    private String title;
    private String firstName;
    private String lastName;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
}
