/*
 * Starts loading crew group data; results reach the presenter by callback.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

interface CrewGroupsLoader {
    void load();
}
