/*
 * Shows companions in a RecyclerView, one row per Companion, with name, formatted national id and
 * relation text and a remove icon. The backing list changes only through setCompanions,
 * addCompanion and removeCompanion, and each of them ends with notifyDataSetChanged so the whole
 * list redraws. Tapping remove opens a two-button dialog: one button passes the companion's id to
 * the AttendanceView listener and the other just closes the dialog. The adapter itself does not
 * drop the row at that point; removeCompanion does that when called.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CompanionAdapter extends RecyclerView.Adapter<CompanionAdapter.CompanionViewHolder> {

    private Context context;
    /**
     * The adapter owns this list and copies items into it rather than keeping the caller's
     * collection.
     */
    private List<Companion> companions = new ArrayList<>();
    private AttendanceView listener;


    CompanionAdapter(Context context, AttendanceView listener) {
        super();

        this.context = context;
        this.listener = listener;
    }

    void setCompanions(Collection<Companion> companions) {
        // A null collection keeps the current items but still triggers a redraw.
        if (companions != null) {
            this.companions.clear();
            this.companions.addAll(companions);
        }
        notifyDataSetChanged();
    }

    void addCompanion(Companion companion) {
        if (companions != null) {
            companions.add(companion);
        }
        notifyDataSetChanged();
    }

    void removeCompanion(int companionId) {
        if (companions != null) {
            for (Companion companion : companions) {
                // The match is by id, which works only after AddCompanionCallback or the server
                // list has set it.
                if (companion.id == companionId) {
                    companions.remove(companion);
                    // Stopping right after the removal is required, because continuing a for-each
                    // over a list just modified would throw ConcurrentModificationException; it
                    // also means only the first matching companion is removed.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CompanionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_companion, parent, false);
        CompanionViewHolder viewHolder = new CompanionViewHolder(cv);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompanionViewHolder holder, int position) {
        // position is in 0 to getItemCount() - 1, so it indexes the backing list directly.
        Companion companion = companions.get(position);

        holder.nameText.setText(companion.name);
        // Each value is put into a string resource template after its digits pass through
        // HtmlUtils.toPersianDigits.
        holder.nationalIdText.setText(String.format(context.getResources().getString(R.string.attendance_companion_nationalId),
                HtmlUtils.toPersianDigits(String.valueOf(companion.nationalID))));
        holder.relationText.setText(String.format(context.getResources().getString(R.string.attendance_companion_relation),
                HtmlUtils.toPersianDigits(String.valueOf(companion.relation))));

        holder.removeButton.setOnClickListener(view -> {
            // The negative button asks the listener to remove the companion by id, and the
            // positive button only closes the dialog. The lambda captures the companion bound at
            // this moment, so a recycled row gets a fresh listener on its next bind.
            new ChoiceDialog(context)
                    .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                    .setTitleRes(R.string.attendance_removeCompanion_title)
                    .setMessage(String.format(
                            context.getString(R.string.attendance_removeCompanion_msg), 
                            companion.name))
                    .setNegativeButton(
                            R.string.attendance_removeCompanion_negativeBtn,
                            (v, dialog) -> listener.requestCompanionRemoval(companion.id))
                    .setPositiveButton(
                            R.string.attendance_removeCompanion_positiveBtn,
                            (v, dialog) -> dialog.dismiss())
                    .tryShow();
        });
    }

    @Override
    public int getItemCount() {
        return companions.size();
    }

    static class CompanionViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView nationalIdText;
        TextView relationText;
        ImageView removeButton;

        CompanionViewHolder(View view) {
            super(view);
            // The view lookups run once per holder, so binding only sets text and listeners.
            nameText = (TextView) view.findViewById(R.id.cardCompanion_name_tv);
            nationalIdText = (TextView) view.findViewById(R.id.cardCompanion_nationalId_tv);
            relationText = (TextView) view.findViewById(R.id.cardCompanion_relation_tv);
            removeButton = (ImageView) view.findViewById(R.id.cardCompanion_remove_iv);
        }
    }

}
