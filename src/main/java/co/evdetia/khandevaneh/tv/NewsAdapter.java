/*
 * Builds the TV news feed as one mixed list. A rewarded video ad sits at the front while set, then
 * banners and news follow in the order they were added, and a loading row comes at the end.
 * getTypedItem maps each item's class to a view type and payload, and both onCreateViewHolder and
 * each holder's bind rely on that mapping. Binding a row near the end asks the presenter for the
 * next page and sets loading until addNews arrives. Clicks, page requests and ad impressions go
 * back to the TvPresenter given at construction.
 */
package co.evdetia.khandevaneh.tv;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Banner;
import co.evdetia.khandevaneh.api.apiobjects.NewsItem;
import co.evdetia.khandevaneh.api.apiobjects.advertise.nativeBanner.NativeBanner;
import co.evdetia.khandevaneh.skeleton.view.advertise.AdvertiseAction;
import co.evdetia.khandevaneh.skeleton.view.advertise.NativeBannerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("WeakerAccess")
class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.BaseHolder> implements NativeBannerView.AdvertiseActionListener {
    private static int adFirstOffset = 3;
    private static int adDistance = 3;
    /**
     * The image shown on the ad row. It is set together with ad and is left unchanged by removeAd.
     */
    private String adImageUrl;
    private Context context;
    /**
     * True from the bind that requests the next page until addNews is called. While reachedEnd is
     * false, it also makes the loading row show its spinner.
     */
    private boolean loading;
    /**
     * The news and banner lists only feed getItemCount. The rows themselves always come from
     * items.
     */
    private ArrayList<NewsItem> news = new ArrayList<>();
    private ArrayList<Banner> banners = new ArrayList<>();
    private final ArrayList<NativeBanner> nativeBanners = new ArrayList<>();
    /**
     * The single ordered list of everything shown, except the loading row, which sits just past
     * its end.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Non-null exactly while the ad occupies a row, and getItemCount adds one slot for it.
     */
    private RewardedVideo2 ad = null;
    /**
     * Overwritten by every addNews. Once true, no more pages are requested and the spinner stays
     * hidden.
     */
    private boolean reachedEnd = false;
    /**
     * Receives page requests, URL and media opens, and ad reports from every holder.
     */
    private TvPresenter actions;

    NewsAdapter(Context context, TvPresenter actions) {
        this.context = context;
        this.actions = actions;
        // These offsets are static, so each new adapter overwrites them for every instance. The
        // stored preference wins, and the current static value is only the fallback.
        adFirstOffset = PrefStore.getInstance().getInt("native banners ad first offset in news", adFirstOffset);
        adDistance = PrefStore.getInstance().getInt("native banners ad distance in news", adDistance);
    }

    /**
     * A null collection changes nothing and notifies nothing.
     */
    void addBanners(Collection<Banner> banners) {
        if (banners != null) {
            // The banners list is replaced, which changes the count, but items keeps all banners
            // ever added.
            this.banners.clear();
            this.banners.addAll(banners);
            // Banners are appended after whatever items already exist, so news added earlier stays
            // ahead of them.
            this.items.addAll(banners);
            notifyDataSetChanged();
        }
    }

    /**
     * ReachedEnd is taken from every call, so a later call passing false reopens paging.
     */
    void addNews(Collection<NewsItem> news, boolean reachedEnd) {
        // Any delivery ends the loading state, even a null one, so paging can trigger again.
        loading = false;
        this.reachedEnd = reachedEnd;
        if (news != null) {
            this.news.addAll(news);
            // With two banners added before five news items, items holds banners at 0 and 1 and
            // news at 2 to 6. An ad set afterwards shifts them all up by one.
            this.items.addAll(news);
        }
        // This notifies even when news is null, so the loading row is rebound with the updated
        // reachedEnd.
        notifyDataSetChanged();
    }

    void setAd(String adImageUrl, RewardedVideo2 ad) {
        // Only the first ad is accepted. Later calls are ignored until removeAd clears the field.
        if (this.ad == null) {
            this.ad = ad;
            this.adImageUrl = adImageUrl;
            // The ad always goes to the front of the list, ahead of any banners already added.
            items.add(0, ad);
            notifyDataSetChanged();
        }
    }

    /**
     * The ad field is cleared and the list is notified even when no ad row is found.
     */
    void removeAd() {
        ad = null;
        // Only the first RewardedVideo2 is removed. The break right after the removal keeps the
        // for-each loop from stepping an iterator over a modified list.
        for (Object item : items) {
            if (item instanceof RewardedVideo2) {
                // Removing the ad row from index 0 shifts every later row back by one position.
                items.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * viewType comes from getItemViewType, so these cases mirror the codes in getTypedItem. The
     * banner and ad rows share the card_banner layout but get different holders.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_banner, parent, false);
                holder = new BannerHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news, parent, false);
                holder = new NewsHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_advertisement, parent, false);
                holder = new NativeBannerHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_banner, parent, false);
                holder = new AdBannerHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
                holder = new LoadingHolder(v);
                break;
            default:
                // An unknown type fails at once with an IllegalArgumentException whose message
                // includes the type.
                throw new IllegalArgumentException("نوع "+viewType+" نامعتبر است.");
        }
        return holder;
    }

    // Pairs the item at the position with its view type; past the end it is the loading row.
    private Pair<?, Integer> getTypedItem(int position) {
        // The integer codes must match the cases in onCreateViewHolder: 0 banner, 1 news, 2 native
        // banner, 3 rewarded ad, 4 loading.
        Pair typedItem;
        // The check uses items.size, not getItemCount. With an ad and five news items, items has 6
        // entries, so position 6 becomes the loading row.
        if (items.size() > position) {
            if (items.get(position) instanceof Banner) {
                typedItem = Pair.create(items.get(position), 0);
            } else if (items.get(position) instanceof NewsItem) {
                typedItem = Pair.create(items.get(position), 1);
            } else if (items.get(position) instanceof NativeBanner) {
                typedItem = Pair.create(items.get(position), 2);
            } else if (items.get(position) instanceof RewardedVideo2) {
                typedItem = Pair.create(items.get(position), 3);
            } else {
                // Any item of an unlisted class fails here, so every type added to items needs its
                // own branch and view type.
                throw new IllegalArgumentException("شماره نادرست");
            }
        } else {
            // A position at or past the end of items is always the loading row, type 4. Its
            // payload is the Boolean that LoadingHolder uses to show or hide the spinner.
            typedItem = Pair.create(loading && !reachedEnd, 4);
        }
        return typedItem;
    }

    @Override
    public int getItemCount() {
        // One slot per banner and news item, one for the trailing loading row, and one more while
        // a rewarded ad is set. With 2 banners, 8 news items and an ad, that is 2 + 8 + 2 = 12
        // rows, and position 11 is the loading row. Items of other kinds are not counted here, so
        // they would push the last real item out of range.
        return ad == null ? (banners.size() + news.size() + 1) : (banners.size() + news.size() + 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the Integer code from the pair. Bind calls getTypedItem again, so the type and
        // payload always come from the same lookup.
        return (int) getTypedItem(position).second;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Loading starts only when more than 10 rows exist, the bound row is within the last 10,
        // and no load is running. Setting loading to true blocks repeat calls while the list
        // scrolls. With 25 rows, binding position 16 or later triggers it.
        if (!reachedEnd && getItemCount() > 10 && getItemCount() - position < 10 && !loading) {
            // addNews is the only place loading returns to false, so until it is called no further
            // page is requested.
            actions.loadNews();
            loading = true;
        }
        // The bind payload is the item itself, or the Boolean for the loading row, so each holder
        // casts to its own type.
        holder.bind(context, getTypedItem(position).first);
    }

    @Override
    public void onAction(int position, AdvertiseAction action) {
        // Position and the action's numeric value are passed on unchanged to the presenter.
        actions.sendAdEvent(position, action.getValue());
    }

    /**
     * Binds a native banner image into a view that is told its enclosing ScrollView. The cast
     * requires the RecyclerView's parent to be a ScrollView.
     */
    private class NativeBannerHolder extends BaseHolder {
        FrameLayout adContainer;
        NativeBannerView bannerView;
        /**
         * A copy of the adapter's context. Bind uses the context passed to it instead.
         */
        Context context;

        NativeBannerHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.adContainer);
            bannerView = itemView.findViewById(R.id.news_advertise_iv);
            context = NewsAdapter.this.context;
        }

        @Override
        void bind(final Context context, Object obj) {
            // The cast holds because only type 2 rows, built from NativeBanner items, reach this
            // holder.
            NativeBanner nativeBanner = (NativeBanner) obj;
            // Clears views left in the container by an earlier bind of this recycled holder.
            adContainer.removeAllViews();
            bannerView.setParent((ScrollView) itemView.getParent());
            GradientDrawable placeholder = new GradientDrawable();
            // The transparent 100x25 drawable is a placeholder that holds space while the image
            // loads.
            placeholder.setSize(100, 25);
            placeholder.setColor(ContextCompat.getColor(
                    context,
                    R.color.transparent));
            // Unlike the other holders, this load has no listener and no spinner to hide.
            Glide
                    .with(context)
                    .load(nativeBanner.image.imageUrl)
                    .placeholder(placeholder)
                    .into(bannerView);
            // This is reported on every bind, so rebinding the same row reports it again.
            actions.openNativeNews();
        }
    }

    /**
     * Shows the spinner only when its Boolean is true, which is while a page is loading and the
     * end has not been reached.
     */
    static class LoadingHolder extends BaseHolder<Boolean> {
        AVLoadingIndicatorView spinner;

        LoadingHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Boolean loading) {
            // The unboxing never sees null, because getTypedItem always builds this payload from a
            // boolean expression.
            if (loading) {
                spinner.setVisibility(View.VISIBLE);
            } else {
                spinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the rewarded ad as a banner card: the image at adImageUrl with a spinner until the
     * load settles, and a click that shows the ad.
     */
    private class AdBannerHolder extends BaseHolder<RewardedVideo2> {
        ImageView image;
        AVLoadingIndicatorView placeholder;

        private AdBannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cardBanner_image_iv);
            placeholder = itemView.findViewById(R.id.cardBanner_loadingPlaceholder_av);
        }

        @Override
        void bind(final Context context, RewardedVideo2 object) {
            if (object != null) {
                // This is reported on every bind of the ad row.
                actions.onOpenShowNewsRewarded();
                // Both views are made visible first, because a recycled holder may have been
                // hidden by a null bind.
                image.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.VISIBLE);
                // This local drawable hides the spinner field of the same name, which is why the
                // listener reaches the spinner through AdBannerHolder.this.
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setSize(100, 25);
                placeholder.setColor(ContextCompat.getColor(context, R.color.transparent));
                // An empty URL skips loading, and the spinner stays visible because no listener
                // will hide it.
                if (!"".equals(adImageUrl)) {
                    // The load is skipped only for the exact empty string, so a null adImageUrl is
                    // still passed to Glide.
                    Glide
                            .with(context)
                            .load(adImageUrl)

                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable>
                                        target, boolean isFirstResource) {
                                    // The spinner is hidden on both failure and success. Returning
                                    // false lets Glide still set the error or loaded drawable on
                                    // the target.
                                    AdBannerHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String
                                        model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                 boolean isFirstResource) {
                                    AdBannerHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .placeholder(placeholder)
                            .into(image);
                }
                // The click listener is replaced on every bind of a non-null ad.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actions.onOpenClickNewsRewarded();
                        // This uses the adapter's current ad field, not the bound object, so the
                        // click shows whichever ad is set at that moment.
                        ad.showAd();
                    }
                });
            } else {
                // A null ad hides both views, so a recycled holder shows nothing.
                placeholder.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a banner image with a spinner until the load settles, and opens the banner's URL on
     * click.
     */
    private class BannerHolder extends BaseHolder<Banner> {
        ImageView image;
        AVLoadingIndicatorView placeholder;

        private BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cardBanner_image_iv);
            placeholder = itemView.findViewById(R.id.cardBanner_loadingPlaceholder_av);
        }

        @Override
        void bind(final Context context, final Banner banner) {
            // A null banner or an empty image hides the card. The click listener from an earlier
            // bind is not reset.
            if (banner != null && !"".equals(banner.image)) {
                image.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.VISIBLE);
                // The same transparent 100x25 placeholder as the ad row. Because this local hides
                // the spinner field, the listener reaches the spinner through BannerHolder.this.
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setSize(100, 25);
                placeholder.setColor(ContextCompat.getColor(context, R.color.transparent));
                Glide
                        .with(context)
                        .load(banner.image)

                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                             boolean isFirstResource) {
                                BannerHolder.this.placeholder.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                             boolean isFirstResource) {
                                BannerHolder.this.placeholder.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .placeholder(placeholder)
                        .into(image);

                // The listener captures the banner of this bind, so a recycled holder opens the
                // URL of the banner it shows now.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click does nothing without a non-empty URL.
                        if (banner.url != null && !"".equals(banner.url)) {
                            // openInWebView is passed through unchanged, so the presenter chooses
                            // how the URL opens.
                            actions.openUrl(banner.url, banner.openInWebView);
                        }
                    }
                });
            } else {
                placeholder.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a news card. Title and text keep their old values from a recycled holder when the new
     * item's fields are null.
     */
    private class NewsHolder extends BaseHolder<NewsItem> {
        TextView title;
        TextView content;
        TextView action;
        ImageView image;
        AVLoadingIndicatorView placeholder;
        ImageView playIcon;

        NewsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cardNews_title_tv);
            content = itemView.findViewById(R.id.cardNews_content_tv);
            action = itemView.findViewById(R.id.cardNews_action_tv);
            image = itemView.findViewById(R.id.cardNews_image_iv);
            placeholder = itemView.findViewById(R.id.cardNews_loadingPlaceholder_av);
            playIcon = itemView.findViewById(R.id.cardNews_playIcon_iv);
        }

        @Override
        void bind(final Context context, final NewsItem newsItem) {
            if (newsItem.title != null) {
                this.title.setText(HtmlUtils.toPersianDigits(newsItem.title));
            }
            if (newsItem.text != null) {
                this.content.setText(HtmlUtils.toPersianDigits(newsItem.text));
            }
            // A file shows both the image and the spinner. The listener hides the spinner again on
            // success or failure.
            if (newsItem.file != null) {
                this.image.setVisibility(View.VISIBLE);
                this.placeholder.setVisibility(View.VISIBLE);
                // A known width and height size the placeholder so the card keeps its final size
                // before the image arrives. Without them, no placeholder is set.
                if (newsItem.width != null && newsItem.height != null) {
                    GradientDrawable placeholder = new GradientDrawable();
                    // Width and height are unboxed here, which is safe because both were checked
                    // for null just above.
                    placeholder.setSize(newsItem.width,
                            newsItem.height);
                    placeholder.setColor(ContextCompat.getColor(context, R.color.transparent));
                    Glide
                            .with(context)
                            .load(newsItem.file)

                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    NewsHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                 boolean isFirstResource) {
                                    NewsHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .placeholder(placeholder)
                            .into(image);
                } else {
                    // The same load and listener as above, without a placeholder drawable.
                    Glide
                            .with(context)
                            .load(newsItem.file)

                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    NewsHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                 boolean isFirstResource) {
                                    NewsHolder.this.placeholder.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(image);
                }
            } else {
                // Without a file, both image and spinner are hidden, which also undoes a visible
                // state left by a recycled holder.
                this.image.setVisibility(View.GONE);
                this.placeholder.setVisibility(View.GONE);
            }
            // Without a URL, the action label is hidden and the image and title stop being
            // clickable. Otherwise all three open the URL.
            if (newsItem.url == null || "".equals(newsItem.url)) {
                // Hiding the label and clearing clickability undoes what a recycled holder may
                // have set for an item with a URL. The old listeners stay attached.
                this.action.setVisibility(View.GONE);
                this.image.setClickable(false);
                this.title.setClickable(false);
            } else {
                View.OnClickListener openUrlAction = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actions.openUrl(newsItem.url, newsItem.openInWebView);
                    }
                };
                this.image.setClickable(true);
                this.image.setOnClickListener(openUrlAction);
                this.title.setClickable(true);
                this.title.setOnClickListener(openUrlAction);
                this.action.setVisibility(View.VISIBLE);
                this.action.setClickable(true);
                this.action.setOnClickListener(openUrlAction);
                // A missing or empty label falls back to the default "click me" string.
                if (newsItem.action == null || "".equals(newsItem.action)) {
                    this.action.setText(context.getResources()
                            .getString(R.string.news_clickMe));
                } else {
                    // The item's own label is shown as given, without the digit conversion applied
                    // to the title and text.
                    this.action.setText(newsItem.action);
                }
            }
            if (newsItem.url == null || "".equals(newsItem.url)) {
                this.action.setVisibility(View.GONE);
                this.image.setClickable(false);
                this.title.setClickable(false);
            } else {
                View.OnClickListener openUrlAction = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actions.openUrl(newsItem.url, newsItem.openInWebView);
                    }
                };
                this.image.setClickable(true);
                this.image.setOnClickListener(openUrlAction);
                this.title.setClickable(true);
                this.title.setOnClickListener(openUrlAction);
                this.action.setVisibility(View.VISIBLE);
                this.action.setClickable(true);
                this.action.setOnClickListener(openUrlAction);
                if (newsItem.action == null || "".equals(newsItem.action)) {
                    this.action.setText(context.getResources()
                            .getString(R.string.news_clickMe));
                } else {
                    this.action.setText(newsItem.action);
                }
            }
            // Without media, or with a media id of 0 or less, the play icon is hidden and any URL
            // click on the image stays as it was.
            if (newsItem.media == null || newsItem.media.mediaID <= 0) {
                if (newsItem.url == null || "".equals(newsItem.url)) {
                    this.image.setClickable(false);
                }
                this.playIcon.setVisibility(View.GONE);
                return;
            }
            // The listener captures the media of this bind, so a click opens the media of the item
            // currently shown by this holder.
            View.OnClickListener openMediaAction = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.openMedia(newsItem.media);
                }
            };
            // Media takes over the image click from the URL, while the title and action still open
            // the URL.
            this.image.setClickable(true);
            this.image.setOnClickListener(openMediaAction);
            // The play icon marks images that open media rather than a URL.
            this.playIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The base for all holders. T is the payload type each holder receives from getTypedItem.
     */
    abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * onBindViewHolder calls this through the raw BaseHolder type with an Object payload. A
         * payload of the wrong type therefore fails with a ClassCastException at bind.
         */
        abstract void bind(Context context, T t);
    }

}
