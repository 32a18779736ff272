/*
 * Bundles lists of Media, Text and Person objects with the fields inherited from Result.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Text;

import java.util.List;

public class JudgmentItems extends Result {
    public List<Media> medias;
    public List<Text> texts;
    public List<Person> persons;
}
