/*
 * Connects the pantomime screen's layout to the activity. bind looks up every needed view by id in
 * the given source, casts it to the type of the matching activity field and stores it there. Some
 * views also get click listeners that call methods on the activity. unbind later sets the same
 * fields back to null. bind has to finish before the activity touches any of these fields, and the
 * fields must not be used after unbind.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * This class is for binding widgets to corresponding views and create action for
 * some views.
 */
public class PantomimeActivity$$ViewBinder<T extends co.evdetia.khandevaneh.competition.pantomime.PantomimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom as one sequence. If any required id is missing from the inflated layout,
   * findRequiredView throws, so fields earlier in the list are already set and later ones stay
   * null. The finder decides how source is searched, for example as an activity or as a view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it, store it and maybe attach a listener.
    View view;
    // The quoted text only names the field in the error raised when the id is not found. Changing
    // it does not change which view is bound.
    view = finder.findRequiredView(source, R.id.competition_guesses_rv, "field 'guessList'");
    // castView casts to the type of the field being assigned, here a RecyclerView. If the layout
    // uses a different widget type for this id, binding fails at this step with the same
    // description.
    target.guessList = finder.castView(view, R.id.competition_guesses_rv, "field 'guessList'");
    view = finder.findRequiredView(source, R.id.competition_timer_ll, "field 'timerBox'");
    target.timerBox = finder.castView(view, R.id.competition_timer_ll, "field 'timerBox'");
    view = finder.findRequiredView(source, R.id.competition_timer_tv, "field 'timer'");
    target.timer = finder.castView(view, R.id.competition_timer_tv, "field 'timer'");
    view = finder.findRequiredView(source, R.id.competition_level_tv, "field 'level'");
    target.level = finder.castView(view, R.id.competition_level_tv, "field 'level'");
    view = finder.findRequiredView(source, R.id.competition_guess_ll, "field 'guessInput'");
    target.guessInput = finder.castView(view, R.id.competition_guess_ll, "field 'guessInput'");
    view = finder.findRequiredView(source, R.id.competition_failureMsg_tv, "field 'failureMsg'");
    target.failureMsg = finder.castView(view, R.id.competition_failureMsg_tv, "field 'failureMsg'");
    view = finder.findRequiredView(source, R.id.competition_successMsg_tv, "field 'successMsg'");
    target.successMsg = finder.castView(view, R.id.competition_successMsg_tv, "field 'successMsg'");
    view = finder.findRequiredView(source, R.id.competition_tonightCorrectGuess_tv, "field 'scoreNum'");
    target.scoreNum = finder.castView(view, R.id.competition_tonightCorrectGuess_tv, "field 'scoreNum'");
    view = finder.findRequiredView(source, R.id.competition_guess_et, "field 'guess'");
    target.guess = finder.castView(view, R.id.competition_guess_et, "field 'guess'");
    // The description names both the field and the click method, so an error for a missing id
    // covers both bindings.
    view = finder.findRequiredView(source, R.id.competition_guessBtn_rl, "field 'guessBtn' and method 'checkGuess'");
    target.guessBtn = finder.castView(view, R.id.competition_guessBtn_rl, "field 'guessBtn'");
    // The listener is attached to the same view just stored in guessBtn. The activity's
    // disableGuessButton makes that view non-clickable, which blocks this listener while a guess
    // is being checked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final and captured by the listener, so each tap calls checkGuess on the
        // activity instance that was bound.
        target.checkGuess();
      }
    });
    // Only the image is stored here. The clear action is wired to the enclosing
    // competition_clearAnswer_rl further down, so a tap anywhere in that container clears the
    // guess.
    view = finder.findRequiredView(source, R.id.competition_clearAnswer_iv, "field 'clearAnswerBtn'");
    target.clearAnswerBtn = finder.castView(view, R.id.competition_clearAnswer_iv, "field 'clearAnswerBtn'");
    view = finder.findRequiredView(source, R.id.competition_break_sv, "field 'breakView'");
    target.breakView = finder.castView(view, R.id.competition_break_sv, "field 'breakView'");
    view = finder.findRequiredView(source, R.id.competition_lock_rl, "field 'lock'");
    target.lock = finder.castView(view, R.id.competition_lock_rl, "field 'lock'");
    view = finder.findRequiredView(source, R.id.competition_preparation_ll, "field 'preparation'");
    target.preparation = finder.castView(view, R.id.competition_preparation_ll, "field 'preparation'");
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.competition_description_ll, "field 'thinkMessage'");
    target.thinkMessage = finder.castView(view, R.id.competition_description_ll, "field 'thinkMessage'");
    view = finder.findRequiredView(source, R.id.competition_tonightCorrectGuess_ll, "field 'correctGuesses'");
    target.correctGuesses = finder.castView(view, R.id.competition_tonightCorrectGuess_ll, "field 'correctGuesses'");
    // The full-screen disable view gets a click handler so that, while showLoading has it visible,
    // taps land on it and not on the views underneath.
    view = finder.findRequiredView(source, R.id.competition_disable_v, "field 'disable' and method 'onDisableClick'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.disable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDisableClick does nothing, so clicks are consumed here and go no further.
        target.onDisableClick();
      }
    });
    // This group and the next eight bindings fill the per-part result shown in the break.
    // showBreak sets the visibility and the text of these views.
    view = finder.findRequiredView(source, R.id.competitionResult_gainedBadge_rl, "field 'badge'");
    target.badge = finder.castView(view, R.id.competitionResult_gainedBadge_rl, "field 'badge'");
    view = finder.findRequiredView(source, R.id.competitionResult_gainedTrophy_rl, "field 'trophy'");
    target.trophy = finder.castView(view, R.id.competitionResult_gainedTrophy_rl, "field 'trophy'");
    view = finder.findRequiredView(source, R.id.competitionResult_gainedCoin_rl, "field 'coin'");
    target.coin = finder.castView(view, R.id.competitionResult_gainedCoin_rl, "field 'coin'");
    view = finder.findRequiredView(source, R.id.competitionResult_gainedTrophy_tv, "field 'trophyNum'");
    target.trophyNum = finder.castView(view, R.id.competitionResult_gainedTrophy_tv, "field 'trophyNum'");
    view = finder.findRequiredView(source, R.id.competitionResult_gainedBadge_tv, "field 'badgeNum'");
    target.badgeNum = finder.castView(view, R.id.competitionResult_gainedBadge_tv, "field 'badgeNum'");
    view = finder.findRequiredView(source, R.id.competitionResult_gainedCoin_tv, "field 'coinNum'");
    target.coinNum = finder.castView(view, R.id.competitionResult_gainedCoin_tv, "field 'coinNum'");
    view = finder.findRequiredView(source, R.id.competitionResult_correctAnswer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.competitionResult_correctAnswer_tv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.competitionResult_userGuess_tv, "field 'userGuess'");
    target.userGuess = finder.castView(view, R.id.competitionResult_userGuess_tv, "field 'userGuess'");
    view = finder.findRequiredView(source, R.id.competitionResult_userGuessMsg_tv, "field 'userGuessMsg'");
    target.userGuessMsg = finder.castView(view, R.id.competitionResult_userGuessMsg_tv, "field 'userGuessMsg'");
    // From here to finalCoinNum, the views belong to the end-of-competition summary that showScore
    // fills in.
    view = finder.findRequiredView(source, R.id.competition_finalResult_sv, "field 'finalResult'");
    target.finalResult = finder.castView(view, R.id.competition_finalResult_sv, "field 'finalResult'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedTrophy_ll, "field 'finalTrophy'");
    target.finalTrophy = finder.castView(view, R.id.finalCompetitionResult_gainedTrophy_ll, "field 'finalTrophy'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedBadge_ll, "field 'finalBadge'");
    target.finalBadge = finder.castView(view, R.id.finalCompetitionResult_gainedBadge_ll, "field 'finalBadge'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedCoin_ll, "field 'finalCoin'");
    target.finalCoin = finder.castView(view, R.id.finalCompetitionResult_gainedCoin_ll, "field 'finalCoin'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedTrophy_tv, "field 'finalTrophyNum'");
    target.finalTrophyNum = finder.castView(view, R.id.finalCompetitionResult_gainedTrophy_tv, "field 'finalTrophyNum'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedBadge_tv, "field 'finalBadgeNum'");
    target.finalBadgeNum = finder.castView(view, R.id.finalCompetitionResult_gainedBadge_tv, "field 'finalBadgeNum'");
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_gainedCoin_tv, "field 'finalCoinNum'");
    target.finalCoinNum = finder.castView(view, R.id.finalCompetitionResult_gainedCoin_tv, "field 'finalCoinNum'");
    // This group of bindings holds the winner-guess screen. showCompetitors fills it when it
    // receives a two-group list.
    view = finder.findRequiredView(source, R.id.competition_guessWinner_sv, "field 'guessWinnerView'");
    target.guessWinnerView = finder.castView(view, R.id.competition_guessWinner_sv, "field 'guessWinnerView'");
    // Both the group image and the group name call onGroup1Click, so tapping either one saves
    // choice 0. Group 2 is wired the same way and saves choice 1.
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group1_iv, "field 'group1Image' and method 'onGroup1Click'");
    target.group1Image = finder.castView(view, R.id.competitionGuessWinner_group1_iv, "field 'group1Image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroup1Click();
      }
    });
    // Because view now refers to the name text view, this second listener is attached to it and
    // does not replace the one already on the image.
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_groupName1_tv, "field 'group1Name' and method 'onGroup1Click'");
    target.group1Name = finder.castView(view, R.id.competitionGuessWinner_groupName1_tv, "field 'group1Name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroup1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group1_member1_tv, "field 'group1Member1'");
    target.group1Member1 = finder.castView(view, R.id.competitionGuessWinner_group1_member1_tv, "field 'group1Member1'");
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group1_member2_tv, "field 'group1Member2'");
    target.group1Member2 = finder.castView(view, R.id.competitionGuessWinner_group1_member2_tv, "field 'group1Member2'");
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group2_iv, "field 'group2Image' and method 'onGroup2Click'");
    target.group2Image = finder.castView(view, R.id.competitionGuessWinner_group2_iv, "field 'group2Image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroup2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_groupName2_tv, "field 'group2Name' and method 'onGroup2Click'");
    target.group2Name = finder.castView(view, R.id.competitionGuessWinner_groupName2_tv, "field 'group2Name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroup2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group2_member1_tv, "field 'group2Member1'");
    target.group2Member1 = finder.castView(view, R.id.competitionGuessWinner_group2_member1_tv, "field 'group2Member1'");
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group2_member2_tv, "field 'group2Member2'");
    target.group2Member2 = finder.castView(view, R.id.competitionGuessWinner_group2_member2_tv, "field 'group2Member2'");
    // The change link calls onChangeClick, which brings back both groups and the hint after a
    // choice has narrowed the screen to one group.
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_change_tv, "field 'changeGuess' and method 'onChangeClick'");
    target.changeGuess = finder.castView(view, R.id.competitionGuessWinner_change_tv, "field 'changeGuess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_hint_tv, "field 'hint'");
    target.hint = finder.castView(view, R.id.competitionGuessWinner_hint_tv, "field 'hint'");
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group1_members_ll, "field 'group1Members'");
    target.group1Members = finder.castView(view, R.id.competitionGuessWinner_group1_members_ll, "field 'group1Members'");
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_group2_members_ll, "field 'group2Members'");
    target.group2Members = finder.castView(view, R.id.competitionGuessWinner_group2_members_ll, "field 'group2Members'");
    // These two plain views have no type cast. showWrongAnswer and showCorrectAnswer make them
    // visible, and showAllGroups hides them again.
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_hiddenView1_v, "field 'hiddenView1'");
    target.hiddenView1 = view;
    view = finder.findRequiredView(source, R.id.competitionGuessWinner_hiddenView2_v, "field 'hiddenView2'");
    target.hiddenView2 = view;
    // The claim button has no field, only a click handler. onClaimClick calls hideLoading, which
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.finalCompetitionResult_claim_btn, "method 'onClaimClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClaimClick();
      }
    });
    // Clicks are bound to the container, not to the clearAnswerBtn image bound earlier.
    // onClearClick plays its animation on the image and empties the guess text.
    view = finder.findRequiredView(source, R.id.competition_clearAnswer_rl, "method 'onClearClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding references to views from
   * the old layout. Calling any view method afterwards throws NullPointerException until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    // The order of these assignments has no effect, because each one is independent. Nulling any
    // field the activity still reads after unbind would crash at that read.
    target.guessList = null;
    target.timerBox = null;
    target.timer = null;
    target.level = null;
    target.guessInput = null;
    target.failureMsg = null;
    target.successMsg = null;
    target.scoreNum = null;
    target.guess = null;
    target.guessBtn = null;
    target.clearAnswerBtn = null;
    target.breakView = null;
    target.lock = null;
    target.preparation = null;
    target.loadingAV = null;
    target.thinkMessage = null;
    target.correctGuesses = null;
    // disable was stored without a cast, but it is cleared here the same way as the cast fields.
    target.disable = null;
    target.badge = null;
    target.trophy = null;
    target.coin = null;
    target.trophyNum = null;
    target.badgeNum = null;
    target.coinNum = null;
    target.answerTv = null;
    target.userGuess = null;
    target.userGuessMsg = null;
    target.finalResult = null;
    target.finalTrophy = null;
    target.finalBadge = null;
    target.finalCoin = null;
    target.finalTrophyNum = null;
    target.finalBadgeNum = null;
    target.finalCoinNum = null;
    target.guessWinnerView = null;
    target.group1Image = null;
    target.group1Name = null;
    target.group1Member1 = null;
    target.group1Member2 = null;
    target.group2Image = null;
    target.group2Name = null;
    target.group2Member1 = null;
    target.group2Member2 = null;
    target.changeGuess = null;
    target.hint = null;
    target.group1Members = null;
    target.group2Members = null;
    // The claim button and the clear-answer container have no fields, so there is nothing to null
    // for them.
    target.hiddenView1 = null;
    target.hiddenView2 = null;
  }
}
