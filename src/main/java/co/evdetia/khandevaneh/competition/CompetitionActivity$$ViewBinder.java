/*
 * Connects a CompetitionActivity's view fields to the views in its layout, and releases them
 * again. bind looks up each id with the Finder, casts the view to the field's type and assigns it.
 * The guess button also gets a click listener that calls checkGuess on the activity. unbind nulls
 * the same seven fields. bind must therefore run before the activity touches any of them, and the
 * fields are unusable after unbind.
 */
package co.evdetia.khandevaneh.competition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class CompetitionActivity$$ViewBinder<T extends CompetitionActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field, so a view missing from the layout is reported
		// against the field that needed it.
		view = finder.findRequiredView(source, R.id.competition_parts_rv, "field 'sectionList'");
		target.sectionList = finder.castView(view, R.id.competition_parts_rv, "field 'sectionList'");
		view = finder.findRequiredView(source, R.id.verification_timer_tv, "field 'timer'");
		target.timer = finder.castView(view, R.id.verification_timer_tv, "field 'timer'");
		view = finder.findRequiredView(source, R.id.competition_failureMsg_tv, "field 'failureMsg'");
		target.failureMsg = finder.castView(view, R.id.competition_failureMsg_tv, "field 'failureMsg'");
		view = finder.findRequiredView(source, R.id.competition_successMsg_tv, "field 'successMsg'");
		target.successMsg = finder.castView(view, R.id.competition_successMsg_tv, "field 'successMsg'");
		view = finder.findRequiredView(source, R.id.competition_tonightCorrectGuess_tv, "field 'scoreNum'");
		target.scoreNum = finder.castView(view, R.id.competition_tonightCorrectGuess_tv, "field 'scoreNum'");
		view = finder.findRequiredView(source, R.id.competition_guess_et, "field 'guess'");
		target.guess = finder.castView(view, R.id.competition_guess_et, "field 'guess'");
		view = finder.findRequiredView(source, R.id.competition_guessBtn_rl, "field 'guessBtn' and method 'checkGuess'");
		target.guessBtn = finder.castView(view, R.id.competition_guessBtn_rl, "field 'guessBtn'");
		// DebouncingOnClickListener ignores a tap that arrives before the previous one has been
		// handled, so a quick double tap checks the guess only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.checkGuess();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.sectionList = null;
		target.timer = null;
		target.failureMsg = null;
		target.successMsg = null;
		target.scoreNum = null;
		target.guess = null;
		target.guessBtn = null;
	}
}
