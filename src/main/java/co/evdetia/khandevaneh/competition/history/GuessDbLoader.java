/*
 * Reads every stored PantomimeGuess row through a DBFlow select on the calling thread and hands
 * the whole list to the view given at construction.
 */
package co.evdetia.khandevaneh.competition.history;

import co.evdetia.khandevaneh.entity.PantomimeGuess;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

class GuessDbLoader implements GuessLoader {

    private GuessHistoryPresenterView view;

    GuessDbLoader(GuessHistoryPresenterView view) {
        this.view = view;
    }

    @Override
    public void load() {
        List<PantomimeGuess> list = SQLite.select().from(PantomimeGuess.class).queryList();
        view.showGuesses(list);
    }
}
