/*
 * Shows a score history list whose first row is a profile header and whose other rows are score
 * entries, with a loading indicator over it. onCreate shows the indicator and sets up the list
 * with a ScoresAdapter built from the profile passed in the intent. The presenter from
 * createPresenter fetches the history and calls showScores, which hides the indicator and passes
 * the entries to the adapter.
 */
package co.evdetia.khandevaneh.profile.scores;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class ScoreBoardActivity extends BackActivity implements ScoreBoardView {
    @Bind(R.id.scoresHistory_records_rv)
    RecyclerView recordsList;
    @Bind(R.id.scoresHistory_noGuess_tv)
    TextView noGuess;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    ScoresAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();

        recordsList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordsList.setLayoutManager(linearLayoutManager);

        // The guard keeps one adapter per activity instance, and that adapter keeps the profile
        // read from the intent at this point.
        if (adapter == null) {
            adapter = new ScoresAdapter(this, getProfile());
            recordsList.setAdapter(adapter);
        }
    }

    @Override
    public ScoresPresenter createPresenter() {
        return new ScoresPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_board;
    }

    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void showScores(ScoresHistory scoresHistory) {
        renderSchedule();
        // This relies on onCreate having created the adapter already; a null scores list leaves
        // the current rows in place (see setScores).
        adapter.setScores(scoresHistory.scores);
    }

    public ProfileResponse getProfile() {
        // Returns null when the intent has no "profile" extra, and the header row then stays
        // unfilled.
        return getIntent().getParcelableExtra("profile");
    }
}
