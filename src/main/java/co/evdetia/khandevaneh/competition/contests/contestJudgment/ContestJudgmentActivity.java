/*
 * Shows the list of entries to judge for one contest and sends taps to the matching judging
 * screen. The contest comes from the launching intent's "competition" extra and is cached, and its
 * judgment decides whether the random button shows. JudgmentPresenter drives paging and search: it
 * calls refresh to clear the list, then showItemsWithState, showItems or showEmptyState to fill
 * it, and each of those first hides the loading indicator. Loaded items are mirrored in items so
 * that the random button and the empty state can read them.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestJudgment;
import co.evdetia.khandevaneh.competition.contests.contestInformation.ContestInformationActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment.PersonJudgmentActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment.TextJudgmentActivity;
import co.evdetia.khandevaneh.competition.contests.mediaPlayer.ContestMediaPlayerActivity;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ContestJudgmentActivity extends ViewActivity<JudgmentPresenter> implements ContestJudgmentView {

    @Bind(R.id.contest_participantsList_rv)
    RecyclerView categoryList;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.contest_random_judgment_tv)
    TextView randomJudgment;
    @Bind(R.id.contest_noItem_ll)
    LinearLayout noItem;

    /**
     * Read lazily from the intent by getCompetition and kept for the activity's lifetime.
     */
    private CompetitionItem competition;
    /**
     * Created by setupAdapter, from onCreate when the contest has a judgment or otherwise from
     * refresh; while it is null, pages are still recorded in items but never displayed.
     */
    private JudgmentAdapter adapter;
    /**
     * Every item delivered through showItemsWithState since the last refresh, kept so the random
     * button can tell the item kind and the empty state can tell whether anything is shown.
     */
    private ArrayList<Object> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_judgment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indicator stays up until a results callback calls renderSchedule.
        showLoading();
        // Without a judgment, this step sets up neither the random button's visibility nor the
        // adapter.
        if (getJudgment() != null) {
            if (getJudgment().isRandom) {
                randomJudgment.setVisibility(View.VISIBLE);
            } else {
                randomJudgment.setVisibility(View.GONE);
            }
            if (adapter == null) {
                setupAdapter();
            }
        }
    }

    @OnClick(R.id.contest_random_judgment_tv)
    public void onRandomJudgmentClick() {
        openRandomJudgment();
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        // Each results callback calls this first, so the indicator hides whether items or the
        // empty state follow.
        loadingAV.hide();
    }

    @Override
    public void openMediaPlayer(Media media) {
        Intent intent = new Intent(this, ContestMediaPlayerActivity.class);
        intent.putExtra("media", media);
        intent.putExtra("competition", getCompetition());
        // A null media means no entry was picked, so the player is told to choose one at random.
        if (media == null)
            intent.putExtra("is random", true);
        startActivity(intent);
    }

    @Override
    public void showItemsWithState(List<?> items, boolean refresh, boolean endReached) {
        renderSchedule();
        // Items are recorded even when there is no adapter, and the empty view is hidden here but
        // not in showItems.
        this.items.addAll(items);
        if (adapter != null) {
            adapter.addItems(items, endReached);
            noItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        showLoading();
        // The adapter is created if needed so that clear has something to act on. The presenter
        // calls this after enqueueing a request, and the response arrives later, so the clear
        // happens before the new page arrives.
        if (adapter == null) setupAdapter();
        adapter.clear();
        items.clear();
    }

    @Override
    public JudgmentPresenter createPresenter() {
        return new JudgmentPresenter(this);
    }

    @Override
    public void showItems(List<?> items, boolean endReached) {
        renderSchedule();
        this.items.addAll(items);
        if (adapter != null) {
            adapter.addItems(items, endReached);
        }
    }

    @Override
    public int getJudgmentId() {
        // Reads the id from the contest's judgment, so the competition extra must carry one.
        return getJudgment().judgmentID;
    }

    public ContestJudgment getJudgment() {
        return getCompetition().judgment;
    }

    public CompetitionItem getCompetition() {
        if (competition != null) {
            return competition;
        }
        // Only the first call reads the intent; later calls return this cached object.
        competition = getIntent().getParcelableExtra("competition");
        if (competition != null && competition.judgment == null) {
        }
        return competition;
    }

    private void setupAdapter() {
        categoryList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);
        adapter = new JudgmentAdapter(this, getPresenter(), getCompetition());
        categoryList.setAdapter(adapter);
    }

    @Override
    public void openJudgmentSelect(int participantId, String participantName) {
        Intent intent = new Intent(this, ContestJudgmentSelectActivity.class);
        intent.putExtra("judgment id", getJudgmentId());
        intent.putExtra("participant id", participantId);
        intent.putExtra("participant name", participantName);
        // The judgment type goes under "judgment select", and this path is never random, unlike
        // the openers that take a null argument.
        intent.putExtra("judgment select", getJudgment().judgmentType);
        intent.putExtra("judgment is random", false);
        startActivity(intent);
    }

    @Override
    public void openPersonJudgment(Person person) {
        Intent intent = new Intent(this, PersonJudgmentActivity.class);
        intent.putExtra("person", person);
        intent.putExtra("competition", getCompetition());
        // Passing null marks a random judgment, as openRandomJudgment does.
        if (person == null)
            intent.putExtra("is random judgment", true);
        startActivity(intent);
    }

    @Override
    public void openTextJudgment(Text text) {
        Intent intent = new Intent(this, TextJudgmentActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("competition", getCompetition());
        if (text == null)
            intent.putExtra("is random judgment", true);
        startActivity(intent);
    }

    @Override
    public void openContestInformation() {
        Intent intent = new Intent(this, ContestInformationActivity.class);
        intent.putExtra("competition", getCompetition());
        startActivity(intent);
    }

    @Override
    public void showEmptyState() {
        renderSchedule();
        // Shows the empty view only if nothing was loaded since the last refresh; otherwise it tells the adapter the
        // list has ended without adding items.
        if (items.size() == 0) {
            noItem.setVisibility(View.VISIBLE);
        } else {
            adapter.addItems(null, true);
        }
    }

    // Opens a random judgment of the same kind as the loaded items.
    private void openRandomJudgment() {
        if (items != null && items.size() > 0) {
            // Only the first item's class is checked, so the list is taken to hold one kind of
            // entry; an empty list or any other class opens nothing.
            Object object = items.get(0);
            if (object instanceof Media) {
                openMediaPlayer(null);
            } else if (object instanceof Person) {
                openPersonJudgment(null);
            } else if (object instanceof Text) openTextJudgment(null);
        }
    }
}
