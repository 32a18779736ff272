/*
 * Screen side of a person judgment: shows a fetched or cached person and reports the judgment id
 * and whether it is random.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface PersonJudgmentView extends ResultView {
    void showPerson(Person person);

    void showCachedPerson();

    boolean isRandomJudgment();

    int getJudgmentId();
}
