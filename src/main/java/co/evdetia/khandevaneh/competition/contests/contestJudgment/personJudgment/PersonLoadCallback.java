/*
 * Receives the person that a RandomPersonLoader fetched, on top of LoadCallback.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface PersonLoadCallback extends LoadCallback {
    void onPersonLoaded(Person person);
}
