/*
 * Shows one text for judging and lets the user go on to pick a judgment for it. On attach the
 * presenter either asks this activity to show the text from the intent or loads a random one and
 * calls showText; both paths hide the spinner through renderSchedule. The extras "competition",
 * "text" and "is random judgment" drive what is shown. A vote tap forwards judgment and text
 * details to ContestJudgmentSelectActivity.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.draggable.DraggableTouchListener;

import com.wang.avi.AVLoadingIndicatorView;

public class TextJudgmentActivity extends BackActivity implements TextJudgmentView {

    @Bind(R.id.textJudgment_title_tv)
    TextView titleTV;

    @Bind(R.id.textJudgment_content_tv)
    TextView contentTV;

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;

    @Bind(R.id.componentVote_vote_ll)
    LinearLayout vote;

    /**
     * Text currently on screen; getText fills it lazily from the "text" extra, and showText
     * replaces it when a random text arrives.
     */
    Text cachedText;

    @Override
    public Presenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_info;
    }

    public TextJudgmentPresenterImpl createPresenterImpl() {
        return new TextJudgmentPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no text in the intent, as in the random case, the spinner stays up until showText
        // or showIntentText hides it.
        if (getText() == null) {
            showLoading();
        }

        vote.setOnTouchListener(new DraggableTouchListener(vote));
        // Starts the vote view 300 pixels left of its place and slides it to x 0 over one second.
        vote.setX(-300f);
        vote.animate().setStartDelay(0).setDuration(1000).x(0).start();
    }

    public void showLoading() {
        this.loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        this.loadingAV.hide();
    }

    @OnClick(R.id.componentVote_vote_ll)
    public void onVoteClick() {
        // The extras need both the competition and a text; until a random text arrives getText is
        // null, so the user is told to wait.
        if (getCompetitionItem()!=null && getText()!=null) {
            Intent i = new Intent(this, ContestJudgmentSelectActivity.class);
            i.putExtra("judgment id", getCompetitionItem().judgment.judgmentID);
            i.putExtra("participant id", getText().id);
            i.putExtra("participant name", getText().title);
            i.putExtra("judgment select", getCompetitionItem().judgment.judgmentType);
            i.putExtra("judgment is random", isRandomJudgment());
            startActivity(i);
        } else {
            Toast.makeText(this, R.string.contestJudgment_wait, Toast.LENGTH_LONG).show();
        }
    }

    public CompetitionItem getCompetitionItem() {
        return getIntent().getParcelableExtra("competition");
    }

    public Text getText() {
        // The extra is read only while nothing is cached, so a text set by showText takes
        // precedence over the intent's.
        if (cachedText == null) {
            cachedText = getIntent().getParcelableExtra("text");
        }
        return cachedText;
    }

    @Override
    public void showIntentText() {
        renderSchedule();
        if (getText()!=null) {
            showText(getText());
        }
    }

    @Override
    public void showText(Text text) {
        renderSchedule();
        vote.setVisibility(View.VISIBLE);
        this.cachedText = text;
        vote.setVisibility(View.VISIBLE);
        // An empty title or content hides its view instead of leaving a blank line; nothing here
        // makes that view visible again.
        if (!text.title.isEmpty()) {
            titleTV.setText(text.title);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        if (!text.content.isEmpty()) {
            contentTV.setText(text.content);
        } else {
            contentTV.setVisibility(View.GONE);
        }
    }



    @Override
    public boolean isRandomJudgment() {
        // Defaults to false, so an intent without the flag shows the intent's text.
        return getIntent().getBooleanExtra("is random judgment", false);
    }

    @Override
    public int getJudgmentId() {
        return getCompetitionItem().judgment.judgmentID;
    }


}
