/*
 * Connects TextJudgmentActivity's fields to views in its layout and undoes that on unbind. bind
 * finds each required view by id and casts it into the matching field. It also gives the vote
 * layout a debounced click listener that calls onVoteClick. unbind sets the same four fields back
 * to null.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class TextJudgmentActivity$$ViewBinder<T extends TextJudgmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textJudgment_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.textJudgment_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.textJudgment_content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.textJudgment_content_tv, "field 'contentTV'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    // The vote view is both stored in a field and wired to a click handler, so its lookup message
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.componentVote_vote_ll, "field 'vote' and method 'onVoteClick'");
    target.vote = finder.castView(view, R.id.componentVote_vote_ll, "field 'vote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.contentTV = null;
    target.loadingAV = null;
    target.vote = null;
  }
}
