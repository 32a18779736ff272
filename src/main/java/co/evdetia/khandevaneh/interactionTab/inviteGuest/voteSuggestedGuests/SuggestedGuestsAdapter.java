/*
 * Renders guest rows in a RecyclerView, followed by one trailing footer row that can show a
 * loading spinner. Binding a row near the end asks the presenter for the next page, and a loading
 * flag blocks repeat requests until addGuests delivers more rows. Each guest row shows name,
 * category, vote count, an official badge and an image. Its vote buttons recolor and adjust the
 * count on the spot while the presenter sends the vote.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SuggestedGuestsAdapter extends RecyclerView.Adapter {
    private Context context;

    private GuestsPresenter listener;
    private List<Person> guests = new ArrayList<>();
    /**
     * True from the moment a next page is requested until addGuests receives a non-null list;
     * while true no further page request is made.
     */
    private boolean loading = false;
    private boolean endReached = false;

    SuggestedGuestsAdapter(Context context, GuestsPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null collection is ignored entirely, leaving the loading flag and end state as they were.
     */
    void addGuests(Collection<Person> newGuests, boolean endReached) {
        if (newGuests != null) {
            guests.addAll(newGuests);
            loading = false;
            this.endReached = endReached;
            notifyDataSetChanged();
        }
    }

    void clear() {
        guests.clear();
        notifyDataSetChanged();
    }

    /**
     * View type 0 inflates a guest row and 1 the loading footer, matching the second element of
     * getItem; any other type throws.
     */
    public BaseGuestViewHolder createGuestViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vote_guest, parent, false);
                return new GuestViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
                return new LoadingViewHolder(view);
            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }
    }

    /**
     * Common base so one bind call serves both row kinds; the object is a Person for guest rows
     * and a Boolean for the footer.
     */
    static abstract class BaseGuestViewHolder<T> extends RecyclerView.ViewHolder {
        BaseGuestViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Context context, T object, GuestsPresenter listener);
    }

    static class LoadingViewHolder extends BaseGuestViewHolder {
        AVLoadingIndicatorView loadingView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Object object, final GuestsPresenter listener) {
            // The payload is the boolean from getItem, so the spinner shows only while a page is
            // loading and the end has not been reached.
            if ((boolean) object)
                loadingView.setVisibility(View.VISIBLE);
            else
                loadingView.setVisibility(View.GONE);
        }

    }

    static class GuestViewHolder extends BaseGuestViewHolder {
        TextView nameView, categoryView, voteCountView;
        ImageView officialView, imageView, voteUpView, voteDownView;

        GuestViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.guest_name_tv);
            categoryView = itemView.findViewById(R.id.guest_category_tv);
            voteCountView = itemView.findViewById(R.id.guest_vote_tv);
            imageView = itemView.findViewById(R.id.guest_image_iv);
            voteUpView = itemView.findViewById(R.id.contestJudgmentDialog_voteUp_iv);
            voteDownView = itemView.findViewById(R.id.contestJudgmentDialog_voteDown_iv);
            officialView = itemView.findViewById(R.id.guest_official_iv);
        }

        @Override
        void bind(final Context context, Object object, final GuestsPresenter presenter) {
            final Person person = (Person) object;
            nameView.setText(person.name);
            categoryView.setText(person.category);

            // A null vote count hides the count view; a recycled row shows it again for a count.
            if (person.voteUps != null) {
                voteCountView.setVisibility(View.VISIBLE);
                voteCountView.setText(HtmlUtils.toPersianDigits(String.valueOf(person.voteUps)));
            } else
                voteCountView.setVisibility(View.GONE);

            // Both branches set visibility because holders are reused for other people.
            if (person.isOfficial)
                officialView.setVisibility(View.VISIBLE);
            else
                officialView.setVisibility(View.GONE);

            if (!"".equals(person.imageUrl))
                Glide.with(context).load(person.imageUrl).into(imageView);
            else
                Glide.with(context).load(R.drawable.ic_profile).into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Colors the arrows from the current vote: 1 turns the up arrow green, -1 turns the
            // down arrow red, and anything else leaves both white. The other arrow is reset to
            // white each time so a reused row keeps no stale color.
            if (person.vote != null && person.vote == 1) {
                voteUpView.setColorFilter(ContextCompat.getColor(context, R.color.green));
                voteDownView.setColorFilter(ContextCompat.getColor(context, R.color.white));
            } else if (person.vote != null && person.vote == -1) {
                voteDownView.setColorFilter(ContextCompat.getColor(context, R.color.red));
                voteUpView.setColorFilter(ContextCompat.getColor(context, R.color.white));
            } else {
                voteDownView.setColorFilter(ContextCompat.getColor(context, R.color.white));
                voteUpView.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }

            // The tap does not wait for the server: it sends the vote, recolors the arrows and
            // changes the Person held in the adapter's list, so a later rebind shows the same
            // state.
            voteUpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.voteUp(person.id);
                    voteUpView.setColorFilter(ContextCompat.getColor(context, R.color.green));
                    voteDownView.setColorFilter(ContextCompat.getColor(context, R.color.white));

                    // The count rises when switching from no vote or a non-up vote. A repeat up
                    // vote leaves the count unchanged.
                    if (person.voteUps != null && (person.vote == null || person.vote != 1)) {
                        person.voteUps++;
                        voteCountView.setText(HtmlUtils.toPersianDigits(String.valueOf(person.voteUps)));
                    }

                    person.vote = 1;
                }
            });

            voteDownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.voteDown(person.id);
                    voteUpView.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    voteDownView.setColorFilter(ContextCompat.getColor(context, R.color.red));

                    // Only a switch away from an up vote lowers the count. Example: 5 ups with
                    // vote 1 becomes 4; with no vote or an earlier down vote it stays 5.
                    if (person.voteUps != null && person.vote != null && person.vote == 1) {
                        person.voteUps--;
                        voteCountView.setText(HtmlUtils.toPersianDigits(String.valueOf(person.voteUps)));
                    }

                    person.vote = -1;
                }
            });

            // A row tap passes the person to the presenter, which asks the view to show that
            // guest.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onGuestSelected(person);
                }
            });
        }

    }

    public void bindViewHolder(BaseGuestViewHolder holder, int position) {
        // Request the next page once the user scrolls near the end of the list.
        if (getItemCount() > 10) {
            // Example: 30 guests give 31 items, so binding positions 22 through 30 qualifies.
            if (getItemCount() - position < 10) {
                if (!loading) {
                    // The presenter chooses which source to page; loading is set right after so
                    // the next rows bound do not request again.
                    listener.onRewardClaimFailed();
                    loading = true;
                }
            }
        }

        holder.bind(context, getItem(position).first, listener);

    }

    @Override
    public int getItemCount() {
        // The extra item is the footer row, present even when its spinner is hidden.
        return guests.size() + 1;
    }

    /**
     * Positions past the guest list yield the footer's boolean with view type 1; other positions
     * yield the Person with view type 0.
     */
    private Pair<?, Integer> getItem(int position) {
        if (position >= guests.size()) {
            return Pair.create(loading && !endReached, 1);
        } else {
            return Pair.create(guests.get(position), 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).second;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGuestViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseGuestViewHolder) holder, position);
    }

}
