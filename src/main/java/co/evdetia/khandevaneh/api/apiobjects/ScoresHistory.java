/*
 * A Result with a list of score entries, starting empty rather than null.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class ScoresHistory extends Result {


    public List<ScoreHistoryItem> scores;

public ScoresHistory(){
    this.scores=new ArrayList<>();
}
}
