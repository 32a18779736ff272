/*
 * Attaches the judgment screen's views and click handlers to a ContestJudgmentSelectActivity using
 * the ButterKnife finder. bind looks up each view by ID in the source, casts it to the field's
 * type and assigns it to the target. It then attaches click listeners that forward to the
 * activity's handler methods. unbind clears only the view fields, so bind must run before any
 * handler or field is used.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ContestJudgmentSelectActivity$$ViewBinder<T extends co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used at once and then overwritten.
    View view;
    // findRequiredView fails when the ID is missing from the source; the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    // castView converts the found View to the declared field type, such as the loading indicator
    // here.
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_options_ll, "field 'optionsWrapper'");
    target.optionsWrapper = finder.castView(view, R.id.contestJudgmentDialog_options_ll, "field 'optionsWrapper'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_voting_ll, "field 'votingWrapper'");
    target.votingWrapper = finder.castView(view, R.id.contestJudgmentDialog_voting_ll, "field 'votingWrapper'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_rating_ll, "field 'ratingWrapper'");
    target.ratingWrapper = finder.castView(view, R.id.contestJudgmentDialog_rating_ll, "field 'ratingWrapper'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_rating_rb, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.contestJudgmentDialog_rating_rb, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_message_tv, "field 'message'");
    target.message = finder.castView(view, R.id.contestJudgmentDialog_message_tv, "field 'message'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_voteUp_iv, "field 'voteUp'");
    target.voteUp = finder.castView(view, R.id.contestJudgmentDialog_voteUp_iv, "field 'voteUp'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_voteDown_iv, "field 'voteDown'");
    target.voteDown = finder.castView(view, R.id.contestJudgmentDialog_voteDown_iv, "field 'voteDown'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_oneFromGroup_ll, "field 'chooseOneWrapper'");
    target.chooseOneWrapper = finder.castView(view, R.id.contestJudgmentDialog_oneFromGroup_ll, "field 'chooseOneWrapper'");
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_choosing_tv, "field 'confirmParticipant'");
    target.confirmParticipant = finder.castView(view, R.id.contestJudgmentDialog_choosing_tv, "field 'confirmParticipant'");
    // The close icon goes through onCloseClick, which calls onBackPressed, so while back press is
    // disabled the close icon does nothing as well.
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_closeDialog_iv, "method 'onCloseClick'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread gets
    // another turn, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
    // The save button reads the rating bar's current value when it is clicked, not when it is
    // bound.
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_rating_btn, "method 'onSaveRatingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveRatingClick();
      }
    });
    // The click target is the voteDown_ll container, while the voteDown field holds the icon
    // inside it; a tap anywhere on the row counts as a vote.
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_voteDown_ll, "method 'onVoteDownClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onVoteDownClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_voteUp_ll, "method 'onVoteUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onVoteUpClick();
      }
    });
    // The choose-one button has a listener but no field of its own; only the confirmation text
    // view is stored.
    view = finder.findRequiredView(source, R.id.contestJudgmentDialog_choosing_btn, "method 'onChooseOneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onChooseOneClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten view fields are set to null here; the click listeners stay on their views.
    target.loading = null;
    target.optionsWrapper = null;
    target.votingWrapper = null;
    target.ratingWrapper = null;
    target.ratingbar = null;
    target.message = null;
    target.voteUp = null;
    target.voteDown = null;
    target.chooseOneWrapper = null;
    target.confirmParticipant = null;
  }
}
