/*
 * Holds the names and national ID in public fields, set once by the constructor with no checks.
 */
package co.evdetia.khandevaneh.api.apiobjects;

/**
 * The "data" part of a registration request.
 */
public class RegisterData {
    public String firstName;
    public String lastName;
    public String nationalID;

    public RegisterData(String firstName, String lastName, String nationalID) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nationalID = nationalID;
    }
}
