/*
 * Crew groups, each a key value and display name, plus a member list; both lists start empty.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class CrewGroupsResponse extends Result {

    public List<CrewGroup> groups = new ArrayList<>();
    public List<Person> members = new ArrayList<>();

    public class CrewGroup{
        public String keyValue;
        public String name;
    }
}
