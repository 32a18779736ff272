/*
 * Feeds the score board list: row 0 is a header with the profile's trophy, badge and coin totals
 * and its picture, and each later row shows one score history entry. getRowItem maps a position to
 * its item and view type. getItemCount, getItemViewType and onBindViewHolder all depend on that
 * mapping, so list positions run one ahead of indexes in items. onCreateViewHolder picks the
 * holder class from the view type, and each holder's bind reads the object it receives in its own
 * way. setScores replaces the contents and redraws the whole list.
 */
package co.evdetia.khandevaneh.profile.scores;

import android.content.Context;
import android.os.Build;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.geekdate.calendar.CalendarFactory;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.ScoreHistoryItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ScoreViewHolder> {

    /**
     * The adapter keeps its own list, and setScores copies entries into it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private ArrayList<ScoreHistoryItem> items = new ArrayList<>();
    private ProfileResponse profile;
    private Context context;

    ScoresAdapter(Context context, ProfileResponse profile) {
        this.context = context;
        this.profile = profile;
    }

    void setScores(List<ScoreHistoryItem> items) {
        // A null list keeps the previous entries but still triggers a full redraw.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    // Position 0 is the profile header (view type 1); the rest are score rows (view type 0).
    private Pair<?, Integer> getRowItem(int position) {
        // Example: position 3 yields items.get(2) with type 0, and position 0 yields a null item
        // with type 1.
        return position == 0 ? Pair.create(null, 1)
                : Pair.create(items.get(position - 1), 0);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty history still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (int) getRowItem(position).second;
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        // The header row gets null here and reads the adapter's profile field instead.
        holder.bind(context, getRowItem(position).first);
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScoreViewHolder viewHolder;

        switch (viewType) {
            case 1:
                viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_scores_header, parent, false));
                break;

            case 0:
                viewHolder = new ScoreRowViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_score_history, parent, false));
                break;

            default:
                // getItemViewType only produces 0 or 1, so this branch is reached only for other
                // values.
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }

        return viewHolder;
    }

    /**
     * One shared base lets the adapter hold both kinds of row; bind gets the raw object from
     * getRowItem, and each subclass decides how to read it.
     */
    static abstract class ScoreViewHolder extends RecyclerView.ViewHolder {
        ScoreViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Context context, Object object);
    }

    /**
     * A non-static inner class, so bind can read the adapter's profile field.
     */
    class HeaderViewHolder extends ScoreViewHolder {
        TextView trophyText;
        TextView badgeText;
        TextView coinText;
        ImageView userImage;

        private HeaderViewHolder(View headerView) {
            super(headerView);

            trophyText = (TextView) headerView.findViewById(R.id.score_trophy_tv);
            badgeText = (TextView) headerView.findViewById(R.id.score_badge_tv);
            coinText = (TextView) headerView.findViewById(R.id.score_coin_tv);
            userImage = (ImageView) headerView.findViewById(R.id.scores_userImage_iv);
        }

        @Override
        void bind(Context context, Object object) {
            // Each total is written only when it is above zero, and the picture only when the URL
            // is not empty; otherwise the view keeps what the layout or an earlier bind left
            // there.
            if (profile != null) {
                if (profile.trophyNumber > 0) {
                    trophyText.setText(String.format(context.getResources().getString(R.string.trophy), profile.trophyNumber));
                }

                if (profile.badgeNumber > 0) {
                    badgeText.setText(String.format(context.getString(R.string.badge), profile.badgeNumber));
                }

                if (profile.coinNumber > 0) {
                    coinText.setText(String.format(context.getString(R.string.coin), profile.coinNumber));
                }

                if (!"".equals(profile.imageUrl)) {
                    Glide.with(context)
                            .load(profile.imageUrl)
                            .into(userImage);
                }
            }
        }
    }

    /**
     * Holder for one history entry, where each amount can be positive, negative or zero.
     */
    class ScoreRowViewHolder extends ScoreViewHolder {
        TextView reasonText;
        TextView descriptionText;
        TextView dateText;
        LinearLayout rowLayout;
        LinearLayout trophyLayout;
        TextView trophyText;
        LinearLayout badgeLayout;
        TextView badgeText;
        LinearLayout coinLayout;
        TextView coinText;

        private ScoreRowViewHolder(final View view) {
            super(view);
            reasonText = (TextView) view.findViewById(R.id.score_reason_tv);
            descriptionText = (TextView) view.findViewById(R.id.score_description_tv);
            dateText = (TextView) view.findViewById(R.id.score_date_tv);
            rowLayout = (LinearLayout) view.findViewById(R.id.score_row_ll);
            trophyLayout = (LinearLayout) view.findViewById(R.id.score_trophy_ll);
            trophyText = (TextView) view.findViewById(R.id.score_trophy_tv);
            badgeLayout = (LinearLayout) view.findViewById(R.id.score_badge_ll);
            badgeText = (TextView) view.findViewById(R.id.score_badge_tv);
            coinLayout = (LinearLayout) view.findViewById(R.id.score_coin_ll);
            coinText = (TextView) view.findViewById(R.id.score_coin_tv);
        }

        @Override
        void bind(Context context, Object object) {
            final ScoreHistoryItem item = (ScoreHistoryItem) object;
            // Casting null succeeds, so the check can come after the cast; a null object returns
            // and leaves the row's views unchanged.
            if (object == null) return;

            // View.setBackground exists only from API 16 (Jelly Bean), so older devices keep the
            // layout's default background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // A row gets the white background when no amount is negative and the red one when
                // any amount is negative; for example trophy 2, badge 0, coin -5 gives red.
                if (item.trophy >= 0 && item.badge >= 0 && item.coin >= 0) {
                    rowLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_white_rounded_low_opacity));
                } else {
                    rowLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_rounded_very_low_opacity));
                }
            }

            // Each amount has three cases: positive shows the gained text, negative shows the
            // spend text with the sign removed, and zero hides the block. Example: trophy -3
            // formats spendTrophy with 3. Visibility is set in every branch because holders are
            // reused for other rows.
            if (item.trophy > 0) {
                trophyLayout.setVisibility(View.VISIBLE);
                trophyText.setText(String.format(context.getResources().getString(R.string.gainedTrophy), item.trophy));
            } else if (item.trophy < 0) {
                trophyLayout.setVisibility(View.VISIBLE);
                trophyText.setText(String.format(context.getResources().getString(R.string.spendTrophy), Math.abs(item.trophy)));
            } else {
                trophyLayout.setVisibility(View.GONE);
            }

            if (item.badge > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
                badgeText.setText(String.format(context.getString(R.string.gainedBadge), item.badge));
            } else if (item.badge < 0) {
                badgeLayout.setVisibility(View.VISIBLE);
                badgeText.setText(String.format(context.getResources().getString(R.string.spendBadge), Math.abs(item.badge)));
            } else {
                badgeLayout.setVisibility(View.GONE);
            }

            if (item.coin > 0) {
                coinLayout.setVisibility(View.VISIBLE);
                coinText.setText(String.format(context.getString(R.string.gainedCoin), item.coin));
            } else if (item.coin < 0) {
                coinLayout.setVisibility(View.VISIBLE);
                coinText.setText(String.format(context.getResources().getString(R.string.spendCoin), Math.abs(item.coin)));
            } else {
                coinLayout.setVisibility(View.GONE);
            }

            // A null or empty reason shows a question mark; any other reason is passed through
            // HtmlUtils.toPersianDigits first.
            if (item.reason == null || "".equals(item.reason)) {
                reasonText.setText("?");
            } else {
                reasonText.setText(HtmlUtils.toPersianDigits(item.reason));
            }

            // The test uses the normalized description, but the displayed text is the original
            // passed through toPersianDigits; a description that normalizes to empty is hidden.
            if (item.description == null || "".equals(TextSimilarity.normalizeText(item.description))) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(HtmlUtils.toPersianDigits(item.description));
            }

            // dateCreated is multiplied by 1000 to get milliseconds, so it is read as seconds; for
            // example 90 becomes 90000. The 1000L keeps the product in long arithmetic. Zero hides
            // the date.
            if (item.dateCreated != 0) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(CalendarFactory.formatMillis(item.dateCreated * 1000L));
            } else {
                dateText.setVisibility(View.GONE);
            }
        }
    }
}
