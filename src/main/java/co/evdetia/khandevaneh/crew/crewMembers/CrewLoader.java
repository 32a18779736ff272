/*
 * Starts loading the crew of the named group; CrewApiLoader delivers the results later through a
 * callback.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

interface CrewLoader {

    void loadCrew(String groupName);
}
