/*
 * Runs one competition screen. The presenter feeds it the schedule through showParts and a
 * countdown through startTimer, and the user types a guess and taps the button. Every method reads
 * the shared parts list, which includes breaks. checkGuess finds the part whose status is RUNNING,
 * compares the guess with that part's answers and records the outcome on the part. updateScore
 * then recounts correct answers over all parts. When the countdown ends, the current parts list is
 * handed back to the presenter.
 */
package co.evdetia.khandevaneh.competition;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;

import java.util.ArrayList;
import java.util.List;

public class CompetitionActivity extends ViewActivity<Presenter> {

    @Bind(R.id.competition_parts_rv)
    RecyclerView sectionList;
    CompetitionAdapter adapter;

    /**
     * Replaced as a whole by showParts; the adapter is given only its non-break subset, while
     * answer lookup, scoring and the timer callback use the full list.
     */
    List<CompetitionSchedulePart> parts = new ArrayList<>();

    @Bind(R.id.verification_timer_tv)
    TextView timer;
    /**
     * Only the latest timer is kept so that startTimer and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    @Bind(R.id.competition_failureMsg_tv)
    TextView failureMsg;
    @Bind(R.id.competition_successMsg_tv)
    TextView successMsg;
    @Bind(R.id.competition_tonightCorrectGuess_tv)
    TextView scoreNum;
    @Bind(R.id.competition_guess_et)
    EditText guess;
    @Bind(R.id.competition_guessBtn_rl)
    RelativeLayout guessBtn;


    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * createPresenter delegates here, so getPresenter() returns a CompetitionPresenter, which is
     * why onCreate and the timer can cast it back.
     */
    public CompetitionPresenter buildPresenter(){
        return new CompetitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are used right after super.onCreate, so they must already be in place by
        // then.
        sectionList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        sectionList.setLayoutManager(llm);

        adapter = new CompetitionAdapter(this, (CompetitionPresenter) getPresenter());
        sectionList.setAdapter(adapter);

        // Any edit to the guess hides both result messages, so a shown result always refers to the
        // text that was last checked.
        guess.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hideMessages();
            }
        });
    }

    /**
     * Matches by exact list element (List.contains), so case and spacing count: answers ["abc"]
     * accept "abc" but not "ABC" or "abc ". With no running part, getAnswer is null and the tap
     * does nothing.
     */
    @OnClick (R.id.competition_guessBtn_rl)
    public void checkGuess (){

        String guessedText = guess.getText().toString();

        if (getAnswer() != null) {

            if (getAnswer().contains(guessedText)) {
                // A correct guess greys out the button so the part can't be answered again; a
                // wrong guess leaves the button enabled for another try.
                markCorrect();
                disableGuessButton();
                onGuessSucceeded();
            } else {
                markWrong();
                enableGuessButton();
            }
        }
    }

    private void onGuessSucceeded (){

    }

    public void showParts(List<CompetitionSchedulePart> sections) {

        // The incoming list is copied, not its elements, so the caller's list can change later
        // without affecting parts. The score is recounted from the copied parts'
        // userParticipation.
        parts = new ArrayList<>();
        parts.addAll(sections);
        adapter.setParts(getNonBreakParts());
        updateScore();
    }

    /**
     * Counts down `time` milliseconds with a tick every 1000 ms, and sets the button state first
     * so it is correct before the first tick.
     */
    public void startTimer(long time, boolean guessWindowClosed) {

        // guessWindowClosed true disables the button and false enables it.
        if (guessWindowClosed){
            disableGuessButton();
        }
        else{
            enableGuessButton();
        }

        timer.setVisibility(View.VISIBLE);
        // Each call creates a new timer and keeps only the latest one in countDownTimer; any
        // earlier timer is cancelled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remaining time as minutes and seconds
                String timeString = getResources().getString(R.string.verification_code_time,
                        (millisUntilFinished / 1000) / 60,
                        (millisUntilFinished / 1000) % 60);
                // Digits are converted to Persian digits before display. For example, 125000 ms
                // left gives 125 s, formatted as minutes 2 and seconds 5.
                timeString = HtmlUtils.toPersianDigits(timeString);

                timer.setText(timeString);
            }

            @Override
            public void onFinish() {
                // getPresenter() may return null when the timer ends, so the callback is skipped
                // in that case.
                if(getPresenter() != null) {
                    ((CompetitionPresenter) getPresenter()).onTimerFinished(parts);
                }
            }
        }.start();
    }

    /**
     * Keeps the original order. Null is returned only for a null parts list; parts starts as an
     * empty list and showParts always assigns a new list.
     */
    public ArrayList<CompetitionSchedulePart> getNonBreakParts (){
        if (parts == null){
            return null;
        }else {
            ArrayList<CompetitionSchedulePart> nonBreakParts = new ArrayList<>();
            for (int i  = 0; i < parts.size(); i++){
                if (!parts.get(i).isBreak){
                    nonBreakParts.add(parts.get(i));
                }
            }

            return nonBreakParts;
        }
    }

    /**
     * The index is into the full list, breaks included. Each part scanned before a match needs a
     * non-null partStatus.
     */
    public int getRunningPartIndex (){

        if (parts != null) {
            for (int i = 0; i < parts.size(); i++) {
                if (parts.get(i).partStatus.equals(CompetitionSchedulePart.PartStatus.RUNNING.key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<String> getAnswer (){
        // Null when no part is RUNNING; getRunningPartIndex is evaluated twice, once for the check
        // and once for the lookup.
        return parts != null && getRunningPartIndex() > -1 ? parts.get(getRunningPartIndex()).answers : null;
    }

    private void disableGuessButton (){

        guessBtn.setBackgroundResource(R.drawable.bg_color_gray);
        // A view that is not clickable does not deliver taps, so checkGuess can't run while the
        // button is disabled.
        guessBtn.setClickable(false);
    }

    private void enableGuessButton (){

        guessBtn.setBackgroundResource(R.drawable.bg_color_light_green);
        guessBtn.setClickable(true);

    }

    private void markCorrect (){

        successMsg.setVisibility(View.VISIBLE);

        if (parts != null && getRunningPartIndex() > -1) {
            // Records the result on the running part so that updateScore counts it. markWrong
            // records its result but does not rescore, since only correct answers are counted.
            parts.get(getRunningPartIndex()).userParticipation = CompetitionSchedulePart.UserParticipationStatus.CORRECT_ANSWERED.key;
            updateScore();
        }
    }

    private void markWrong (){

        failureMsg.setVisibility(View.VISIBLE);

        if (parts != null && getRunningPartIndex() > -1) {
            parts.get(getRunningPartIndex()).userParticipation = CompetitionSchedulePart.UserParticipationStatus.WRONG_ANSWERED.key;
        }
    }

    private void hideMessages(){

        successMsg.setVisibility(View.GONE);
        failureMsg.setVisibility(View.GONE);
    }

    /**
     * Counts parts of every kind whose userParticipation equals the CORRECT_ANSWERED key; for
     * example, three parts with two marked correct shows 2. userParticipation must be non-null on
     * every part.
     */
    private void updateScore (){

        int correctNumber = 0;
        if (parts != null) {
            for (int i = 0; i < parts.size(); i++) {
                if (parts.get(i).userParticipation.equals(CompetitionSchedulePart.UserParticipationStatus.CORRECT_ANSWERED.key)) {
                    correctNumber++;
                }
            }
        }
        scoreNum.setVisibility(View.VISIBLE);
        scoreNum.setText(String.format(getResources().getString(R.string.competitionPart_tonightCorrectGuessNumber), correctNumber));

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving; only the positive button calls the default back handling.
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setTitleRes(R.string.competition_exit_title)
                .setMessageRes(R.string.competition_exit_msg)
                .setPositiveListener(new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View view, ArshDialog dialog) {
                        CompetitionActivity.super.onBackPressed();
                    }
                }).tryShow();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from touching views or the presenter after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void renderSchedule() {
    }
}
