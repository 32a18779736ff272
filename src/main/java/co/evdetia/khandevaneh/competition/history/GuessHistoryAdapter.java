/*
 * RecyclerView adapter that draws one row per past guess: the guess text, a tick or cross on a
 * green or red background depending on correctness, and optional trophy, badge and coin lines. It
 * keeps its own copy of the guesses, filled through setGuesses, and that copy's size drives
 * getItemCount. Each bind sets every view's visibility or background in both branches, because
 * rows are recycled and would otherwise keep the previous item's state.
 */
package co.evdetia.khandevaneh.competition.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.entity.PantomimeGuess;

import java.util.ArrayList;
import java.util.List;

class GuessHistoryAdapter extends RecyclerView.Adapter<GuessHistoryAdapter.GuessViewHolder> {
    private Context context;
    /**
     * Private copy; setGuesses copies into it, so later changes to the caller's list do not reach
     * the adapter without another call.
     */
    private ArrayList<PantomimeGuess> guesses = new ArrayList<>();

    GuessHistoryAdapter(Context context) {
        this.context = context;
    }

    void setGuesses(List<PantomimeGuess> guesses) {
        // A null list leaves the current rows in place, yet notifyDataSetChanged still runs.
        if (guesses != null) {
            this.guesses.clear();
            this.guesses.addAll(guesses);
        }
        notifyDataSetChanged();
    }

    class GuessViewHolder extends RecyclerView.ViewHolder {
        TextView guessText;
        ImageView guessIcon;
        LinearLayout guessLayout;
        LinearLayout trophyLayout;
        TextView trophyText;
        LinearLayout badgeLayout;
        TextView badgeText;
        LinearLayout coinLayout;
        TextView coinText;

        /**
         * Looks up every row view once per holder so binding does not repeat the searches.
         */
        private GuessViewHolder(View itemView) {
            super(itemView);
            guessText = (TextView) itemView.findViewById(R.id.competitionHistory_guess_tv);
            guessIcon = (ImageView) itemView.findViewById(R.id.competitionHistory_guess_iv);
            guessLayout = (LinearLayout) itemView.findViewById(R.id.competitionHistory_guess_ll);
            trophyLayout = (LinearLayout) itemView.findViewById(R.id.competitionHistory_gainedTrophy_ll);
            trophyText = (TextView) itemView.findViewById(R.id.competitionHistory_gainedTrophy_tv);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.competitionHistory_gainedBadge_ll);
            badgeText = (TextView) itemView.findViewById(R.id.competitionHistory_gainedBadge_tv);
            coinLayout = (LinearLayout) itemView.findViewById(R.id.competitionHistory_gainedCoin_ll);
            coinText = (TextView) itemView.findViewById(R.id.competitionHistory_gainedCoin_tv);
        }
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_guess_history, parent, false);
        return new GuessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuessViewHolder holder, int position) {
        final PantomimeGuess guess = guesses.get(position);
        // A null entry is skipped entirely, so a recycled row keeps whatever it last showed.
        if (guess != null) {
            // A null guess text hides the text view; otherwise its digits are converted to Persian
            // digits before display.
            if (guess.getLastGuess() != null) {
                holder.guessText.setVisibility(View.VISIBLE);
                holder.guessText.setText(HtmlUtils.toPersianDigits(guess.getLastGuess()));
            } else holder.guessText.setVisibility(View.GONE);
            if (guess.isCorrect()) {
                holder.guessIcon.setBackgroundResource(R.drawable.ic_tick);
                holder.guessLayout.setBackgroundResource(R.drawable.bg_color_light_green);
            } else {
                holder.guessIcon.setBackgroundResource(R.drawable.ic_wrong);
                holder.guessLayout.setBackgroundResource(R.drawable.bg_color_red);
            }
            // Each reward line shows only for a positive count; for example a gained trophy of 3
            // fills the gainedTrophy format string with 3, while 0 or a negative value hides the
            // line.
            if (guess.getGainedTrophy() > 0) {
                holder.trophyLayout.setVisibility(View.VISIBLE);
                holder.trophyText.setText(String.format
                        (context.getResources().getString(R.string.gainedTrophy), guess.getGainedTrophy()));
            } else holder.trophyLayout.setVisibility(View.GONE);
            if (guess.getGainedBadge() > 0) {
                holder.badgeLayout.setVisibility(View.VISIBLE);
                holder.badgeText.setText(String.format
                        (context.getString(R.string.gainedBadge), guess.getGainedBadge()));
            } else holder.badgeLayout.setVisibility(View.GONE);
            if (guess.getGainedCoin() > 0) {
                holder.coinLayout.setVisibility(View.VISIBLE);
                holder.coinText.setText(String.format
                        (context.getString(R.string.gainedCoin), guess.getGainedCoin()));
            } else holder.coinLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return guesses.size();
    }
}
