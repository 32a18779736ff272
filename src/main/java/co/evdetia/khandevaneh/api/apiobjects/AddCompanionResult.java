/*
 * Response carrying the numeric id that was assigned to a newly added companion.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class AddCompanionResult extends Result {

    public int id;
}
