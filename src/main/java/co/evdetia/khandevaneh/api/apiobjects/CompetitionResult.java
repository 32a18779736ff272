/*
 * Holds per-section guess outcomes and poll results, both starting as empty lists so callers can
 * add entries without null checks.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.ArrayList;
import java.util.List;

public class CompetitionResult {

    public List<GuessResult> guessResultList = new ArrayList<>();
    public List<PollResult> pollList = new ArrayList<>();
}
