/*
 * Companion of an attendee, built from a name, national ID and relation; the constructor does not
 * set id, so it stays 0 until assigned elsewhere.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class Companion extends Result {

    public int id;
    public String name;
    public String nationalID;
    public String relation;

    public Companion(String name, String nationalID, String relation) {
        this.name = name;
        this.nationalID = nationalID;
        this.relation = relation;
    }
}
