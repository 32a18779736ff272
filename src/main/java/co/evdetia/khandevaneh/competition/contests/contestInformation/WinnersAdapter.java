/*
 * Shows contest winners in a RecyclerView, one row per winner with name, rank and photo.
 * setWinners copies the given list into the adapter's own list and refreshes the view.
 * onCreateViewHolder and onBindViewHolder delegate to createWinnerViewHolder and bindWinner, which
 * inflate the row and hide each part whose data is missing.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Winner;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.WinnerViewHolder> {

    private List<Winner> winners = new ArrayList<>();
    private Context context;

    WinnersAdapter(Context context) {
        this.context = context;
        this.winners = new ArrayList<>();
    }

    /**
     * A null list keeps the current winners but still triggers a full refresh; a non-null list
     * replaces them, and later changes to the caller's list are not seen.
     */
    void setWinners(List<Winner> winners) {
        if(winners != null) {
            this.winners.clear();
            this.winners.addAll(winners);
        }
        notifyDataSetChanged();
    }

    @Override
    public WinnersAdapter.WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWinnerViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        return winners.size();
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        bindWinner(holder, position);
    }

    /**
     * Holds the three row views, looked up once per row so binding does not search the view tree
     * again.
     */
    static class WinnerViewHolder extends RecyclerView.ViewHolder{
        TextView rankView;
        TextView nameView;
        ImageView photoView;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.winner_name_tv);
            rankView = (TextView) itemView.findViewById(R.id.winner_rank_tv);
            photoView = (ImageView) itemView.findViewById(R.id.winner_photo_iv);
        }
    }

    public WinnerViewHolder createWinnerViewHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_competittion_winner, parent, false);
        return new WinnersAdapter.WinnerViewHolder(root);
    }

    /**
     * The name shows only when both parts are non-null, each trimmed and joined by one space, so "
     * A " and "B" give "A B".
     */
    public void bindWinner(WinnerViewHolder holder, int position) {
        final Winner winner = winners.get(position);

        if (winner.firstName != null && winner.lastName != null) {
            holder.nameView.setText(HtmlUtils.toPersianDigits(winner.firstName.trim() + " " + winner.lastName.trim()));
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        if (winner.ranking != null) {
            holder.rankView.setText(winner.ranking.trim());
            holder.rankView.setVisibility(View.VISIBLE);
        } else {
            holder.rankView.setVisibility(View.GONE);
        }

        // A null or empty image URL hides the photo; otherwise the image is center-cropped into it
        // using the adapter's context.
        if (winner.imageUrl != null && !"".equals(winner.imageUrl)) {
            holder.photoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(winner.imageUrl).centerCrop().into(holder.photoView);
        } else {
            holder.photoView.setVisibility(View.GONE);
        }

        // The rank is set a second time, now through toPersianDigits and without trimming; this
        // second text is the one the row keeps.
        if (winner.ranking != null) {
            holder.rankView.setText(HtmlUtils.toPersianDigits(winner.ranking));
            holder.rankView.setVisibility(View.VISIBLE);
        } else {
            holder.rankView.setVisibility(View.GONE);
        }
    }
}
