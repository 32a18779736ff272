/*
 * Feeds a RecyclerView with one row per ShoppingItem plus a trailing footer row that shows a
 * loading indicator. addItems appends a page, clears the loading flag and records whether the end
 * was reached. getItemAt maps a position to a pair of row data and view type (0 for an item, 2 for
 * the footer), which drives both getItemViewType and binding. Binding a row within the last ten
 * positions of a list longer than ten calls the listener's onRewardClaimFailed once and sets
 * loading, which stays set until the next addItems. Item rows fill in title, image, capacity and
 * cost, and report clicks to the listener.
 */
package co.evdetia.khandevaneh.store.store;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Provides {@link RecyclerView.ViewHolder}s for shopping items
 *
 */
class ShoppingItemsAdapter extends
        RecyclerView.Adapter {

    private Context context;
    /**
     * Holds rows in arrival order; the list grows only through addItems and is never cleared here.
     */
    private List<ShoppingItem> items = new ArrayList<>();
    private ShoppingItemsPresenter listener;
    /**
     * Set when bindViewHolder makes its near-end call and cleared by addItems; it both blocks
     * repeat calls and makes the footer show its indicator.
     */
    private boolean loading = false;
    /**
     * Once true, the footer stays hidden even while loading is set.
     */
    private boolean reachedEnd = false;

    ShoppingItemsAdapter(Context context, ShoppingItemsPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    void addItems(Collection<ShoppingItem> result, boolean reachedEnd) {
        // A null result is ignored entirely, so loading stays set and no further near-end call is
        // made.
        if (result != null) {
            items.addAll(result);
            loading = false;
            this.reachedEnd = reachedEnd;
            // Rebinds every row, including the footer, whose visibility depends on the updated
            // flags.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the same pair used in binding, so a row's type always matches
        // its data.
        return getItemAt(position).second;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so an empty list still has one row.
        return items.size() + 1;
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The types match getItemAt: 0 for an item row and 2 for the footer. Any other value
        // throws IllegalArgumentException.
        switch (viewType) {
            case 0:
                return new ShoppingItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_shopping_item, parent, false));

            case 2:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_loading, parent, false));

            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Example: with 25 items the count is 26, so positions 17 to 25 satisfy 26 - position <
        // 10. Lists of nine or fewer items (count 10 or less) never trigger the call.
        if (getItemCount() > 10 && getItemCount() - position < 10)
            if (!loading) {
                // Runs at most once per page, because loading is set right after and only addItems
                // clears it.
                listener.onRewardClaimFailed();
                loading = true;
            }

        // The pair's first value is the ShoppingItem for item rows and a Boolean for the footer;
        // each holder casts it to what it expects.
        holder.bind(context, getItemAt(position).first, listener);
    }

    /**
     * Positions at or past items.size() are the footer, whose data is true only while loading and
     * before the end is reached.
     */
    private Pair<?, Integer> getItemAt(int position) {
        if (position >= items.size())
            return Pair.create(loading && !reachedEnd, 2); // loading progress
        else
            return Pair.create(items.get(position), 0); // item
    }

    static class LoadingViewHolder extends BaseViewHolder {
        AVLoadingIndicatorView progressBar;

        LoadingViewHolder(View v) {
            super(v);
            this.progressBar = (AVLoadingIndicatorView) v.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Object item, ShoppingItemsPresenter listener) {
            // Unboxes the Boolean from getItemAt: VISIBLE while a page is awaited, GONE otherwise.
            if ((boolean) item)
                this.progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
        }
    }

    abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called on every bind, including for recycled holders, so each implementation sets every
         * view it touches.
         */
        abstract void bind(Context context, T data, ShoppingItemsPresenter listener);
    }

    private class ShoppingItemViewHolder extends BaseViewHolder {
        protected TextView titleView;
        protected ImageView imageView;
        AVLoadingIndicatorView placeholderView;

        LinearLayout trophyContainer, badgeContainer, coinContainer;
        TextView trophyText, badgeText, coinText, capacityText;

        RelativeLayout extraLinkContainer;

        ShoppingItemViewHolder(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.rowShoppingItem_image_iv);
            this.titleView = (TextView) v.findViewById(R.id.rowShoppingItem_title_tv);
            this.placeholderView = (AVLoadingIndicatorView) v.findViewById(R.id
                    .rowShoppingItem_loadingPlaceholder_av);

            this.trophyContainer = (LinearLayout) v.findViewById(R.id.rowShoppingItem_trophy_ll);
            this.badgeContainer = (LinearLayout) v.findViewById(R.id.rowShoppingItem_badge_ll);
            this.coinContainer = (LinearLayout) v.findViewById(R.id.rowShoppingItem_coin_ll);
            this.trophyText = (TextView) v.findViewById(R.id.rowShoppingItem_trophy_tv);
            this.badgeText = (TextView) v.findViewById(R.id.rowShoppingItem_badge_tv);
            this.coinText = (TextView) v.findViewById(R.id.rowShoppingItem_coin_tv);
            this.capacityText = (TextView) v.findViewById(R.id.rowShoppingItem_capacity_tv);

            this.extraLinkContainer = (RelativeLayout) v.findViewById(R.id
                    .rowShoppingItem_extraLink_rl);
        }

        @Override
        void bind(Context context, Object data, final ShoppingItemsPresenter presenter) {
            final ShoppingItem item = (ShoppingItem) data;

            // Load the title
            if (item.title == null || "".equals(item.title))
                titleView.setVisibility(View.GONE);
            else {
                titleView.setText(item.title);
                titleView.setVisibility(View.VISIBLE);
            }

            // Load the image into imageView
            if (item.image == null || "".equals(item.image)) {
                imageView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
            } else {
                // The loading placeholder shows until Glide reports the image ready or failed, and
                // both listener methods hide it.
                imageView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.VISIBLE);
                // A plain dark gray drawable fills the image area while the image downloads.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ContextCompat.getColor(context, R.color.dark_gray));
                Glide.with(context).load(item.image).placeholder(gd)
                        .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String url, Target<GlideDrawable>
                            target, boolean isFirstResource) {
                        placeholderView.setVisibility(View.GONE);
                        // Returning false leaves Glide's own handling in place, so the error or
                        // loaded image is still applied to imageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String url,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource,
                                                   boolean isFromMemoryCache) {
                        placeholderView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
            }

            // Zero counts as a capacity and is shown, while any negative value hides the text; the
            // capacity fills the string resource's format placeholder.
            if (item.capacity >= 0) {
                capacityText.setText(HtmlUtils.toPersianDigits(String.format(
                        context.getString(R.string.store_capacity), String.valueOf(item.capacity))));
                capacityText.setVisibility(View.VISIBLE);
            } else capacityText.setVisibility(View.GONE);

            // A purchase link replaces the cost display: the link row is shown and the cost rows
            // are hidden.
            if (item.purchaseLink != null && !"".equals(item.purchaseLink)) {
                extraLinkContainer.setVisibility(View.VISIBLE);
                trophyContainer.setVisibility(View.GONE);
                badgeContainer.setVisibility(View.GONE);
                coinContainer.setVisibility(View.GONE);
            } else {
                extraLinkContainer.setVisibility(View.GONE);

                if (item.cost != null) {
                    // Each cost row shows only for a nonzero amount, so negative amounts are shown
                    // too. For example, a cost of 5 coins with 0 badges and 0 trophies shows only
                    // the coin row.
                    if (item.cost.coin != 0) {
                        coinContainer.setVisibility(View.VISIBLE);
                        coinText.setText(HtmlUtils.toPersianDigits(String.valueOf(item.cost.coin)));
                    } else coinContainer.setVisibility(View.GONE);
                    if (item.cost.badge != 0) {
                        badgeContainer.setVisibility(View.VISIBLE);
                        badgeText.setText(HtmlUtils.toPersianDigits(String.valueOf(item.cost.badge)));
                    } else badgeContainer.setVisibility(View.GONE);
                    if (item.cost.trophy != 0) {
                        trophyContainer.setVisibility(View.VISIBLE);
                        trophyText.setText(HtmlUtils.toPersianDigits(String.valueOf(item.cost.trophy)));
                    } else trophyContainer.setVisibility(View.GONE);
                } else {
                    trophyContainer.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    coinContainer.setVisibility(View.GONE);
                }
            }

            // The listener is replaced on every bind so a recycled row reports the item it
            // currently shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    presenter.onItemClick(item);
                }
            });
        }
    }
}
