/*
 * Shows one judgment form for a contest participant. The type of form is chosen from the
 * ContestJudgmentType passed in the launch intent: a rating bar, up or down voting, a confirmation
 * for picking one from a group, or a list of option rows. Every submit path shows the loading
 * indicator and passes the judgment ID, the participant ID and a value to JudgmentPresenter. The
 * server's Score comes back through showScore, which hides the indicator and reports the reward.
 * It then returns RESULT_OK and closes the screen.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestJudgmentType;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.JudgmentSelectOption;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

public class ContestJudgmentSelectActivity extends ViewActivity implements JudgmentView {
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loading;
    @Bind(R.id.contestJudgmentDialog_options_ll)
    LinearLayout optionsWrapper;
    @Bind(R.id.contestJudgmentDialog_voting_ll)
    LinearLayout votingWrapper;
    @Bind(R.id.contestJudgmentDialog_rating_ll)
    LinearLayout ratingWrapper;
    @Bind(R.id.contestJudgmentDialog_rating_rb)
    RatingBar ratingbar;
    @Bind(R.id.contestJudgmentDialog_message_tv)
    TextView message;
    @Bind(R.id.contestJudgmentDialog_voteUp_iv)
    ImageView voteUp;
    @Bind(R.id.contestJudgmentDialog_voteDown_iv)
    ImageView voteDown;
    @Bind(R.id.contestJudgmentDialog_oneFromGroup_ll)
    LinearLayout chooseOneWrapper;
    @Bind(R.id.contestJudgmentDialog_choosing_tv)
    TextView confirmParticipant;
    /**
     * Read from the "judgment select" parcelable extra; decides which form is shown.
     */
    ContestJudgmentType judgmentType;
    /**
     * Holds -1 when the launch intent has no "judgment id" extra; the same holds for
     * participantId.
     */
    int judgmentId;
    int participantId;
    String participantName;
    /**
     * When true, both the system back key and the close icon are ignored.
     */
    boolean backPressDisabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_judgment_evaluation;
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Public and typed as JudgmentPresenter so the handlers can cast getPresenter() back to this
     * type.
     */
    public JudgmentPresenter buildPresenter() {
        return new JudgmentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below use the bound view fields, so these must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        judgmentId = intent.getIntExtra("judgment id", -1);
        participantId = intent.getIntExtra("participant id", -1);
        participantName = intent.getStringExtra("participant name");
        judgmentType = intent.getParcelableExtra("judgment select");

        if (participantId != -1 && judgmentId != -1 && judgmentType == null) {
        }

        // Message text is replaced only when it is non-empty; otherwise the layout's own text
        // stays.
        if (judgmentType != null && judgmentType.message != null && !"".equals(judgmentType.message)) {
            message.setText(HtmlUtils.toPersianDigits(judgmentType.message));
        }

        // The checks run in order: rating, voting, choose-from-group, then options, and the first
        // match wins. If nothing matches and there are no options, every wrapper keeps its layout
        // visibility.
        if (judgmentType.isRating) {
            ratingWrapper.setVisibility(View.VISIBLE);
            votingWrapper.setVisibility(View.GONE);
            optionsWrapper.setVisibility(View.GONE);
            chooseOneWrapper.setVisibility(View.GONE);

        } else if (judgmentType.isVoting) {
            ratingWrapper.setVisibility(View.GONE);
            votingWrapper.setVisibility(View.VISIBLE);
            optionsWrapper.setVisibility(View.GONE);
            chooseOneWrapper.setVisibility(View.GONE);

        } else if (judgmentType.isChooseFromGroup) {
            ratingWrapper.setVisibility(View.GONE);
            votingWrapper.setVisibility(View.GONE);
            optionsWrapper.setVisibility(View.GONE);
            chooseOneWrapper.setVisibility(View.VISIBLE);

            // The participant name has its digits converted before it is put into the formatted
            // confirmation string.
            String confirmText = String.format(getString(R.string.contest_judgment_surety_msg), HtmlUtils.toPersianDigits(participantName));
            confirmParticipant.setText(confirmText);

        } else if (judgmentType.selectOptions != null && judgmentType.selectOptions.size() > 0) {
            ratingWrapper.setVisibility(View.GONE);
            votingWrapper.setVisibility(View.GONE);
            optionsWrapper.setVisibility(View.VISIBLE);
            chooseOneWrapper.setVisibility(View.GONE);

            for (final JudgmentSelectOption option : judgmentType.selectOptions) {
                // The row is inflated against optionsWrapper for its layout params but not
                // attached, because addView below attaches it after the listener is set.
                final View row = LayoutInflater.from(ContestJudgmentSelectActivity.this).inflate(R.layout.row_judgment_option, optionsWrapper, false);

                TextView text = (TextView) row.findViewById(R.id.judgmentOption_text_tv);
                ImageView icon = (ImageView) row.findViewById(R.id.judgmentOption_icon_iv);

                if (option.title != null && !"".equals(option.title)) {
                    text.setText(HtmlUtils.toPersianDigits(option.title));
                }
                if (option.image != null && !"".equals(option.image)) {
                    Glide.with(ContestJudgmentSelectActivity.this).load(option.image).into(icon);
                }

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen option's own value is sent as the judgment value.
                        showLoading();
                        ((JudgmentPresenter) getPresenter()).submitJudgment(judgmentId, participantId, option.value);
                    }
                });

                optionsWrapper.addView(row);
            }
        }
    }

    @OnClick(R.id.contestJudgmentDialog_closeDialog_iv)
    public void onCloseClick() {
        onBackPressed();
    }

    @OnClick(R.id.contestJudgmentDialog_rating_btn)
    public void onSaveRatingClick() {
        showLoading();
        // The cast drops the fraction, so 3.5 stars is sent as 3.
        int rating = (int) ratingbar.getRating();
        ((JudgmentPresenter) getPresenter()).submitJudgment(judgmentId, participantId, rating);
    }

    @OnClick(R.id.contestJudgmentDialog_voteDown_ll)
    public void onVoteDownClick() {
        showLoading();
        // The tapped icon is tinted red and the other is reset to gray, and -1 is sent; vote up is
        // the mirror case and sends 1.
        voteDown.setColorFilter(ContextCompat.getColor(this, R.color.red));
        voteUp.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray));
        ((JudgmentPresenter) getPresenter()).submitJudgment(judgmentId, participantId, -1);
    }

    @OnClick(R.id.contestJudgmentDialog_voteUp_ll)
    public void onVoteUpClick() {
        showLoading();
        voteUp.setColorFilter(ContextCompat.getColor(this, R.color.green));
        voteDown.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray));
        ((JudgmentPresenter) getPresenter()).submitJudgment(judgmentId, participantId, 1);
    }

    @OnClick(R.id.contestJudgmentDialog_choosing_btn)
    public void onChooseOneClick() {
        // Picking one from the group always sends the value 1.
        showLoading();
        ((JudgmentPresenter) getPresenter()).submitJudgment(judgmentId, participantId, 1);
    }

    /**
     * Hides the loading indicator.
     */
    @Override
    public void renderSchedule() {
        loading.hide();
    }

    public void showLoading() {
        loading.smoothToShow();
    }

    @Override
    public void showScore(Score score) {

        renderSchedule();
        // All three rewards at zero gives only a toast. Any non-zero value, such as trophy 1,
        // opens ScoreActivity with all three counts.
        if (score.badge == 0 && score.coin == 0 && score.trophy == 0) {
            Toast.makeText(this, R.string.contestJudgment_successfulMsg, Toast.LENGTH_LONG)
                    .show();
        } else {
            Intent intent1 = new Intent(this, ScoreActivity.class);
            intent1.putExtra("gained trophy", score.trophy);
            intent1.putExtra("gained badge", score.badge);
            intent1.putExtra("gained coin", score.coin);
            startActivity(intent1);
        }


        // The result is set and the activity finishes in both branches; ScoreActivity is started
        // first, so it is launched before this screen closes.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }

    @Override
    public void onBackPressed() {
        if (!backPressDisabled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isRandomJudgment() {
        // Defaults to false when the extra is absent; it is read again at each submit.
        return getIntent().getBooleanExtra("judgment is random", false);
    }

}
