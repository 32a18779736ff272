/*
 * Shows a comment preview for the current media and handles comment reporting. createPresenter
 * supplies a MediaDetailsPresenter built from a CommentsRemote and a ReportRemote, and the
 * PlayerListener callbacks update the screen: onMediaChanged writes the count label,
 * onPlaybackStateWithComments fills up to two preview rows, and onPlaybackState opens
 * CommentsActivity. Long-pressing a preview row passes that comment's pk and the list's report
 * options to the presenter. onAnswerSubmitted runs a pick-a-reason dialog, then a confirmation,
 * before reportComment is called. The bound fields must be set before the callbacks that use them
 * run, since those callbacks have no null checks.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.comment.CommentsActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.PlayerListener;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.MediaDetailsPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.CommentsRemote;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.ReportRemote;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentsDecorator extends BaseDecorator implements PlayerListener{


    /**
     * Bound to the same media_comments_tv id that DetailsDecorator binds; here it receives the
     * formatted comment count in onMediaChanged.
     */
    @Bind(R.id.media_comments_tv)
    TextView commentsCount;
    /**
     * Loading indicator for the preview, hidden as the first step of onPlaybackStateWithComments.
     */
    @Bind(R.id.comment_loading_ll)
    LinearLayout commentsLoading;


    public CommentsDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCommentsPresenter();
    }

    /**
     * Split out from createPresenter so a subclass can supply a different presenter; it must still
     * be a MediaDetailsPresenter because every presenter call in this class casts to that type.
     */
    protected MediaDetailsPresenter createCommentsPresenter() {
        return new MediaDetailsPresenter(new CommentsRemote(), new ReportRemote());
    }

    /**
     * The add-comment button does not open a screen itself; it only calls showMedia on the
     * presenter.
     */
    @OnClick(R.id.media_addComment_fab)
    public void onFabClick() {
        ((MediaDetailsPresenter) presenter).showMedia();
    }

    @Override
    public void onPlaybackState(int playbackState, boolean commentSet) {
            // Starts CommentsActivity with the first argument under the "mediaID" extra and the
            // flag under "comment enabled". The show-more link calls this method with the values
            // it was given in onPlaybackStateWithComments.
            Intent intent = new Intent(getActivity(), CommentsActivity.class);
            intent.putExtra("mediaID", playbackState);
            intent.putExtra("comment enabled", commentSet);
            getActivity().startActivity(intent);
    }

    @Override
    public void onMediaChanged(Media media) {
        // A count of zero or less leaves the label as it was. For a count of 5, the
        // gallery_comments_count format string is filled with 5 and the result is passed through
        // HtmlUtils.toPersianDigits before it is shown.
        if (media.commentsCount > 0) {
            commentsCount.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.gallery_comments_count), media.commentsCount)));
        }
    }

    @Override
    public void onPlaybackStateWithComments(final int playbackState, final boolean commentSet, final CommentList commentList) {
        // commentList and its comments list are dereferenced without checks, so neither may be
        // null; an empty list shows the no-comment text.
        final List<Comment> comments = commentList.comments;

        commentsLoading.setVisibility(View.GONE);

        final TextView showMore = (TextView) findView(R.id.comment_showMore_tv);
        final TextView noComment = (TextView) findView(R.id.comment_noComment_tv);

        // Worked cases: 0 comments shows only the no-comment text, 1 shows row one, and 2 shows
        // rows one and two. 3 or more also shows the show-more link. Views here are only ever made
        // visible, never hidden again.
        if (comments.size() > 2) {
            showMore.setVisibility(View.VISIBLE);
            showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlaybackState(playbackState, commentSet);
                }
            });
        }

        if (comments.size() > 0) {
            RelativeLayout comment1_rl = (RelativeLayout) findView(R.id.comment1_rl);
            TextView comment_name_tv = (TextView) findView(R.id.comment_name_tv1);
            TextView comment_text_tv = (TextView) findView(R.id.comment_text_tv1);
            ImageView comment_image_iv = (ImageView) findView(R.id.comment_image_iv1);
            ImageView comment_remove_iv = (ImageView) findView(R.id.comment_remove_iv1);

            comment1_rl.setVisibility(View.VISIBLE);
            // The long press sends this comment's pk, together with the list-wide report options
            // and message, to the presenter. Returning false leaves the long click unconsumed.
            comment1_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MediaDetailsPresenter)presenter).submitKeyValues(comments.get(0).pk, commentList.reportOptions, commentList.reportMessage);
                    return false;
                }
            });

            // Null or empty text leaves the text view's current content unchanged.
            if (comments.get(0).text != null && !"".equals(comments.get(0).text)) {
                comment_text_tv.setText(comments.get(0).text);
            }

            // The name is shown only when both parts are non-null; profile itself is dereferenced
            // without a check.
            if (comments.get(0).profile.firstName != null && comments.get(0).profile.lastName != null) {
                comment_name_tv.setText(comments.get(0).profile.firstName + " " + comments.get(0).profile.lastName);
            }

            // Visibility is set in both branches, so the remove icon always reflects isMine for
            // this comment.
            if (comments.get(0).isMine) {
                comment_remove_iv.setVisibility(View.VISIBLE);
            } else {
                comment_remove_iv.setVisibility(View.GONE);
            }

            // The image is loaded with Glide only while the activity is present and the URL is
            // non-empty.
            if (getActivity() != null && comments.get(0).profile.imageUrl != null && !"".equals(comments.get(0).profile.imageUrl)) {
                Glide.with(getContext()).load(comments.get(0).profile.imageUrl).into(comment_image_iv);
            }

        } else {
            noComment.setVisibility(View.VISIBLE);
        }

        // Same steps as the first row, using index 1 and the views with the 2 suffix.
        if (comments.size() > 1) {
            RelativeLayout comment2_rl = (RelativeLayout) findView(R.id.comment2_rl);
            TextView comment_name_tv = (TextView) findView(R.id.comment_name_tv2);
            TextView comment_text_tv = (TextView) findView(R.id.comment_text_tv2);
            ImageView comment_image_iv = (ImageView) findView(R.id.comment_image_iv2);
            ImageView comment_remove_iv = (ImageView) findView(R.id.comment_remove_iv2);

            comment2_rl.setVisibility(View.VISIBLE);
            comment2_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MediaDetailsPresenter)presenter).submitKeyValues(comments.get(1).pk, commentList.reportOptions, commentList.reportMessage);
                    return false;
                }
            });

            if (comments.get(1).text != null && !"".equals(comments.get(1).text)) {
                comment_text_tv.setText(comments.get(1).text);
            }

            if (comments.get(1).profile.firstName != null && comments.get(1).profile.lastName != null) {
                comment_name_tv.setText(comments.get(1).profile.firstName + " " + comments.get(1).profile.lastName);
            }

            if (comments.get(1).isMine) {
                comment_remove_iv.setVisibility(View.VISIBLE);
            } else {
                comment_remove_iv.setVisibility(View.GONE);
            }

            if (getActivity() != null && comments.get(1).profile.imageUrl != null && !"".equals(comments.get(1).profile.imageUrl)) {
                Glide.with(getContext()).load(comments.get(1).profile.imageUrl).into(comment_image_iv);
            }
        }
    }

    @Override
    public void onAnswerSubmitted(final int commentId, final String[] reasonLabels, final String[] reasonValues, String surety) {
        // An empty surety string falls back to the report_comment_surety_msg resource; any other
        // value is shown as given in the confirmation.
        final String confirmText = "".equals(surety) ?
                getResources().getString(R.string.report_comment_surety_msg) : surety;
        new ChoiceDialog(getActivity())
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setTitleRes(R.string.report_comment_title)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;
                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        // The list shows reasonLabels, and a tapped position indexes reasonValues,
                        // so the two arrays must line up entry for entry.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, reasonLabels);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                // The reason list closes before the confirmation dialog opens, so
                                // only one dialog is on screen at a time.
                                dialog.dismiss();
                                // Ask for confirmation before sending the report
                                new ChoiceDialog(getActivity())
                                        .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                                        .setMessage(confirmText)
                                        .setNegativeTextRes(R.string.report_comment_surety_negativeBtn)
                                        .setPositiveButton(R.string.report_comment_surety_positiveBtn,
                                                new ArshDialog.OnDialogButtonClick() {
                                                    // Confirming sends the comment id with the value at
                                                    // the tapped position: picking the second label
                                                    // reports reasonValues[1].
                                                    @Override
                                                    public void onClick(View v, ArshDialog dialog) {

                                                        ((MediaDetailsPresenter)presenter).
                                                                reportComment(commentId, reasonValues[position]);
                                                        // This dialog is the confirmation's own parameter,
                                                        // which shadows the list dialog already dismissed
                                                        // above.
                                                        dialog.dismiss();
                                                    }
                                        })
                                        .tryShow();
                            }
                        });
                    }
                })
                .tryShow();
    }

    @Override
    public void onPlayerReady() {
        // Shows the report_comment_sent_successfully message as a long toast; nothing else is
        // updated.
        Toast.makeText(getActivity(), getResources().getString(R.string.report_comment_sent_successfully), Toast.LENGTH_LONG).show();
    }
}
