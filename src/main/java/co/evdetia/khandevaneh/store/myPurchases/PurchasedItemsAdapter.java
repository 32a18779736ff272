/*
 * Turns a list of purchased items into RecyclerView rows. setItems copies a new list into the
 * adapter and refreshes every row. Each row shows the shopping item's title, an optional image
 * loaded with Glide behind a spinner, and an optional HTML detail with its digits turned to
 * Persian. Tapping a row passes its item to the PurchasesListener given at construction. Rows are
 * reused, so bind sets visibility in both branches of each choice; otherwise a row could keep
 * views left from its previous item.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PurchasedItemsAdapter extends RecyclerView.Adapter<PurchasedItemsAdapter.ItemViewHolder> {
    /**
     * Used for Glide loads and color lookups in every row.
     */
    private Context context;
    private PurchasesListener listener;
    /**
     * The adapter's own list. setItems copies into it, so later changes to the caller's collection
     * do not appear until setItems runs again.
     */
    private List<PurchasedItem> items = new ArrayList<>();

    PurchasedItemsAdapter(Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null argument keeps the current items but still refreshes the rows. An empty collection
     * clears the list.
     */
    void setItems(Collection<PurchasedItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchased_item, parent, false);
        // There is only one row type, so viewType is ignored and every row is a
        // PurchasedItemViewHolder.
        return new PurchasedItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The holder is used as a raw type, so the call is not type-checked. Only
        // PurchasedItemViewHolder is ever created, and it expects a PurchasedItem.
        holder.bind(context, items.get(position), listener);
    }

    private class PurchasedItemViewHolder extends ItemViewHolder<PurchasedItem> {
        protected ImageView imageView;
        protected TextView titleView;
        TextView descriptionView;
        AVLoadingIndicatorView loadingView;

        PurchasedItemViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_iv);
            titleView = (TextView) v.findViewById(R.id.title);
            loadingView = (AVLoadingIndicatorView) v.findViewById(R.id.loading_av);
            descriptionView = (TextView) v.findViewById(R.id.rowPurchasedItem_description_tv);
        }

        @Override
        void bind(Context context, final PurchasedItem item, final PurchasesListener listener) {
            // item.shoppingItem must not be null, or this line throws a NullPointerException.
            titleView.setText(item.shoppingItem.title);

            // A null image and an empty image string both go to the no-image branch.
            if (item.shoppingItem.image != null && !"".equals(item.shoppingItem.image)) {
                loadingView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // A dark-gray shape is shown as the placeholder until the image loads.
                GradientDrawable backgroundShape = new GradientDrawable();
                backgroundShape.setColor(ContextCompat.getColor(context, R.color.dark_gray));
                Glide.with(context)
                        .load(item.shoppingItem.image)
                        .placeholder(backgroundShape)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            // Both callbacks hide the spinner, whether the load fails or succeeds.
                            // Returning false leaves Glide to finish its normal handling of the
                            // target.
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                loadingView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                loadingView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // Hidden here; the branch above makes it visible again when a reused row gets an
                // image.
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
            // Hidden when there is no detail and shown again otherwise, so a reused row matches
            // its current item.
            if (item.detail == null || "".equals(item.detail))
                descriptionView.setVisibility(View.GONE);
            else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(HtmlUtils.toPersianDigits(HtmlUtils.parse(item.detail)));
            }
            // A new listener is set on each bind and captures the current item, so a reused row
            // reports the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });
        }
    }

    /**
     * Base holder with a typed bind method, so each row type supplies its own binding.
     */
    abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Context context, T item, PurchasesListener listener);
    }
}
