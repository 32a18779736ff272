/*
 * Shows a media item's tags as tappable chips inside the tag layout. Each media update replaces
 * the previous chips with one inflated chip per tag. Tapping a chip opens the category listing
 * screen, passing that chip's tag under the key "category".
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.TagsPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaListener;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.skeleton.view.TagLayout;

import java.util.List;

public class TagsDecorator extends BaseDecorator implements MediaListener {
    @Bind(R.id.media_tags_tl)
    TagLayout tagsView;

    @Override
    protected BasePresenter createPresenter() {
        return createTagsPresenter();
    }

    public TagsDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    protected TagsPresenter createTagsPresenter() {
        return new TagsPresenter();
    }

    @Override
    public void onMediaUpdate(Media media) {
        // When tags are null, the chips from an earlier update stay as they are.
        if (media.tags != null) {
            showTagList(media.tags);
        }
    }

    private void showTagList(List<String> tags) {
        if (tags != null) {
            // Clearing first keeps repeated updates from piling up chips; an empty list leaves the
            // layout empty.
            tagsView.removeAllViews();
            // The loop variable is final so that each click listener captures its own tag.
            for (final String tag : tags) {
                //render custom  view
                View tagView = LayoutInflater.from(getContext()).inflate(R.layout.media_tag, tagsView, false);
                ((TextView) tagView.findViewById(R.id.tag_name_tv)).setText(tag);
                // Each chip's listener opens the category screen for the tag that chip shows.
                tagView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //show categories
                        Intent i = new Intent(getActivity(), MediasByCategoryActivity.class);
                        // The tag is passed to the category screen under the key "category".
                        i.putExtra("category", tag);
                        getActivity().startActivity(i);
                    }
                });
                tagsView.addView(tagView);
            }
        }
    }
}
