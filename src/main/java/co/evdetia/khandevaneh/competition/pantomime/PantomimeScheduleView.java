/*
 * Schedule-screen operations the presenter calls: the schedule with seconds from the start, a
 * starting-soon notice, sync success, server messages and errors given by string resource id.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface PantomimeScheduleView extends ResultView {


    void showSchedule(CompetitionSchedule schedule, int elapsedSeconds);

    void showStartingSoon();

    void showTimeSynced();

    void showServerError();

    void showMessage(String message);

    void showError(int resId);
}
