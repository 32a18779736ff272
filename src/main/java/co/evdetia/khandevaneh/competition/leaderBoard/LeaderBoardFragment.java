/*
 * Shows one leaderboard list. onCreateView takes the view made by the superclass and attaches a
 * vertical list backed by adapter to its leaderBoard_leaders_rv. The adapter exists as soon as the
 * fragment does, so the owner can call setItems before or after the view is built. Each row shows
 * rank, picture, name and score. hideProgress does nothing in this fragment.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.LeaderItem;
import co.evdetia.khandevaneh.skeleton.view.LayoutFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One leaderboard tab: the ranked persons of a group, filled by LeaderBoardActivity through adapter.
 */
public class LeaderBoardFragment extends LayoutFragment {

    LeadersAdapter adapter = new LeadersAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leader_board;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is looked up in the view that super returns, so the layout from getLayoutId
        // must contain leaderBoard_leaders_rv.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView leaderList = (RecyclerView) view.findViewById(R.id.leaderBoard_leaders_rv);
        leaderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        leaderList.setAdapter(adapter);
        return view;
    }

    @Override
    public void hideProgress() {
    }

    static class LeadersAdapter extends RecyclerView.Adapter<LeadersAdapter.LeaderViewHolder> {
        /**
         * Owned by the adapter; setItems copies into it, so later changes to the caller's list do
         * not show.
         */
        private List<LeaderItem> leaders = new ArrayList<>();

        /**
         * Replaces every row and redraws the whole list; an empty list clears the board.
         */
        void setItems(List<LeaderItem> leaders) {
            this.leaders.clear();
            this.leaders.addAll(leaders);
            notifyDataSetChanged();
        }

        static class LeaderViewHolder extends RecyclerView.ViewHolder {
            TextView rank;
            ImageView image;
            TextView name;
            TextView score;

            LeaderViewHolder(View itemView) {
                super(itemView);
                rank = (TextView) itemView.findViewById(R.id.leader_rank_tv);
                image = (ImageView) itemView.findViewById(R.id.leader_image_iv);
                name = (TextView) itemView.findViewById(R.id.leader_name_tv);
                score = (TextView) itemView.findViewById(R.id.leader_score_tv);
            }
        }

        @Override
        public LeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row takes its layout
            // parameters from the list.
            return new LeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leader, parent, false));
        }

        @Override
        public void onBindViewHolder(LeaderViewHolder holder, int position) {
            LeaderItem leader = leaders.get(position);
            // Rank and score are turned into text and then into Persian digits.
            holder.rank.setText(HtmlUtils.toPersianDigits(String.valueOf(leader.ranking)));
            holder.name.setText(leader.name);
            holder.score.setText(HtmlUtils.toPersianDigits(String.valueOf(leader.score)));
            // Holders are reused, so a leader with no picture loads null; Glide then clears the
            // view rather than leaving the picture of whichever leader was bound there before.
            if (leader.image != null && !"".equals(leader.image))
                Glide.with(holder.image.getContext()).load(leader.image).into(holder.image);
            else
                Glide.with(holder.image.getContext()).load((String) null).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return leaders.size();
        }
    }
}
