/*
 * Result subtype listing crew members as Person entries.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class Crew extends Result {

    public List<Person> members;
}
