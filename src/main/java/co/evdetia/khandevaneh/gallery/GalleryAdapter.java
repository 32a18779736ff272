/*
 * Feeds a RecyclerView with gallery media thumbnails followed by one trailing "more" row, and
 * forwards taps to a GalleryPresenter. setMedias replaces the backing list and refreshes it.
 * getItemViewType and onBindViewHolder both go through getItemPair, which maps a position to
 * either a Media with type 0 or a placeholder with type 1; onCreateViewHolder then inflates the
 * matching row layout. Each holder implements BaseViewHolder.bind, so binding is a single
 * polymorphic call. Media rows call presenter.onMediaClicked for video and audio items, and the
 * more row calls presenter.onCategoryClicked with the adapter's categoryName.
 */
package co.evdetia.khandevaneh.gallery;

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

class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.BaseViewHolder> {

    /**
     * The adapter's own list, filled by setMedias; the caller's elements are copied in with
     * addAll, so later changes to the caller's collection do not reach the adapter.
     */
    private List<Media> medias = new ArrayList<>();
    private Context context;
    private GalleryPresenter presenter;
    /**
     * Sent back to the presenter when the "more" row is tapped, so the presenter knows which
     * category to open.
     */
    String categoryName = "";


    GalleryAdapter(Context context, GalleryPresenter presenter, String categoryName) {
        this.context = context;
        this.presenter = presenter;
        this.categoryName = categoryName;
    }

    /**
     * A null collection keeps the current items but still triggers a full refresh; a non-null one,
     * even an empty one, replaces all of them.
     */
    void setMedias(Collection<Media> medias) {
        if (medias != null) {
            this.medias.clear();
            this.medias.addAll(medias);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Pair<?, Integer> pair = getItemPair(position);
        return pair.second;
    }

    /**
     * View type 0 inflates a media row and type 1 the "more" row; any other value throws
     * IllegalArgumentException, so a new type returned by getItemPair also needs a case here.
     */
    @Override
    public GalleryAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryAdapter.BaseViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_media, parent, false);
                holder = new GalleryAdapter.MediaViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_more, parent, false);
                holder = new GalleryAdapter.LoadMoreViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.BaseViewHolder holder, int position) {
        // The item is untyped here and each holder casts it to what it expects; this works because
        // getItemPair pairs each item with the type that chose the holder.
        holder.bind(context, getItemPair(position).first);
    }

    // Media rows (type 0) come first, followed by a single trailing "more" row (type 1).
    private Pair<?, Integer> getItemPair(int position) {
        // Example: with three medias, positions 0 to 2 return those Media with type 0, and
        // position 3 returns the Boolean placeholder with type 1, which the more row ignores.
        if (position < medias.size())
            return Pair.create(medias.get(position), 0);
        else
            return Pair.create(true, 1);
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing more row, so an empty list still shows that row on its
        // own.
        return medias.size() + 1;
    }

    /**
     * Lets onBindViewHolder bind either kind of row through one abstract call.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(Context context, Object item);
    }

    private class MediaViewHolder extends GalleryAdapter.BaseViewHolder {

        protected ImageView imageView;
        protected ImageView typeIcon;
        protected ImageView priceIcon;
        AVLoadingIndicatorView loadingView;
        protected TextView titleView;

        MediaViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.rowMedia_image_iv);
            typeIcon = (ImageView) itemView.findViewById(R.id.rowMedia_mediaIcon_iv);
            titleView = (TextView) itemView.findViewById(R.id.rowMedia_title_tv);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.rowMedia_loadingPlaceholder_av);
            priceIcon=(ImageView) itemView.findViewById(R.id.rowMedia_mediaPrice_iv);
        }

        @Override
        void bind(Context context, Object item) {
            // The cast relies on this holder being bound only at media positions.
            final Media media = (Media) item;
            // Rows are recycled, so visibility is set in both branches to clear whatever the
            // previous item left.
            if (media.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(media.title);
            } else
                titleView.setVisibility(View.GONE);
            if (media.mediaLinks != null && media.mediaLinks.size() > 0) {
                // Only the first link's thumbnail is shown.
                String url = media.mediaLinks.get(0).thumbnail;
                // An empty URL hides both the image and the spinner instead of starting a load.
                if (!"".equals(url)) {
                    imageView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    // A dark-gray 512 by 288 box, which is 16:9, gives the row a size before the
                    // thumbnail arrives.
                    GradientDrawable placeholder=new GradientDrawable();
                    placeholder.setSize(512,288);
                    placeholder.setColor(ContextCompat.getColor(context,R.color.dark_gray));

                    Glide.with(context)
                            .load(url)
                            .placeholder(placeholder)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // The spinner is hidden whether the load fails or succeeds;
                                    // returning false from both callbacks leaves Glide to put the
                                    // error or the loaded image on the view itself.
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
                }
                else{
                    imageView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }
            }


            // Video and audio rows get an icon and open the media through the presenter; image
            // rows hide the icon and clear the listener, so a recycled row stops being clickable.
            if (media.type != null) {
                Media.MediaType mediaType = Media.MediaType.getByKey(media.type);
                if (mediaType != null) {
                    switch (mediaType) {
                        case VIDEO:
                            typeIcon.setVisibility(View.VISIBLE);
                            typeIcon.setImageResource(R.drawable.ic_video);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    presenter.onMediaClicked(media);
                                }
                            });
                            break;
                        case AUDIO:
                            typeIcon.setVisibility(View.VISIBLE);
                            typeIcon.setImageResource(R.drawable.ic_music);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    presenter.onMediaClicked(media);
                                }
                            });
                            break;
                        case IMAGE:
                            typeIcon.setVisibility(View.GONE);
                            itemView.setOnClickListener(null);
                            break;
                    }
                }
            }
            // Marks paid media: any price above zero shows the price icon.
            if(media.price>0)
                priceIcon.setVisibility(View.VISIBLE);
            else
                priceIcon.setVisibility(View.GONE);
        }
    }

    private class LoadMoreViewHolder extends GalleryAdapter.BaseViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(Context context, Object item) {
            // A tap asks the presenter to open the whole category named in categoryName.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onCategoryClicked(categoryName);
                }
            });
        }

    }
}
