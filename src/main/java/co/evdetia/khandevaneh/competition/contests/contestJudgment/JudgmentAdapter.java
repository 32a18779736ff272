/*
 * Feeds a RecyclerView with one judgment screen: a header row, a paged list of Media, Person and
 * Text entries, and a footer row that shows loading progress or a random option. getItemPair maps
 * each adapter position to the object to show and a row type, and both getItemViewType and
 * bindViewHolder use it, so rows and types always agree. Paging is driven from binding: when a row
 * near the end is bound, the adapter asks the JudgmentView for the next page and sets loading
 * until addItems delivers it. User actions in every row go back to the same JudgmentView, which
 * also runs searches typed into the header.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.TextSimilarity;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Text;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handling judgment list
 */
class JudgmentAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide requests, colors and display metrics while binding rows.
     */
    private Context context;
    /**
     * Receives every user action and paging request from the rows: search, next page, opening
     * media, people, texts and contest information.
     */
    private JudgmentView view;
    /**
     * Supplies judgment.isRandom, which turns paging off and switches the header and footer to the
     * random mode, plus the header's title and background banner.
     */
    private CompetitionItem competitionItem;

    /**
     * True from the moment a next page is requested in bindViewHolder until addItems is called; it
     * blocks a second request and is passed to the footer row as its spinner state.
     */
    private boolean loading = false;
    /**
     * Set from addItems; once true, bindViewHolder stops asking for further pages.
     */
    private boolean endReached = false;

    /**
     * Holds only Media, Person and Text objects, because addItems filters everything else out;
     * getItemPair relies on this to find a row type.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * The raw text last typed in the header, kept so the header's watcher can ignore events that
     * do not change it and so the next page request reuses it.
     */
    private String searchQuery = "";

    JudgmentAdapter(Context context, JudgmentView view, CompetitionItem competitionItem) {
        this.context = context;
        this.view = view;
        this.competitionItem = competitionItem;
    }

    /**
     * Appends a page of results and records whether it was the last page. A null list adds no
     * items but still ends the loading state, as showEmptyState uses it to tell the list ended.
     */
    void addItems(List<?> items, boolean endReached) {
        if (items != null) {
            // New items go after the existing ones. Their positions are offset by one because of
            // the header row. Items that no row type can show are skipped.
            for (Object item : items) {
                if (item instanceof Media || item instanceof Person || item instanceof Text) {
                    this.items.add(item);
                }
            }
        }
        this.loading = false;
        this.endReached = endReached;
        notifyDataSetChanged();
    }

    /**
     * Empties the list but leaves loading and endReached as they are; afterwards getItemCount is
     * 1, so only the header row remains.
     */
    void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Delegates to createJudgmentViewHolder, which picks a layout from the row type that
     * getItemViewType returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createJudgmentViewHolder(parent, i);
    }

    /**
     * Every holder made by createJudgmentViewHolder extends JudgmentViewHolder, so the cast always
     * succeeds for holders from this adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((JudgmentViewHolder) viewHolder, i);
    }

    /**
     * Row types come from getItemPair: 0 header, 1 load-more footer, 2 video, audio or other
     * media, 3 image, 4 person, 5 text. Types 2 and 3 inflate the same participant layout and
     * differ only in how their holders bind it. Any other type throws IllegalArgumentException.
     */
    public JudgmentViewHolder createJudgmentViewHolder(ViewGroup parent, int viewType) {
        JudgmentViewHolder holder;
        View v;
        switch (viewType) {

            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contest_judgment_header, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more, parent, false);
                holder = new LoadMoreViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contest_participant, parent, false);
                holder = new MediaViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contest_participant, parent, false);
                holder = new ImageViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_judgment_person, parent, false);
                holder = new PersonViewHolder(v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_judgment_text, parent, false);
                holder = new TextViewHolder(v);
                break;

            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }
        return holder;
    }

    /**
     * Maps a position to the object its holder binds and its row type. Position 0 is the header
     * with a null object; positions 1 to items.size() are list entries at index position minus
     * one; any later position is the footer, whose object is the loading flag. For example, with
     * three items, positions 1 to 3 are items and position 4 is the footer.
     */
    private Pair<?, Integer> getItemPair(int viewPosition) {
        if (viewPosition == 0) {
            return Pair.create(null, 0);
        } else if (viewPosition - 1 < items.size()) {
            Object item = items.get(viewPosition - 1);
            if (item instanceof Media) {
                // Images get their own row type; video, audio, and a type key that getByKey does
                // not recognize all fall through to the general media row, type 2.
                Media.MediaType mediaType = Media.MediaType.getByKey(((Media) item).type);
                if (mediaType != null) {
                    switch (mediaType) {
                        case IMAGE:
                            return Pair.create(items.get(viewPosition - 1), 3);
                        case VIDEO:
                            return Pair.create(items.get(viewPosition - 1), 2);
                        case AUDIO:
                            return Pair.create(items.get(viewPosition - 1), 2);
                    }
                }
                return Pair.create(item, 2);
            } else if (item instanceof Person) {
                return Pair.create(items.get(viewPosition - 1), 4);
            } else if (item instanceof Text) {
                return Pair.create(items.get(viewPosition - 1), 5);
            }
            // Only reached for an object of another class, which addItems never stores.
            return null;
        } else {
            return Pair.create(loading, 1);
        }
    }

    /**
     * An empty list shows only the header, so no footer or spinner appears before the first
     * results arrive. Otherwise the header and the footer add two rows: 25 items give 27 rows.
     */
    @Override
    public int getItemCount() {
        if (items.size() > 0) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Reads the type from getItemPair, so it must stay in step with the layouts chosen in
     * createJudgmentViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemPair(position).second;
    }

    /**
     * Requests the next page when a row within the last ten positions is bound, the list has more
     * than ten rows, no request is pending, the judgment is not random and the end has not been
     * reached. Example: 25 items give 27 rows; binding position 18 leaves 27 - 18 = 9 < 10 and
     * triggers a request, while position 17 leaves 10 and does not. Lists of ten rows or fewer
     * never page from here.
     */
    public void bindViewHolder(JudgmentViewHolder holder, int position) {
        if (getItemCount() > 10 && getItemCount() - position < 10
                && !loading
                && !competitionItem.judgment.isRandom
                && !endReached) {
            // The next page is asked for with the raw stored query, while a new search from the
            // header passes the normalized form.
            view.loadNextSearchPage(searchQuery);
            // Set after the request so that binding further rows before addItems runs does not
            // send the same request again.
            loading = true;
        }

        holder.bind(context, getItemPair(position).first);
    }

    /**
     * Binds the top row: search box, title, a refresh icon shown only for random judgments, a
     * tappable details area and a background banner.
     */
    private class HeaderViewHolder extends JudgmentViewHolder {
        EditText searchEditText;
        TextView titleView;
        ImageView refreshIcon;
        RelativeLayout detailsLayout;
        ImageView backgroundImage;

        HeaderViewHolder(View itemView) {
            super(itemView);
            searchEditText = (EditText) itemView.findViewById(R.id.contestHeader_search_et);
            titleView = (TextView) itemView.findViewById(R.id.contestHeader_title_tv);
            refreshIcon = (ImageView) itemView.findViewById(R.id.actionbar_refresh_iv);
            detailsLayout = (RelativeLayout) itemView.findViewById(R.id.contestJudgment_details_rl);
            backgroundImage = (ImageView) itemView.findViewById(R.id.contestInfo_background_iv);
        }

        @Override
        void bind(Context context, Object o) {
            if (competitionItem.judgment.isRandom) {
                refreshIcon.setVisibility(View.VISIBLE);
            } else {
                refreshIcon.setVisibility(View.GONE);
            }

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares against the stored query, so a change event that leaves the text
                    // equal to what was last searched starts no new search.
                    if (!searchQuery.equals(String.valueOf(s))) {
                        searchQuery = String.valueOf(s);
                        // The stored query stays raw; only the text passed to search is normalized
                        // with TextSimilarity.normalizePersian.
                        view.search(TextSimilarity.normalizePersian(searchQuery));
                    }
                }
            });

            refreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the refresh icon calls the same JudgmentView method as the random
                    // text in the footer row.
                    view.onRewardClaimFailed();
                }
            });

            detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.openContestInformation();
                }
            });

            // The banner and title are loaded only when they are non-empty; otherwise the layout's
            // own image and text are left in place.
            if (competitionItem.backgroundBanner != null && !"".equals(competitionItem.backgroundBanner)) {
                Glide.with(context)
                        .load(competitionItem.backgroundBanner)
                        .into(backgroundImage);
            }

            if (competitionItem.judgment.title != null && !"".equals(competitionItem.judgment.title)) {
                titleView.setText(competitionItem.judgment.title);
            }

            // Sizes the details area to the full screen width and a height of 7/16 of it. The
            // division happens first in integer math: a 1080 px width gives 1080 / 16 = 67, then
            // 67 * 7 = 469 px.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = (screenWidth / 16) * 7;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            detailsLayout.setLayoutParams(lp);
        }
    }

    /**
     * Binds video, audio and other non-image media: title, description, a thumbnail with a loading
     * indicator, and a type icon that opens the media when tapped.
     */
    private class MediaViewHolder extends JudgmentViewHolder {
        protected ImageView imageView;
        protected ImageView mediaIconView;
        protected TextView titleView;
        protected TextView contentView;
        protected AVLoadingIndicatorView loadingView;

        MediaViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.rowMedia_image_iv);
            mediaIconView = (ImageView) itemView.findViewById(R.id.rowMedia_mediaIcon_iv);
            titleView = (TextView) itemView.findViewById(R.id.rowMedia_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.rowMedia_content_tv);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.rowMedia_loadingPlaceholder_av);
        }

        @Override
        void bind(Context context, Object object) {
            final Media media = (Media) object;

            // Title and description are hidden when null and otherwise shown with digits converted
            // by HtmlUtils.toPersianDigits.
            if (media.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(HtmlUtils.toPersianDigits(media.title));
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (media.description != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(HtmlUtils.toPersianDigits(media.description));
            } else {
                contentView.setVisibility(View.GONE);
            }

            // The thumbnail comes from the first media link only. When it is present, the image
            // and the loading indicator are shown together and a dark gray drawable fills the
            // image until loading finishes.
            if (media.mediaLinks != null && !"".equals(media.mediaLinks.get(0).thumbnail)) {
                imageView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                GradientDrawable placeholerImage = new GradientDrawable();
                placeholerImage.setColor(ContextCompat.getColor(context, R.color.dark_gray));

                Glide.with(context)
                        .load(media.mediaLinks.get(0).thumbnail)
                        .placeholder(placeholerImage)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            // The indicator is hidden on failure as well as on success, so it
                            // never stays visible after a load attempt. Returning false lets Glide
                            // go on with its normal handling of the target.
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
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

            // Video and audio each get their own icon and a row click that opens the media through
            // the JudgmentView; for images the icon is hidden.
            Media.MediaType mediaType = Media.MediaType.getByKey(media.type);
            if (mediaType != null) {
                switch (mediaType) {
                    case VIDEO:
                        mediaIconView.setVisibility(View.VISIBLE);
                        mediaIconView.setImageResource(R.drawable.ic_video);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.openMedia(media);
                            }
                        });
                        break;
                    case AUDIO:
                        mediaIconView.setVisibility(View.VISIBLE);
                        mediaIconView.setImageResource(R.drawable.ic_music);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.openMedia(media);
                            }
                        });
                        break;
                    case IMAGE:
                        mediaIconView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Binds image media: the same title, description and thumbnail handling as the media row, but
     * the image icon is always shown and a tap always opens the media.
     */
    private class ImageViewHolder extends JudgmentViewHolder {
        protected ImageView imageView;
        protected ImageView mediaIconView;
        protected TextView titleView;
        protected TextView contentView;
        AVLoadingIndicatorView loadingView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.rowMedia_image_iv);
            mediaIconView = (ImageView) itemView.findViewById(R.id.rowMedia_mediaIcon_iv);
            titleView = (TextView) itemView.findViewById(R.id.rowMedia_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.rowMedia_content_tv);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.rowMedia_loadingPlaceholder_av);
        }

        @Override
        void bind(Context context, Object object) {
            final Media media = (Media) object;

            if (media.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(HtmlUtils.toPersianDigits(media.title));
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (media.description != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(HtmlUtils.toPersianDigits(media.description));
            } else {
                contentView.setVisibility(View.GONE);
            }

            // Like the media row, only the first media link's thumbnail is used, and the loading
            // indicator stays visible until Glide reports a result or a failure.
            if (media.mediaLinks != null && !"".equals(media.mediaLinks.get(0).thumbnail)) {
                imageView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                GradientDrawable placeholerImage = new GradientDrawable();
                placeholerImage.setColor(ContextCompat.getColor(context, R.color.dark_gray));

                Glide.with(context)
                        .load(media.mediaLinks.get(0).thumbnail)
                        .placeholder(placeholerImage)
                        .listener(new RequestListener<String, GlideDrawable>() {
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
                imageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

            // Set for every bound image, so a row that earlier showed another holder's state is
            // always reset to the image icon and click.
            mediaIconView.setVisibility(View.VISIBLE);
            mediaIconView.setImageResource(R.drawable.ic_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.openMedia(media);
                }
            });
        }
    }

    /**
     * Binds a person row: name, category, an optional vote count, a photo, and taps that either
     * select the person or open the person's judgment.
     */
    private class PersonViewHolder extends JudgmentViewHolder {
        TextView nameView;
        TextView categoryView;
        TextView voteTextView;
        ImageView imageView;
        ImageView voteIconView;

        PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.person_name_tv);
            categoryView = (TextView) itemView.findViewById(R.id.person_category_tv);
            voteTextView = (TextView) itemView.findViewById(R.id.person_vote_tv);
            imageView = (ImageView) itemView.findViewById(R.id.person_image_iv);
            voteIconView = (ImageView) itemView.findViewById(R.id.person_vote_iv);
        }

        @Override
        void bind(Context context, Object object) {
            final Person person = (Person) object;

            nameView.setText(person.name);
            categoryView.setText(person.category);
            // The vote count is shown only when it is non-null and non-empty, with digits
            // converted to Persian.
            if (person.votes != null && !"".equals(person.votes)) {
                voteTextView.setVisibility(View.VISIBLE);
                voteTextView.setText(HtmlUtils.toPersianDigits(person.votes));
            } else {
                voteTextView.setVisibility(View.GONE);
            }

            // An empty image URL loads the built-in profile drawable instead of a remote photo.
            if (!"".equals(person.imageUrl)) {
                Glide.with(context)
                        .load(person.imageUrl)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_profile)
                        .into(imageView);
            }

            // setOnClickListener keeps only the last listener given, so the row click set further
            // down replaces this empty one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The vote text and the vote icon both select the person; a tap elsewhere on the row
            // opens the person's judgment instead.
            voteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onPersonSelected(person);
                }
            });

            voteIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onPersonSelected(person);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.openPersonJudgment(person);
                }
            });
        }
    }

    /**
     * Binds a text entry: optional title and content, vote controls that select the text, and a
     * row tap that opens its judgment.
     */
    private class TextViewHolder extends JudgmentViewHolder {
        protected TextView titleView;
        protected TextView contentView;
        protected TextView voteTextView;
        protected ImageView voteIconView;

        TextViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.text_content_tv);
            voteTextView = (TextView) itemView.findViewById(R.id.text_vote_tv);
            voteIconView = (ImageView) itemView.findViewById(R.id.text_vote_iv);
        }

        @Override
        void bind(Context context, Object object) {
            final Text text = (Text) object;

            // Null title or content hides the matching view; present values are shown with digits
            // converted to Persian.
            if (text.title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(HtmlUtils.toPersianDigits(text.title));
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (text.content != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(HtmlUtils.toPersianDigits(text.content));
            } else {
                contentView.setVisibility(View.GONE);
            }

            // The vote text and the vote icon both call onTextSelected with the same Text; the row
            // itself calls openTextJudgment.
            voteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onTextSelected(text);
                }
            });

            voteIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onTextSelected(text);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.openTextJudgment(text);
                }
            });
        }
    }

    /**
     * Binds the footer row, whose object is the adapter's loading flag as placed by getItemPair.
     */
    private class LoadMoreViewHolder extends JudgmentViewHolder {
        TextView randomTextView;
        AVLoadingIndicatorView loadingView;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            randomTextView = (TextView) itemView.findViewById(R.id.judgmentLoadMore_random_tv);
            loadingView = (AVLoadingIndicatorView) itemView.findViewById(R.id.judgmentLoadMore_loading_av);
        }

        @Override
        void bind(Context context, Object object) {
            // Unboxes the Boolean that getItemPair put in the footer's pair.
            boolean load = (boolean) object;

            // For a paged judgment the spinner follows the loading flag and the random text stays
            // hidden. For a random judgment the spinner is always hidden and the random text is
            // shown instead.
            if (!competitionItem.judgment.isRandom) {
                randomTextView.setVisibility(View.GONE);
                if (load) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                loadingView.setVisibility(View.GONE);
                randomTextView.setVisibility(View.VISIBLE);
            }

            // The listener is attached in both modes, but the text can only be tapped when it is
            // visible, which happens in random mode.
            randomTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onRewardClaimFailed();
                }
            });
        }
    }

    /**
     * Base for every row holder, so the adapter can bind any row by passing the object from
     * getItemPair: null for the header, a Boolean for the footer, and a Media, Person or Text for
     * list entries.
     */
    abstract static class JudgmentViewHolder extends RecyclerView.ViewHolder {
        JudgmentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each subclass casts the object to the type its row shows, so it must only be called with
         * the object getItemPair returns for that row type.
         */
        abstract void bind(Context context, Object object);
    }
}
