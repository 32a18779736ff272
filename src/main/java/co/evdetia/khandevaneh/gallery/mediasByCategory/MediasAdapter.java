/*
 * Adapter for a paged media list that always ends with one loading row. Positions below the media
 * count are media rows (type 0), and the last position is the loading row (type 1). That row's
 * spinner shows only while a page request is pending and the last page hasn't arrived. Binding a
 * row near the end asks the presenter for more through onRewardClaimFailed and sets loading;
 * addMedias clears it when the next batch lands. Media rows show title, description, score and
 * thumbnail, and video or audio rows open through the presenter.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import co.evdetia.khandevaneh.api.apiobjects.Media;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class MediasAdapter extends RecyclerView.Adapter<MediasAdapter.BaseMediaViewHolder> {
    private List<Media> medias = new ArrayList<>();
    private MediasPresenterView presenter;
    private Context context;
    /**
     * Set by each addMedias call. While true, the loading row's spinner stays hidden.
     */
    private boolean lastPage = false;
    /**
     * True from sending a next-page request until addMedias gets a non-null batch. It stops every
     * later bind from sending the request again.
     */
    private boolean loading = false;

    MediasAdapter(Context context, MediasPresenterView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * A null batch is ignored entirely and leaves loading true, so no more pages are asked for.
     * Non-null batches are appended as given, duplicates included.
     */
    void addMedias(Collection<Media> newMedias, boolean lastPage) {
        if (newMedias != null) {
            medias.addAll(newMedias);
            loading = false;
            this.lastPage = lastPage;
            notifyDataSetChanged();
        }
    }

    /**
     * Only the media list is emptied. loading and lastPage keep their values until the next
     * addMedias.
     */
    void clearMedias() {
        medias.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseMediaViewHolder viewHolder;
        // Types come from getItemInfo: 0 for media rows, 1 for the loading row. Any other value
        // throws with the type in its message.
        switch (viewType) {
            case 0:
                View mediaView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_media_description, parent, false);
                viewHolder = new MediaViewHolder(mediaView);
                break;
            case 1:
                View loadingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_loading, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }
        return viewHolder;
    }

    // returns the content and the type of an item at a given position
    private Pair<?, Integer> getItemInfo(int position) {
        // Example with 3 media: positions 0 to 2 give (media, 0), and position 3 gives (loading &&
        // !lastPage, 1). That Boolean is what LoadingViewHolder.bind reads.
        return position < medias.size() ?
                Pair.create(medias.get(position), 0) :
                Pair.create(loading && !lastPage, 1);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the loading row, so even an empty list has one item.
        return medias.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemInfo(position).second;
    }

    @Override
    public void onBindViewHolder(BaseMediaViewHolder holder, final int position) {
        // request the next page when the list gets close to its end
        if (getItemCount() > 10 && getItemCount() - position < 10) {
            if (!loading) {
                // onRewardClaimFailed is the presenter call this adapter uses to ask for more
                // items.
                presenter.onRewardClaimFailed();
                loading = true;
            }
        }

        // Type 0 holders get a Media and type 1 holders get a Boolean, matching the cast in each
        // bind.
        holder.bind(context, getItemInfo(position).first);
    }

    /**
     * Inner, not static, so its click listeners can reach the adapter's presenter.
     */
    private class MediaViewHolder extends BaseMediaViewHolder {
        protected ImageView thumbnailView;
        protected ImageView typeIconView;
        protected TextView titleView;
        protected TextView descriptionView;
        protected TextView rateView;
        AVLoadingIndicatorView thumbnailProgress;

        MediaViewHolder(View v) {
            super(v);
            thumbnailView = (ImageView) v.findViewById(R.id.rowMedia_image_iv);
            typeIconView = (ImageView) v.findViewById(R.id.rowMedia_mediaIcon_iv);
            titleView = (TextView) v.findViewById(R.id.rowMedia_title_tv);
            descriptionView = (TextView) v.findViewById(R.id.rowMedia_content_tv);
            rateView = (TextView) v.findViewById(R.id.rowMedia_rate_tv);
            thumbnailProgress = (AVLoadingIndicatorView) v.findViewById(R.id.rowMedia_loadingPlaceholder_av);
        }

        @Override
        void bind(Context context, Object content) {
            final Media media = (Media) content;
            // Holders are recycled, so each optional field sets visibility in both branches.
            if (media.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(HtmlUtils.toPersianDigits(media.title));
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (media.description != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(HtmlUtils.toPersianDigits(media.description));
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            // Formats to one decimal with the device's default locale before converting digits,
            // e.g. a score of 3 becomes "3.0".
            rateView.setText(HtmlUtils.toPersianDigits(String.format("%.1f", media.score)));

            // Only the first link's thumbnail is used, so a non-null link list must have at least
            // one entry. A null list, or an empty first thumbnail, hides both the image and its
            // progress indicator.
            if (media.mediaLinks != null && !"".equals(media.mediaLinks.get(0).thumbnail)) {
                thumbnailView.setVisibility(View.VISIBLE);
                thumbnailProgress.setVisibility(View.VISIBLE);

                // A plain dark-gray fill shows until Glide delivers the image.
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setColor(ContextCompat.getColor(context, R.color.dark_gray));
                Glide.with(context).load(media.mediaLinks.get(0).thumbnail)
                        .placeholder(placeholder)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                thumbnailProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                thumbnailProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(thumbnailView);
            } else {
                thumbnailView.setVisibility(View.GONE);
                thumbnailProgress.setVisibility(View.GONE);
            }

            // Image items get no click listener here; any listener a recycled holder kept from an
            // earlier video or audio item is cleared.
            Media.MediaType mediaType = Media.MediaType.getByKey(media.type);

            // When getByKey finds no type, the icon and click listener stay as the holder's
            // previous binding left them.
            if (mediaType != null) {
                switch (mediaType) {
                    case IMAGE:
                        typeIconView.setVisibility(View.GONE);
                        itemView.setOnClickListener(null);
                        break;

                    case VIDEO:
                        typeIconView.setVisibility(View.VISIBLE);
                        typeIconView.setImageResource(R.drawable.ic_video);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // media is the final local captured at bind time, so a tap opens
                                // that item whatever the position is later.
                                presenter.openMedia(media);
                            }
                        });
                        break;

                    case AUDIO:
                        typeIconView.setVisibility(View.VISIBLE);
                        typeIconView.setImageResource(R.drawable.ic_music);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.openMedia(media);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Static because it needs no adapter state, only the Boolean passed to bind.
     */
    static class LoadingViewHolder extends BaseMediaViewHolder {
        AVLoadingIndicatorView progressBar;

        LoadingViewHolder(View v) {
            super(v);
            progressBar = (AVLoadingIndicatorView) v.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Object content) {
            // content is true only while a request is pending and lastPage is false.
            boolean shown = (Boolean) content;
            if (shown) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared base, so onBindViewHolder can call bind without knowing which row type it holds.
     */
    static abstract class BaseMediaViewHolder extends RecyclerView.ViewHolder {
        BaseMediaViewHolder(View v) {
            super(v);
        }

        abstract void bind(Context context, Object content);
    }
}
