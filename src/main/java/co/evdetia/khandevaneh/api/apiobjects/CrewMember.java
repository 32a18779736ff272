/*
 * Holds one crew member's display data (name, image URL, position and biography), set by the
 * constructor; id stays 0 unless assigned directly.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class CrewMember extends Result{

    public int id;
    public String name;
    public String imageUrl;
    public String position;
    public String biography;

    public CrewMember (String name, String imageUrl, String position, String biography){
        this.name = name;
        this.imageUrl = imageUrl;
        this.position = position;
        this.biography = biography;
    }

}
