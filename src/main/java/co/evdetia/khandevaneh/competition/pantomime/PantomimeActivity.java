package co.evdetia.khandevaneh.competition.pantomime;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;
import co.evdetia.khandevaneh.api.apiobjects.Guess;
import co.evdetia.khandevaneh.api.apiobjects.PantomimeCompetitor;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * This class is for implementing Pantomime game. In this
 * game, user can make some guesses in each part of the
 * competition and if one of the guesses is equal to the
 * correct answer, the user gains the score of that part.
 * Each part is followed by a break in which the correct
 * answer and the user guess are shown.
 */
public class PantomimeActivity extends ViewActivity implements PantomimeGameView {
    /**
     * The list of user guesses.
     */
    @Bind(R.id.competition_guesses_rv)
    RecyclerView guessList;

    /**
     * A Linear layout in which the remaining time is
     * showed.
     */
    @Bind(R.id.competition_timer_ll)
    LinearLayout timerBox;

    /**
     * A textView in which the remaining time is showed.
     */
    @Bind(R.id.competition_timer_tv)
    TextView timer;

    /**
     * a textView that shows current stage of game to user.
     */
    @Bind(R.id.competition_level_tv)
    TextView level;

    /**
     * A LinearLayout in which user can write its guess and
     * check it with the correct answer.
     */
    @Bind(R.id.competition_guess_ll)
    LinearLayout guessInput;

    /**
     * a textView that is visible to user when the selected
     * guess of user is wrong.
     */
    @Bind(R.id.competition_failureMsg_tv)
    TextView failureMsg;

    /**
     * a textView that is visible to user when the selected
     * guess of user is correct.
     */
    @Bind(R.id.competition_successMsg_tv)
    TextView successMsg;

    /**
     * a textView in which user correct guesses of this
     * competition is showed.
     */
    @Bind(R.id.competition_tonightCorrectGuess_tv)
    TextView scoreNum;

    /**
     * An editeText that is for user for writing his/her
     * guess to it.
     */
    @Bind(R.id.competition_guess_et)
    EditText guess;

    /**
     * A RelativeLayout button for checking user guess
     * with correct answer.
     */
    @Bind(R.id.competition_guessBtn_rl)
    RelativeLayout guessBtn;

    /**
     * An imagView that clears user guess from editText
     * and makes it empty.
     */
    @Bind(R.id.competition_clearAnswer_iv)
    ImageView clearAnswerBtn;

    /**
     * A ScrollView which is showed in the break after
     * each part.
     */
    @Bind(R.id.competition_break_sv)
    ScrollView breakView;

    /**
     * A RelativeLayout which is visible to user to disable
     * this competition and say he/she should wait till next
     * question.
     */
    @Bind(R.id.competition_lock_rl)
    RelativeLayout lock;

    /**
     * a linearLayout in which a message is shown to user to
     * wait till competition to begin
     */
    @Bind(R.id.competition_preparation_ll)
    LinearLayout preparation;

    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;

    /**
     * a linearLayout with a description that is shown at the
     * start of a part and hidden once the user makes a guess.
     */
    @Bind(R.id.competition_description_ll)
    LinearLayout thinkMessage;

    /**
     * an linearLayout in which is collection of correct guesses
     * of user of this competition. it is gone in the preparation
     * and winner guessing states.
     */
    @Bind(R.id.competition_tonightCorrectGuess_ll)
    LinearLayout correctGuesses;

    @Bind(R.id.competition_disable_v)
    View disable;

    /**
     * A linear layout that becomes visible when user gains badges
     * in this part and shows how many badges are gained
     */
    @Bind(R.id.competitionResult_gainedBadge_rl)
    LinearLayout badge;

    /**
     * A linear layout that becomes visible when user gains trophies
     * in this part and shows how many trophies are gained
     */
    @Bind(R.id.competitionResult_gainedTrophy_rl)
    LinearLayout trophy;

    /**
     * A linear layout that becomes visible when user gains coins
     * in this part and shows how many coins are gained
     */
    @Bind(R.id.competitionResult_gainedCoin_rl)
    LinearLayout coin;

    /**
     * shows number of trophies that the user has gained
     * from this part.
     */
    @Bind(R.id.competitionResult_gainedTrophy_tv)
    TextView trophyNum;

    /**
     * shows number of badges that the user has gained
     * from this part.
     */
    @Bind(R.id.competitionResult_gainedBadge_tv)
    TextView badgeNum;

    /**
     * shows number of coins that the user has gained
     * from this part.
     */
    @Bind(R.id.competitionResult_gainedCoin_tv)
    TextView coinNum;

    /**
     * shows correct answer of the finished part.
     */
    @Bind(R.id.competitionResult_correctAnswer_tv)
    TextView answerTv;

    /**
     * shows the user guess in the finished part. if the user
     * have not made any guess, it is empty.
     */
    @Bind(R.id.competitionResult_userGuess_tv)
    TextView userGuess;

    /**
     * informs user what is the meaning of the shown guess. if user
     * have made a guess, this message introduces the user guess and
     * if user have not made any guess this message says that no
     * guess was made.
     */
    @Bind(R.id.competitionResult_userGuessMsg_tv)
    TextView userGuessMsg;

    /**
     * a linearLayout that shows badges that user has gained in
     * this competition
     */
    @Bind(R.id.finalCompetitionResult_gainedBadge_ll)
    LinearLayout finalBadge;

    /**
     * The number of badge gained by user during all turns of this competition.
     */
    @Bind(R.id.finalCompetitionResult_gainedBadge_tv)
    TextView finalBadgeNum;

    /**
     * a linearLayout that shows trophies that user has gained in this
     * competition
     */
    @Bind(R.id.finalCompetitionResult_gainedTrophy_ll)
    LinearLayout finalTrophy;

    /**
     * The number of trophy gained by user during all turns of this competition.
     */
    @Bind(R.id.finalCompetitionResult_gainedTrophy_tv)
    TextView finalTrophyNum;

    /**
     * a linearLayout that shows coins that user has gained in this
     * competition.
     */
    @Bind(R.id.finalCompetitionResult_gainedCoin_ll)
    LinearLayout finalCoin;

    /**
     * The textView that shows the number of coin gained by user during all
     * turns of this competition.
     */
    @Bind(R.id.finalCompetitionResult_gainedCoin_tv)
    TextView finalCoinNum;

    /**
     * a ScrollView which is showed at the end of competition with
     * the final score of the user.
     */
    @Bind(R.id.competition_finalResult_sv)
    ScrollView finalResult;

    /**
     * a ScrollView in which the user can guess the winner group
     * of the competition.
     */
    @Bind(R.id.competition_guessWinner_sv)
    ScrollView guessWinnerView;

    /**
     * This ImageView shows image of this group. this image will show group members
     */
    @Bind(R.id.competitionGuessWinner_group1_iv)
    ImageView group1Image;

    /**
     * shows name of this group.
     */
    @Bind(R.id.competitionGuessWinner_groupName1_tv)
    TextView group1Name;

    /**
     * shows name of group member1. group1Name contains group name
     * and group1Member is first group member name.
     */
    @Bind(R.id.competitionGuessWinner_group1_member1_tv)
    TextView group1Member1;

    /**
     * shows name of group member2. group1Member2 is second group member.
     */
    @Bind(R.id.competitionGuessWinner_group1_member2_tv)
    TextView group1Member2;

    /**
     * This ImageView shows image of second group. this image will show second group members
     */
    @Bind(R.id.competitionGuessWinner_group2_iv)
    ImageView group2Image;

    /**
     * shows name of second group
     */
    @Bind(R.id.competitionGuessWinner_groupName2_tv)
    TextView group2Name;

    /**
     * shows name of group member1. group2Name contains group name
     * and group2Member1 is first group member name.
     */
    @Bind(R.id.competitionGuessWinner_group2_member1_tv)
    TextView group2Member1;

    /**
     * shows name of group member2. group2Member2 is second group member.
     */
    @Bind(R.id.competitionGuessWinner_group2_member2_tv)
    TextView group2Member2;

    /**
     * this textView is visible to user after a group is chosen and lets
     * the user show both groups again to change the choice.
     */
    @Bind(R.id.competitionGuessWinner_change_tv)
    TextView changeGuess;

    /**
     * this textView shows a message to user that informs him/her he/she
     * must choose winner group.
     */
    @Bind(R.id.competitionGuessWinner_hint_tv)
    TextView hint;

    /**
     * this linearLayout contains member1 and member2 of first group
     * and is hidden when the second group is chosen.
     */
    @Bind(R.id.competitionGuessWinner_group1_members_ll)
    LinearLayout group1Members;

    /**
     * this linearLayout contains member1 and member2 of second group
     * and is hidden when the first group is chosen.
     */
    @Bind(R.id.competitionGuessWinner_group2_members_ll)
    LinearLayout group2Members;

    /**
     * this view is visible after a group is chosen and hidden when
     * both groups are shown again.
     */
    @Bind(R.id.competitionGuessWinner_hiddenView1_v)
    View hiddenView1;

    /**
     * this view is visible after a group is chosen and hidden when
     * both groups are shown again.
     */
    @Bind(R.id.competitionGuessWinner_hiddenView2_v)
    View hiddenView2;


    /**
     * whether the last guess of the user in the current part is correct.
     */
    private boolean isCorrect = false;
    /**
     * the user chosen guess by user for comparing it with correct guess.
     */
    private String guessText = "";
    /**
     * number of levels of this competition. level is like "Part 2 of 5" or "level 3 of 7".
     */
    private int levelCount = 0;
    /**
     * false until the first onStart. on later starts loading is shown and a
     * time sync is requested.
     */
    private boolean resumed = false;
    /**
     * current part number. a part contains a guess and a break, so the shown level
     * is partIndex / 2 + 1.
     */
    private int partIndex = 0;
    /**
     * the score of current part
     */
    private int partScore = 0;

    /**
     * Answer of the current part, shown in the break. It keeps its old value if a part arrives
     * without answers.
     */
    private String correctAnswer = "";

    /**
     * View states
     */
    private enum ViewState {
        /**
         * Each key is the same as its constant's name.
         */
        OPEN_COMPETITION("OPEN_COMPETITION"), LOCKED_COMPETITION("LOCKED_COMPETITION"), BREAK("BREAK"), RESULT(
            "RESULT"), GUESS_WINNER("GUESS_WINNER"), PREPARATION("PREPARATION");
        public final String key;

        ViewState(String key) {
            this.key = key;
        }
    }

    /**
     *the user guesses for current part of the game.
     */
    GuessAdapter adapter;

    /**
     * Per-unit reward amounts from the latest summary. showBreak multiplies these by the part
     * score.
     */
    private Score score;

    @Override
    public Presenter createPresenter() {
        // Returns the concrete type so the casts to PantomimePresenterImpl elsewhere in this class
        // hold.
        return newPresenter();
    }

    public PantomimePresenterImpl newPresenter() {
        return new PantomimePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pantomime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the guess text field below is wired here. The click handlers and every @Bind field
        // are set by the view binder, which must already have run before this line reads
        // guessList.
        guessList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guessList.setLayoutManager(layoutManager);
        adapter = new GuessAdapter();
        guessList.setAdapter(adapter);

        guess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the typed guess hides the last success or failure message, so a
                // verdict never sits next to text it was not given for.
                hideMessages();
            }
        });
    }

    /**
     * this method is called by butterKnife when the guess button is clicked. the
     * typed guess is checked by the presenter and added to the list of guesses.
     * a correct guess is saved and closes the guess input; after a wrong guess
     * the button is enabled again.
     */
    @OnClick(R.id.competition_guessBtn_rl)
    public void checkGuess() {

        // An empty input is ignored entirely, so no empty guess is ever added to the list or sent
        // to the presenter.
        if (!"".equals(guess.getText().toString())) {
            guessText = guess.getText().toString();
            thinkMessage.setVisibility(View.GONE);
            // The button is disabled before the check so it cannot fire again while the result is
            // applied. It is re-enabled only on a wrong answer, so one correct guess ends input
            // for the part.
            disableGuessButton();
            if (((PantomimePresenterImpl) getPresenter()).isAnswerCorrect(guessText, partIndex)) {
                isCorrect = true;
                showSuccess();
                ((PantomimePresenterImpl) getPresenter()).saveGuess(partIndex, guessText, isCorrect);
                adapter.addGuess(new Guess(guessText, true));
                // Hides the guess input, so no further guesses can be typed for this part after
                // the correct one.
                onCorrectGuess();
            } else {
                isCorrect = false;
                showFailure();
                adapter.addGuess(new Guess(guessText, false));
                enableGuessButton();
            }
        }
    }

    /**
     * An empty handler that makes the overlay consume clicks while loading is shown.
     */
    @OnClick(R.id.competition_disable_v)
    public void onDisableClick() {
    }

    @OnClick(R.id.finalCompetitionResult_claim_btn)
    public void onClaimClick() {
        hideLoading();
    }

    /**
     * This method is called when user touches the clear button and
     * clears the typed guess.
     */
    @OnClick(R.id.competition_clearAnswer_rl)
    public void onClearClick() {
        // Clearing resets guessText as well as the field, so a later destroy does not save the
        // cleared text.
        YoYo.with(Techniques.RotateIn).playOn(clearAnswerBtn);
        guessText = "";
        guess.setText(guessText);
    }

    /**
     * this method is invoked when user chooses the first group in winners views.
     */
    @OnClick({R.id.competitionGuessWinner_group1_iv, R.id.competitionGuessWinner_groupName1_tv})
    public void onGroup1Click() {
        ((PantomimePresenterImpl) getPresenter()).saveChoice(0);
    }

    /**
     * this method is invoked when user chooses the second group in winners views.
     */
    @OnClick({R.id.competitionGuessWinner_group2_iv, R.id.competitionGuessWinner_groupName2_tv})
    public void onGroup2Click() {
        ((PantomimePresenterImpl) getPresenter()).saveChoice(1);
    }

    /**
     * this method is called when the textView for changing option in
     * winner view is touched by the user and shows both groups again.
     */
    @OnClick(R.id.competitionGuessWinner_change_tv)
    public void onChangeClick() {
        showAllGroups();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart comes from onCreate and is skipped. Every later start, such as a
        // return from the background, blocks input with the loading overlay and asks the presenter
        // to resynchronise time.
        if (resumed) {
            showLoading();
            ((PantomimePresenterImpl) getPresenter()).requestTimeSync();
        } else
            resumed = true;
    }

    @Override
    protected void onDestroy() {
        // Keeps an unsaved guess when the activity is destroyed mid-part. An empty guessText means
        // nothing was typed, or the guess was already saved and reset at a break, so it is
        // skipped.
        if (!"".equals(guessText)) {
            ((PantomimePresenterImpl) getPresenter()).saveGuess(partIndex, guessText, isCorrect);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation in a two-button dialog. Only the positive button runs the
        // normal back behaviour.
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON).setTitleRes(R.string.competition_exit_title).setMessageRes(R.string.competition_exit_msg).setPositiveListener(new ArshDialog.OnDialogButtonClick() {
            @Override
            public void onClick(View button, ArshDialog dialog) {
                // Calls the superclass directly, because calling onBackPressed here would reopen
                // this dialog.
                PantomimeActivity.super.onBackPressed();
            }
        }).tryShow();
    }

    @Override
    public CompetitionSchedule getSchedule() {

        // The schedule and the time offset are read from the launching intent under these exact
        // keys. A missing time offset reads as 0.
        return getIntent().getParcelableExtra("competition schedule");
    }

    @Override
    public int getElapsedSeconds() {
        return getIntent().getIntExtra("time diff", 0);
    }

    @Override
    public void showSummary(Score partScore, Score total, Integer levelCount) {
        // Null arguments keep the previous values, so a partial summary never clears an earlier
        // total or level count. The partScore argument is not used here.
        if (total != null) {
            score = total;
        }
        if (levelCount != null) {
            this.levelCount = levelCount;
        }
    }

    /**
     * this method is called after the user sends a guess. the button for
     * sending the guess is disabled and its color is changed to gray.
     */
    private void disableGuessButton() {
        guessBtn.setBackgroundResource(R.drawable.bg_color_gray);
        guessBtn.setClickable(false);
    }

    /**
     * this method is called when user is in the moments in which
     * there is time to selecting the options and if the option button
     * is disabled must enable it to the user.
     */
    private void enableGuessButton() {
        guessBtn.setBackgroundResource(R.drawable.bg_color_light_green);
        guessBtn.setClickable(true);
    }

    /**
     * this method is called when the user have made a correct
     * guess in current part and hides the guess input.
     */
    private void onCorrectGuess() {
        // Any shown verdict is hidden first, before the input row is removed from view.
        hideMessages();
        disableGuessButton();
        hideKeyboard();
        guessInput.setVisibility(View.GONE);
    }

    /**
     * Reopens input for a new part: verdicts are hidden, the button is turned on and the keyboard
     * is raised.
     */
    private void openGuessInput() {
        hideMessages();
        enableGuessButton();
        showSoftKeyboard(guess);
        guessInput.setVisibility(View.VISIBLE);
    }

    /**
     * this method is called when turn of a part is finished and the
     * guesses of the finished part must be erased.
     */
    private void resetGuess() {
        guessText = "";
        // The adapter is checked for null before clearing the list.
        if (adapter != null) {
            adapter.clearGuesses();
        }
        guess.setText("");
        isCorrect = false;
    }

    /**
     * Shows the blocking overlay and spinner. The overlay's empty click handler absorbs touches
     * meant for the views beneath it.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disable.setVisibility(View.VISIBLE);
                loadingAV.smoothToShow();
            }
        });
    }

    @Override
    public void renderSchedule() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disable.setVisibility(View.GONE);
                loadingAV.hide();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * this method is called when a new part begins. it opens the guess input,
     * shows the description and the current level.
     */
    private void showPartStart() {
        openGuessInput();
        guess.setVisibility(View.VISIBLE);
        showSoftKeyboard(guess);
        thinkMessage.setVisibility(View.VISIBLE);
        // Uses the same partIndex / 2 + 1 level formula as the break screen, so both screens show
        // the same level number for a part and its break.
        level.setText(String.format(getResources().getString(R.string.competitionPart_levelMessage), (partIndex / 2 + 1), levelCount));
    }

    /**
     * this method is called when the user have chosen a correct option and
     * must show a message that says you have succeeded.
     */
    private void showSuccess() {
        // Also sets isCorrect, so calling this alone is enough to mark the part as won for the
        // break screen.
        isCorrect = true;
        successMsg.setVisibility(View.VISIBLE);
    }

    /**
     * this method is called when the user have chosen a wrong option and
     * must show a message that says you have failed.
     */
    private void showFailure() {
        failureMsg.setVisibility(View.VISIBLE);
    }

    /**
     * this method is called when succeess or failure message must be hidden to the user.
     */
    private void hideMessages() {
        successMsg.setVisibility(View.GONE);
        failureMsg.setVisibility(View.GONE);
    }

    @Override
    public void onPollAnswered(final int correctCount) {
        scoreNum.setVisibility(View.VISIBLE);
        // Shows how many guesses were correct in this competition. The counter is made visible on
        // the first update.
        scoreNum.setText(String.format(getResources().getString(R.string.competitionPart_tonightCorrectGuessNumber), correctCount));
    }

    @Override
    public void showSyncFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This dialog cannot be cancelled by touching outside or pressing back, so its OK
                // button, which finishes the activity, is the only way out.
                new ChoiceDialog(PantomimeActivity.this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK).setCancelableOnTouchOutside(false).setCancelable(false).setMessageRes(R.string.competition_reopen).setPositiveListener(new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View button, ArshDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                }).showWithActivity(true);
            }
        });
    }

    public void hideKeyboard() {
        // When no view has focus there is no window token to use, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The view is focused first, because the input method only shows for a focused view.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    @Override
    public void showSectionPart(final CompetitionSchedulePart part, final int partIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Qualified with the outer class because the parameter of the same name shadows
                // the field inside this Runnable.
                PantomimeActivity.this.partIndex = partIndex;
                partScore = part.score;
                // Only the first answer is kept for display in the break. If answers is null or
                // empty, correctAnswer keeps the previous part's value.
                if (part.answers != null && part.answers.size() > 0) {
                    correctAnswer = part.answers.get(0);
                }
            }
        });
    }

    @Override
    public void showCompetitors(final List<PantomimeCompetitor> groupList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list means the winner vote is not open yet, so the preparation screen is
                // shown instead.
                if (groupList == null) {
                    setViewState(ViewState.PREPARATION);
                } else {
                    setViewState(ViewState.GUESS_WINNER);

                    // Group data is filled only when exactly two groups arrive, matching the two
                    // fixed group slots. With any other size the winner view is shown with
                    // whatever it held before.
                    if (groupList.size() == 2) {
                        // An empty image string skips loading and leaves the earlier image in
                        // place. A null image is passed on to Glide unchanged.
                        if (!("".equals(groupList.get(0).image))) {
                            Glide.with(PantomimeActivity.this).load(groupList.get(0).image).into(group1Image);
                        }
                        if (!("".equals(groupList.get(1).image))) {
                            Glide.with(PantomimeActivity.this).load(groupList.get(1).image).into(group2Image);
                        }
                        group1Name.setText(groupList.get(0).groupName);
                        group2Name.setText(groupList.get(1).groupName);
                        // Members are written only when a group has exactly two, matching the two
                        // member TextViews. Otherwise the old names stay.
                        if (groupList.get(0).members != null && groupList.get(0).members.size() == 2) {
                            group1Member1.setText(groupList.get(0).members.get(0));
                            group1Member2.setText(groupList.get(0).members.get(1));
                        }
                        if (groupList.get(1).members != null && groupList.get(1).members.size() == 2) {
                            group2Member1.setText(groupList.get(1).members.get(0));
                            group2Member2.setText(groupList.get(1).members.get(1));
                        }
                    }
                    level.setText(R.string.competition_guessWinner_title);
                }
            }
        });
    }

    @Override
    public void showBreak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setViewState(ViewState.BREAK);
                answerTv.setText(HtmlUtils.toPersianDigits(correctAnswer));
                userGuess.setText(guessText);

                ((PantomimePresenterImpl) getPresenter()).saveGuess(partIndex, guessText, isCorrect);

                // The level shown is partIndex / 2 + 1 because a guess part and its break share
                // one level. For example, partIndex 4 or 5 both show level 3 of levelCount.
                level.setText(String.format(getResources().getString(R.string.competitionPart_levelMessage), (partIndex / 2 + 1), levelCount));

                if (isCorrect) {
                    // Cleared before the reward rows are built, so a second break in the same part
                    // without a new correct guess shows no rewards.
                    isCorrect = false;
                    // The reward is the per-unit amount from the summary score times this part's
                    // score. For example, trophy 2 and partScore 3 show 6, and a zero in either
                    // hides the row. This dereferences score, so showSummary must have delivered a
                    // non-null total before the first break after a correct guess.
                    if (score.trophy * partScore > 0) {
                        trophy.setVisibility(View.VISIBLE);
                        trophyNum.setText(String.format(getResources().getString(R.string.gainedTrophy), score.trophy * partScore));
                    } else {
                        trophy.setVisibility(View.GONE);
                    }
                    if (score.badge * partScore > 0) {
                        badge.setVisibility(View.VISIBLE);
                        badgeNum.setText(String.format(getResources().getString(R.string.gainedBadge), score.badge * partScore));
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                    if (score.coin * partScore > 0) {
                        coin.setVisibility(View.VISIBLE);
                        coinNum.setText(String.format(getResources().getString(R.string.gainedCoin), score.coin * partScore));
                    } else {
                        coin.setVisibility(View.GONE);
                    }

                    userGuessMsg.setText(R.string.competitionPart_userGuess);
                } else {
                    trophy.setVisibility(View.GONE);
                    badge.setVisibility(View.GONE);
                    coin.setVisibility(View.GONE);
                    if (!("".equals(guessText))) {
                        userGuessMsg.setText(R.string.competitionPart_userGuess);
                    } else {
                        userGuessMsg.setText(getResources().getString(R.string.competitionPart_noGuess));
                    }
                }
                // Runs last because the lines above still read guessText and isCorrect for this
                // break's display and save.
                resetGuess();
            }
        });
    }

    @Override
    public void showOpenPart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setViewState(ViewState.OPEN_COMPETITION);
                showPartStart();
            }
        });
    }

    @Override
    public void showClosedPart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setViewState(ViewState.LOCKED_COMPETITION);
            }
        });
    }

    @Override
    public void showScore(final Score finalScore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A final score with no trophies, badges or coins closes the activity. The lines
                // below still run and set the result state on the finishing screen.
                if (finalScore.trophy == 0 && finalScore.badge == 0 && finalScore.coin == 0) {
                    finish();
                }
                // Each final reward row is shown only for a positive count. Zero or negative
                // counts hide the row.
                if (finalScore.trophy > 0) {
                    finalTrophy.setVisibility(View.VISIBLE);
                    finalTrophyNum.setText(String.format(getResources().getString(R.string.gainedTrophy), finalScore.trophy));
                } else {
                    finalTrophy.setVisibility(View.GONE);
                }
                if (finalScore.badge > 0) {
                    finalBadge.setVisibility(View.VISIBLE);
                    finalBadgeNum.setText(String.format(getResources().getString(R.string.gainedBadge), finalScore.badge));
                } else {
                    finalBadge.setVisibility(View.GONE);
                }
                if (finalScore.coin > 0) {
                    finalCoin.setVisibility(View.VISIBLE);
                    finalCoinNum.setText(String.format(getResources().getString(R.string.gainedCoin), finalScore.coin));
                } else {
                    finalCoin.setVisibility(View.GONE);
                }
                setViewState(ViewState.RESULT);
            }
        });
    }

    /**
     * this method makes some layouts hidden and visible and thi method is
     * called when two or more layouts must be exchanged.
     * @param state the state to show
     */
    private void setViewState(final ViewState state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case OPEN_COMPETITION:
                        lock.setVisibility(View.GONE);
                        breakView.setVisibility(View.GONE);
                        preparation.setVisibility(View.GONE);
                        finalResult.setVisibility(View.GONE);
                        timerBox.setVisibility(View.GONE);
                        guessWinnerView.setVisibility(View.GONE);
                        // The keyboard is raised only for the open state; every other state hides
                        // it.
                        showSoftKeyboard(guess);
                        correctGuesses.setVisibility(View.VISIBLE);
                        break;
                    case LOCKED_COMPETITION:
                        lock.setVisibility(View.VISIBLE);
                        timerBox.setVisibility(View.VISIBLE);
                        breakView.setVisibility(View.GONE);
                        preparation.setVisibility(View.GONE);
                        finalResult.setVisibility(View.GONE);
                        guessWinnerView.setVisibility(View.GONE);
                        hideKeyboard();
                        correctGuesses.setVisibility(View.VISIBLE);
                        break;
                    case BREAK:
                        breakView.setVisibility(View.VISIBLE);
                        timerBox.setVisibility(View.VISIBLE);
                        lock.setVisibility(View.GONE);
                        preparation.setVisibility(View.GONE);
                        guessWinnerView.setVisibility(View.GONE);
                        finalResult.setVisibility(View.GONE);
                        correctGuesses.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        break;
                    case RESULT:
                        finalResult.setVisibility(View.VISIBLE);
                        lock.setVisibility(View.GONE);
                        breakView.setVisibility(View.GONE);
                        guessWinnerView.setVisibility(View.GONE);
                        preparation.setVisibility(View.GONE);
                        timerBox.setVisibility(View.GONE);
                        correctGuesses.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        break;
                    case PREPARATION:
                        preparation.setVisibility(View.VISIBLE);
                        timerBox.setVisibility(View.VISIBLE);
                        lock.setVisibility(View.GONE);
                        guessWinnerView.setVisibility(View.GONE);
                        breakView.setVisibility(View.GONE);
                        finalResult.setVisibility(View.GONE);
                        // The correct-guess counter is hidden only in the preparation and
                        // winner-guessing states.
                        correctGuesses.setVisibility(View.GONE);
                        hideKeyboard();
                        break;
                    case GUESS_WINNER:
                        guessWinnerView.setVisibility(View.VISIBLE);
                        timerBox.setVisibility(View.VISIBLE);
                        lock.setVisibility(View.GONE);
                        preparation.setVisibility(View.GONE);
                        breakView.setVisibility(View.GONE);
                        finalResult.setVisibility(View.GONE);
                        correctGuesses.setVisibility(View.GONE);
                        hideKeyboard();
                        break;
                }
            }
        });
    }

    /**
     * this method hides the second group and the hint and makes the change
     * textView and the 2 hidden views visible, so only the first group stays.
     */
    @Override
    public void showWrongAnswer() {
        group2Image.setVisibility(View.GONE);
        group2Name.setVisibility(View.GONE);
        group2Members.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        changeGuess.setVisibility(View.VISIBLE);
        hiddenView1.setVisibility(View.VISIBLE);
        hiddenView2.setVisibility(View.VISIBLE);
    }

    /**
     * this method hides the first group and the hint and makes the change
     * textView and the 2 hidden views visible, so only the second group stays.
     */
    @Override
    public void showCorrectAnswer() {
        group1Image.setVisibility(View.GONE);
        group1Name.setVisibility(View.GONE);
        group1Members.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        changeGuess.setVisibility(View.VISIBLE);
        hiddenView1.setVisibility(View.VISIBLE);
        hiddenView2.setVisibility(View.VISIBLE);
    }

    /**
     * this method is called when the user touches the change option and
     * makes both groups and the hint visible again.
     */
    private void showAllGroups() {
        group1Image.setVisibility(View.VISIBLE);
        group1Name.setVisibility(View.VISIBLE);
        group1Members.setVisibility(View.VISIBLE);
        group2Image.setVisibility(View.VISIBLE);
        group2Name.setVisibility(View.VISIBLE);
        group2Members.setVisibility(View.VISIBLE);
        hint.setVisibility(View.VISIBLE);
        changeGuess.setVisibility(View.GONE);
        hiddenView1.setVisibility(View.GONE);
        hiddenView2.setVisibility(View.GONE);
    }

    @Override
    public void showError(final int timeLeft) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // timeLeft is in seconds and is split into minutes and seconds for the timer
                // string. For example, 125 shows 2 and 5.
                String text = HtmlUtils.toPersianDigits(getResources().getString(R.string.competition_timer, timeLeft / 60, timeLeft % 60));
                timer.setText(text);
            }
        });
    }
}
