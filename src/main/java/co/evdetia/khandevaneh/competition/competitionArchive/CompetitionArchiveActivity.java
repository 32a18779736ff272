/*
 * Hosts the competition archive list. It sets up a vertical RecyclerView with
 * CompetitionArchiveAdapter and shows a spinner until the first page arrives. It then opens a
 * detail screen for a tapped competition. The presenter it builds drives it through
 * CompetitionArchiveView: showContests hides the spinner and appends items, and openContestInfo or
 * openContestJudgment start the next activity with the item attached under the "competition"
 * extra.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.competition.contests.contestInformation.ContestInformationActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.ContestJudgmentActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class CompetitionArchiveActivity extends BackActivity implements CompetitionArchiveView {
    @Bind(R.id.actionbar_title_tv)
    TextView actionBarTitle;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView avLoading;
    @Bind(R.id.competitionArchive_list_rv)
    RecyclerView archiveList;
    private CompetitionArchiveAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competitions_archive;
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns the concrete presenter type, which the cast to ArchivePresenter in onCreate depends
     * on; a presenter class not implementing that interface would make the cast throw at run time.
     */
    public CompetitionArchivePresenterImpl buildPresenter() {
        return new CompetitionArchivePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarTitle.setText(getString(R.string.competition_archive_title));
        // Appending rows does not change the list's own size, so the RecyclerView can skip
        // re-measuring itself on each update.
        archiveList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        archiveList.setLayoutManager(layoutManager);
        // The adapter reports banner taps and near-end scrolls to the same presenter instance that
        // loads the pages.
        adapter = new CompetitionArchiveAdapter(this, (ArchivePresenter) getPresenter());
        archiveList.setAdapter(adapter);

        showLoading();
    }

    public void showLoading() {
        avLoading.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        // Only hides the screen-wide spinner; the list content is added by showContests.
        avLoading.hide();
    }

    @Override
    public void showContests(List<CompetitionItem> items, boolean hasReachedEnd) {
        renderSchedule();
        adapter.addContests(items, hasReachedEnd);
    }

    @Override
    public void openContestInfo(CompetitionItem item) {
        Intent contestInfo = new Intent(this, ContestInformationActivity.class);
        contestInfo.putExtra("competition", item);
        startActivity(contestInfo);
    }

    @Override
    public void openContestJudgment(CompetitionItem item) {
        Intent contestJudgment = new Intent(this, ContestJudgmentActivity.class);
        contestJudgment.putExtra("competition", item);
        startActivity(contestJudgment);
    }
}
