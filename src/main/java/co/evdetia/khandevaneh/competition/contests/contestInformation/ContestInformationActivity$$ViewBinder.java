/*
 * Fills each view field of a ContestInformationActivity from its layout id and wires two click
 * handlers, so the activity can use those fields once bind has run. bind looks up each id with the
 * finder's findRequiredView, converts the result with castView to the field's declared type and
 * stores it on the target. The string passed with each call names the field or method, and the
 * finder uses it in its error message when a view is missing. Two views, the participate button
 * and the participation status row, also get a DebouncingOnClickListener that forwards to the
 * activity's handler. unbind sets every field back to null.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class ContestInformationActivity$$ViewBinder<T extends ContestInformationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups one after another; the first id the finder cannot find in source stops
     * binding with an error, so every id below must exist in the activity's layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two calls: findRequiredView gets the plain View, then castView converts
        // it to the field's type, here the loading indicator.
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
        view = finder.findRequiredView(source, R.id.contestInfo_background_iv, "field 'background'");
        target.background = finder.castView(view, R.id.contestInfo_background_iv, "field 'background'");
        view = finder.findRequiredView(source, R.id.contestInfo_userImage_iv, "field 'userImage'");
        target.userImage = finder.castView(view, R.id.contestInfo_userImage_iv, "field 'userImage'");
        view = finder.findRequiredView(source, R.id.contestInfo_deadline_tv, "field 'deadline'");
        target.deadline = finder.castView(view, R.id.contestInfo_deadline_tv, "field 'deadline'");
        view = finder.findRequiredView(source, R.id.contestInfo_deadline_ll, "field 'deadlineBox'");
        target.deadlineBox = finder.castView(view, R.id.contestInfo_deadline_ll, "field 'deadlineBox'");
        view = finder.findRequiredView(source, R.id.contestInfo_participants_tv, "field 'participants'");
        target.participants = finder.castView(view, R.id.contestInfo_participants_tv, "field 'participants'");
        view = finder.findRequiredView(source, R.id.contestInfo_participants_ll, "field 'participantsBox'");
        target.participantsBox = finder.castView(view, R.id.contestInfo_participants_ll, "field 'participantsBox'");
        view = finder.findRequiredView(source, R.id.contestInfo_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.contestInfo_title_tv, "field 'title'");
        view = finder.findRequiredView(source, R.id.contestInfo_details_rl, "field 'details'");
        target.details = finder.castView(view, R.id.contestInfo_details_rl, "field 'details'");
        view = finder.findRequiredView(source, R.id.contestInfo_description_tv, "field 'description'");
        target.description = finder.castView(view, R.id.contestInfo_description_tv, "field 'description'");
        view = finder.findRequiredView(source, R.id.contestInfo_mediaImage_iv, "field 'mediaImage'");
        target.mediaImage = finder.castView(view, R.id.contestInfo_mediaImage_iv, "field 'mediaImage'");
        view = finder.findRequiredView(source, R.id.contestInfo_mediaTitle_tv, "field 'mediaTitle'");
        target.mediaTitle = finder.castView(view, R.id.contestInfo_mediaTitle_tv, "field 'mediaTitle'");
        view = finder.findRequiredView(source, R.id.contestInfo_mediaDescription_tv, "field 'mediaDescription'");
        target.mediaDescription = finder.castView(view, R.id.contestInfo_mediaDescription_tv, "field 'mediaDescription'");
        view = finder.findRequiredView(source, R.id.contestInfo_media_rl, "field 'media'");
        target.media = finder.castView(view, R.id.contestInfo_media_rl, "field 'media'");
        // The description names both the field and its click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.contestInfo_participateBtn_tv, "field 'participationBtn' and method 'onParticipateBtnClick'");
        target.participationBtn = finder.castView(view, R.id.contestInfo_participateBtn_tv, "field 'participationBtn'");
        // The listener goes on the local view, which is the same object just stored in
        // participationBtn; the debouncing listener drops a click that arrives while a previous
        // one is still being handled, so a quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it and call the activity's
                // handler.
                target.onParticipateBtnClick();
            }
        });
        // Same pattern for the participation status row, whose clicks go to
        // onShowParticipationInfoClick.
        view = finder.findRequiredView(source, R.id.contestInfo_participatedStatus_rl, "field 'showParticipationInfoBtn' and method 'onShowParticipationInfoClick'");
        target.showParticipationInfoBtn = finder.castView(view, R.id.contestInfo_participatedStatus_rl, "field 'showParticipationInfoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowParticipationInfoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.contestInfo_links_ll, "field 'linksWrapper'");
        target.linksWrapper = finder.castView(view, R.id.contestInfo_links_ll, "field 'linksWrapper'");
        view = finder.findRequiredView(source, R.id.contestInfo_background_rl, "field 'backgroundLayout'");
        target.backgroundLayout = finder.castView(view, R.id.contestInfo_background_rl, "field 'backgroundLayout'");
        // The winners list and its section are bound like the rest; the activity hides winnersPart
        // when a contest has no winners.
        view = finder.findRequiredView(source, R.id.winners_list_rv, "field 'winnersList'");
        target.winnersList = finder.castView(view, R.id.winners_list_rv, "field 'winnersList'");
        view = finder.findRequiredView(source, R.id.competition_winnersPart_ll, "field 'winnersPart'");
        target.winnersPart = finder.castView(view, R.id.competition_winnersPart_ll, "field 'winnersPart'");
    }

    /**
     * Clears the same twenty fields that bind set, in the same order; the click listeners stay on
     * the views themselves.
     */
    @Override public void unbind(T target) {
        target.loadingAV = null;
        target.background = null;
        target.userImage = null;
        target.deadline = null;
        target.deadlineBox = null;
        target.participants = null;
        target.participantsBox = null;
        target.title = null;
        target.details = null;
        target.description = null;
        target.mediaImage = null;
        target.mediaTitle = null;
        target.mediaDescription = null;
        target.media = null;
        target.participationBtn = null;
        target.showParticipationInfoBtn = null;
        target.linksWrapper = null;
        target.backgroundLayout = null;
        target.winnersList = null;
        target.winnersPart = null;
    }
}
