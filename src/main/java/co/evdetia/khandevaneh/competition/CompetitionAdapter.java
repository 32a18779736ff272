/*
 * Shows competition parts in a RecyclerView, one row per part with its place out of the total and
 * its status, all written in Persian digits. setParts replaces the shown list and redraws every
 * row. The presenter passed to the constructor is not kept.
 */
package co.evdetia.khandevaneh.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedulePart;

import java.util.ArrayList;
import java.util.List;

/**
 * The guess screen's parts, one row each with its level and status.
 */
class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.PartViewHolder> {
    private Context context;
    private List<CompetitionSchedulePart> parts = new ArrayList<>();

    CompetitionAdapter(Context context, CompetitionPresenter presenter) {
        this.context = context;
    }

    /**
     * The caller's list itself is kept, not a copy, so later changes to it appear on the next
     * redraw. parts must not be null, since getItemCount reads its size.
     */
    void setParts(List<CompetitionSchedulePart> parts) {
        this.parts = parts;
        notifyDataSetChanged();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        TextView partText;

        private PartViewHolder(View itemView) {
            super(itemView);
            partText = (TextView) itemView.findViewById(R.id.competition_guess_tv);
        }
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_guess, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, int position) {
        CompetitionSchedulePart part = parts.get(position);
        // The count is 1-based: position 2 in a list of 5 parts fills the message with 3 and 5.
        String level = context.getString(R.string.competitionPart_levelMessage, position + 1, parts.size());
        // The status text is the name resource of the PartStatus found by the part's status key.
        String status = context.getString(CompetitionSchedulePart.PartStatus.getByKey(part.partStatus).nameId);
        holder.partText.setText(HtmlUtils.toPersianDigits(level + " " + status));
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }
}
