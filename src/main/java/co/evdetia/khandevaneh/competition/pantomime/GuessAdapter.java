/*
 * Keeps an in-memory list of guesses and shows each one in a RecyclerView row. The answer is
 * converted to Persian digits, and the row background shows whether the guess was correct. Guesses
 * are only appended or cleared, so addGuess reports a single insertion at the end while
 * clearGuesses redraws the whole list.
 */
package co.evdetia.khandevaneh.competition.pantomime;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Guess;

import java.util.ArrayList;
import java.util.List;

/**
 * The guesses made in the current part, each on a green (correct) or red (wrong) row.
 */
class GuessAdapter extends RecyclerView.Adapter<GuessAdapter.GuessViewHolder> {
    private List<Guess> guesses = new ArrayList<>();

    void addGuess(Guess guess) {
        guesses.add(guess);
        // The new guess is always last, so its index is size minus one: after the third guess it
        // is position 2.
        notifyItemInserted(guesses.size() - 1);
    }

    void clearGuesses() {
        guesses.clear();
        // A full refresh is used because every row disappears at once.
        notifyDataSetChanged();
    }

    class GuessViewHolder extends RecyclerView.ViewHolder {
        TextView guessText;

        private GuessViewHolder(View itemView) {
            super(itemView);
            guessText = (TextView) itemView.findViewById(R.id.competition_guess_tv);
        }
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guess, parent, false);
        return new GuessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuessViewHolder holder, int position) {
        Guess guess = guesses.get(position);
        holder.guessText.setText(HtmlUtils.toPersianDigits(guess.answer));
        // The background is set on every bind, so a recycled row never keeps the color of the
        // guess it showed before.
        holder.guessText.setBackgroundResource(guess.isCorrect ? R.drawable.bg_color_light_green : R.drawable.bg_color_red);
    }

    @Override
    public int getItemCount() {
        return guesses.size();
    }
}
