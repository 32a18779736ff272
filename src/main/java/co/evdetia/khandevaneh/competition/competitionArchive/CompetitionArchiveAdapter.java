/*
 * Shows archived competitions as banner rows and, while more pages may exist, one trailing loading
 * row. addContests appends a page, records whether the end was reached and clears the loading
 * flag. Binding a row close to the end asks the presenter for the next page and sets the flag, so
 * only one request is outstanding at a time. Banner taps go to the presenter once that row's image
 * load has finished.
 */
package co.evdetia.khandevaneh.competition.competitionArchive;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionArchiveAdapter extends RecyclerView.Adapter<CompetitionArchiveAdapter.BaseHolder> {
    private Context context;
    ArchivePresenter presenter;
    private List<CompetitionItem> items;

    /**
     * When true, getItemCount drops the trailing loading row and onBindViewHolder requests no
     * further pages.
     */
    private boolean hasReachedEnd = false;
    /**
     * Set when a next-page request is sent and cleared by addContests, so further scrolling cannot
     * fire a second request for the same page.
     */
    private boolean loading = false;

    CompetitionArchiveAdapter(Context context, ArchivePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        items = new ArrayList<>();
    }

    public void addContests(List<CompetitionItem> items, boolean hasReachedEnd) {
        this.hasReachedEnd = hasReachedEnd;
        loading = false;
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 is a banner row; any other type is the loading row.
        if (viewType == 0)
            return new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.componenent_contest_banner, viewGroup, false));
        else
            return new LoadingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_loading, viewGroup, false));
    }

    /**
     * Pairs the object to bind with its view type. Positions inside items give the item with type
     * 0. Past them is the loading row, type 1, bound with a Boolean that is true only while a
     * request is in flight and more pages remain. For example, with 40 items, position 40 yields
     * (loading && !hasReachedEnd, 1).
     */
    private Pair<?, Integer> getItemAndType(int position) {
        if (position < items.size() && !items.isEmpty())
            return Pair.create(items.get(position), (position == items.size() ? 1 : 0));
        else {
            // positions past the loaded items are the loading row
            return Pair.create(loading && !hasReachedEnd, 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAndType(position).second;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Fires once the bound row is fewer than 20 from the end, and only if more than 20 rows
        // exist. After one page of 40, getItemCount is 41, so position 22 gives 41 - 22 = 19 and
        // triggers the request, while position 21 gives 20 and does not.
        if (!hasReachedEnd && getItemCount() > 20 && getItemCount() - position < 20 && !loading) {
            presenter.onRewardClaimFailed(); // asks presenter to load another list
            loading = true;
        }
        holder.bind(context, getItemAndType(position).first);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the loading row, so before the first page arrives the list still has
        // one row.
        int size = items.size();
        if (!hasReachedEnd) size++;
        return size;
    }

    static class LoadingHolder extends BaseHolder<Boolean> {
        AVLoadingIndicatorView loadingView;

        LoadingHolder(View itemView) {
            super(itemView);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Boolean show) {
            if (show) loadingView.setVisibility(View.VISIBLE);
            else loadingView.setVisibility(View.GONE);
        }
    }

    class BannerHolder extends BaseHolder<CompetitionItem> {
        ImageView bannerImage;
        AVLoadingIndicatorView placeholder;

        BannerHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.contestListBanner_image1_iv);
            placeholder = (AVLoadingIndicatorView) itemView.findViewById(R.id.contestListBanner_loadingPlaceholder_av);
        }

        @Override
        void bind(final Context context, final CompetitionItem item) {
            // The null check is on listViewBanner, the image that is loaded.
            if (item.listViewBanner != null) {
                // This is still the spinner field; the GradientDrawable declared next shadows that
                // name for the rest of the block, which is why the listener uses
                // BannerHolder.this.
                placeholder.setVisibility(View.VISIBLE);
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setSize(100, 25);
                placeholder.setColor(ContextCompat.getColor(context, R.color.transparent));

                // The spinner stays visible until Glide reports success or failure. Both listener
                // methods return false, so Glide still puts the image or the failure result into
                // bannerImage itself.
                Glide.with(context)
                        .load(item.listViewBanner)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                BannerHolder.this.placeholder.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                BannerHolder.this.placeholder.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(bannerImage);
            } else {
                placeholder.setVisibility(View.GONE);
                // Cancels any load still pending for this recycled row, so an earlier item's
                // banner cannot arrive here later.
                Glide.clear(bannerImage);
                bannerImage.setImageDrawable(null);
            }

            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here placeholder is the spinner field, so taps are ignored while the banner
                    // is still loading.
                    if (item != null && placeholder.getVisibility() == View.GONE) {
                        presenter.onItemClicked(item);
                    }
                }
            });
        }
    }

    /**
     * Base for both row types. onBindViewHolder passes the object from getItemAndType, which must
     * match the holder's T.
     */
    abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Context context, T item);
    }
}
