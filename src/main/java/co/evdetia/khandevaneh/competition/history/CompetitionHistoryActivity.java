/*
 * Screen that lists past pantomime guesses. It hands the BackActivity base a GuessHistoryPresenter
 * and its layout id, and the presenter calls back showGuesses or showNoGuess once loading ends.
 * recordsList must already be bound when super.onCreate returns, because onCreate configures it
 * right after that call.
 */
package co.evdetia.khandevaneh.competition.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import java.util.List;

public class CompetitionHistoryActivity extends BackActivity implements GuessHistoryView {

    @Bind(R.id.competitionHistory_records_rv)
    RecyclerView recordsList;
    @Bind(R.id.competitionHistory_noGuess_tv)
    TextView noGuess;

    GuessHistoryAdapter adapter;

    public GuessHistoryPresenter newPresenter() {
        return new GuessHistoryPresenter(this);
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CompetitionHistoryActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size lets RecyclerView skip relayout of the list itself when items change; it
        // requires that item changes never resize the RecyclerView.
        recordsList.setHasFixedSize(true);
        recordsList.setLayoutManager(layoutManager);
        // The adapter is created lazily here and again in showGuesses, so whichever runs first
        // creates and attaches it and the other reuses it.
        if (adapter == null) {
            adapter = new GuessHistoryAdapter(CompetitionHistoryActivity.this);
            recordsList.setAdapter(adapter);
        }
    }

    @Override
    public void renderSchedule() {

    }

    /**
     * Only reveals the message; nothing here hides it again or hides the list.
     */
    @Override
    public void showNoGuess() {
        noGuess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuesses(List<PantomimeGuess> guesses) {
        if (adapter == null) {
            adapter = new GuessHistoryAdapter(CompetitionHistoryActivity.this);
            recordsList.setAdapter(adapter);
        }
        // setGuesses copies the list into the adapter and refreshes every row.
        adapter.setGuesses(guesses);
    }
}
