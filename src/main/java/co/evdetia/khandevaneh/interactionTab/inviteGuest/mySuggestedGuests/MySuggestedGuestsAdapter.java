/*
 * Feeds the user's suggested guests into a RecyclerView, one row_guest row per Person, and routes
 * row actions to the presenter passed in. The adapter owns its list: setGuests replaces the
 * contents, removeGuestById deletes one entry, and both end with a full notifyDataSetChanged. Each
 * bind fills name, category, vote count and photo, and attaches listeners that capture that
 * position's Person. A later tap therefore acts on the guest bound at that time. The remove icon
 * opens a two-button dialog: one button passes the guest id to the presenter's loadPage, the other
 * only dismisses.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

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
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class MySuggestedGuestsAdapter extends RecyclerView.Adapter<MySuggestedGuestsAdapter.GuestViewHolder> {
    private Context context;
    /**
     * The backing list is created once and never replaced, so rows reflect only what setGuests and
     * removeGuestById put in it.
     */
    private List<Person> guests = new ArrayList<>();
    private MySuggestedGuestsPresenter listener;

    MySuggestedGuestsAdapter(Context context, MySuggestedGuestsPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null collection leaves the current rows but still notifies. Otherwise the elements are
     * copied in, so later changes to the caller's collection show only after the next call.
     */
    void setGuests(Collection<Person> guests) {
        if (guests != null) {
            this.guests.clear();
            this.guests.addAll(guests);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first Person whose id matches, then breaks at once. Continuing the for-each
     * over the changed list would throw ConcurrentModificationException. With no match nothing is
     * removed, but the adapter still notifies.
     */
    void removeGuestById(int guestId) {
        if (guests != null) {
            for (Person person : guests) {
                if (person.id == guestId) {
                    guests.remove(person);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public GuestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_guest, parent, false);
        return new GuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuestViewHolder holder, int position) {
        // position indexes the backing list directly, so it must be below getItemCount.
        final Person guest = guests.get(position);
        holder.nameView.setText(guest.name);
        holder.categoryView.setText(guest.category);
        // A null voteUps skips the vote text. Otherwise the count is turned into a string and
        // shown with Persian digits.
        if (guest.voteUps != null)
            holder.voteView.setText(HtmlUtils.toPersianDigits(String.valueOf(guest.voteUps)));
        // An empty imageUrl loads the ic_profile drawable instead, so a recycled row does not keep
        // another guest's photo.
        if (!"".equals(guest.imageUrl))
            Glide.with(context).load(guest.imageUrl).into(holder.imageView);
        else
            Glide.with(context).load(R.drawable.ic_profile).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog message inserts the guest's name into the resource format string with
                // String.format.
                new ChoiceDialog(context)
                        .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                        .setTitleRes(R.string.attendance_removeCompanion_title)
                        .setMessage(String.format(context.getString(R.string.attendance_removeCompanion_msg), guest.name))
                        .setNegativeButton(R.string.attendance_removeCompanion_negativeBtn, new ArshDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(View view, ArshDialog dialog) {
                                listener.loadPage(guest.id);
                            }
                        }).setPositiveButton(R.string.attendance_removeCompanion_positiveBtn, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View view, ArshDialog dialog) {
                        dialog.dismiss();
                    }
                }).tryShow();
            }
        });

        // A view keeps only its latest click listener, so taps on the row hand the whole Person to
        // onPersonSelected.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPersonSelected(guest);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    /**
     * Caches the five child views, looked up once per inflated row, so each bind avoids repeated
     * findViewById calls.
     */
    static class GuestViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView categoryView;
        TextView voteView;
        ImageView imageView;
        ImageView removeView;

        GuestViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.guest_name_tv);
            categoryView = (TextView) itemView.findViewById(R.id.guest_category_tv);
            voteView = (TextView) itemView.findViewById(R.id.guest_vote_tv);
            imageView = (ImageView) itemView.findViewById(R.id.guest_image_iv);
            removeView = (ImageView) itemView.findViewById(R.id.guest_remove_iv);
        }
    }
}
