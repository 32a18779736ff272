/*
 * Backs a RecyclerView that lists a gallery's comments, followed by one loading footer row. The
 * presenter adds pages through addComments and single changes through addComment and
 * removeComment, and each of these redraws the whole list. Binding a row near the end asks the
 * presenter for the next page. The loading and lastPageReached flags both limit those requests and
 * decide whether the footer spinner shows. Comment rows offer a delete confirmation for the
 * current user's own comments and pass long presses to the presenter.
 */
package co.evdetia.khandevaneh.comment;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Comment> comments = new ArrayList<>();
    /**
     * loading is set when bindItem requests a page and cleared when a page arrives.
     * lastPageReached comes from the presenter's endReached and hides the footer.
     */
    private boolean lastPageReached = false, loading = false;
    /**
     * Receives page requests, delete confirmations and long presses from the rows.
     */
    private CommentPresenterContract listener;

    CommentAdapter(Context context, CommentPresenterContract listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null collection is ignored entirely, so the loading flag keeps its value.
     */
    void addComments(Collection<Comment> collection, boolean isLastPageReached) {
        if (collection != null) {
            comments.addAll(collection);
            loading = false;
            this.lastPageReached = isLastPageReached;
            notifyDataSetChanged();
        }
    }

    void addComment(Comment comment) {
        if (comment != null) {
            // Newly added comments go to the top, at index 0, while paged comments are appended at
            // the end.
            comments.add(0, comment);
        }
        // This runs even for a null comment, so the list is redrawn either way.
        notifyDataSetChanged();
    }

    /**
     * Only the first comment whose pk matches is removed. An unknown id leaves the list and the
     * views untouched.
     */
    void removeComment(int commentId) {
        for (int i=0; i<comments.size(); i++)
            if (comments.get(i).pk == commentId) {
                comments.remove(i);
                notifyDataSetChanged();
                return;
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Type 0 inflates a comment row and type 1 the loading footer, matching the types from
     * getItemInfo. Any other type throws.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_comment, parent, false);
                holder = new CommentViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_loading, parent, false);
                holder = new LoadingViewHolder(v);
                break;
            default:
                throw new IllegalArgumentException("نوع " + viewType + " نامعتبر است.");
        }

        return holder;
    }

    // first: the bound item (a comment, or whether the loading footer shows), second: the view type
    private Pair<?, Integer> getItemInfo(int position) {
        // Positions below the comment count are comments, and the one extra position is the
        // footer. With 5 comments, positions 0 to 4 are type 0 and position 5 is type 1.
        return position < comments.size() ?
                Pair.create(comments.get(position), 0) :
                Pair.create(loading && !lastPageReached, 1);
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer row, which is present even when there are no comments.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemInfo(position).second;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // request the next page when the list is scrolled near its end
        if (getItemCount() > 10 && getItemCount() - position < 10 && !loading) {
            // This fires only when there are more than ten items, the row is within ten of the
            // end, and no page is already loading. With 30 comments the count is 31, so binding
            // position 22 or later triggers it. Nine or fewer comments never page from here.
            listener.loadMoreComments();
            // The flag is set before the item below is bound, so a footer bound in this same call
            // already shows its spinner.
            loading = true;
        }

        holder.bind(context, getItemInfo(position).first);
    }

    /**
     * Lets the adapter bind both row kinds through one call, passing the Object from getItemInfo.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View v) {
            super(v);
        }

        abstract void bind(Context context, Object object);

    }

    static class LoadingViewHolder extends BaseViewHolder {

        AVLoadingIndicatorView loadingView;

        LoadingViewHolder(View v) {
            super(v);
            loadingView = (AVLoadingIndicatorView) v.findViewById(R.id.loading_green_av);
        }

        @Override
        void bind(Context context, Object object) {
            // For type 1 rows, getItemInfo supplies a Boolean, so this cast holds.
            boolean showLoading = (Boolean) object;
            if (showLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The class is non-static so its click handlers can reach the adapter's listener.
     */
    private class CommentViewHolder extends BaseViewHolder {

        protected ImageView avatarView, removeButton;
        protected TextView nameView, textView;
        protected LinearLayout pendingTagView;

        CommentViewHolder(View v) {
            super(v);
            avatarView = (ImageView) v.findViewById(R.id.comment_image_iv);
            nameView = (TextView) v.findViewById(R.id.comment_name_tv);
            textView = (TextView) v.findViewById(R.id.comment_text_tv);
            removeButton = (ImageView) v.findViewById(R.id.comment_remove_iv);
            pendingTagView = (LinearLayout) v.findViewById(R.id.comment_pendingTag_ll);
        }

        @Override
        void bind(final Context context, Object object) {
            final Comment comment = (Comment) object;
            // Rows are recycled, so each bind sets every field, using empty text when a value is
            // missing.
            if (comment.text != null && !"".equals(comment.text))
                textView.setText(comment.text);
            else
                textView.setText("");

            if (comment.profile.firstName != null && comment.profile.lastName != null)
                nameView.setText(comment.profile.firstName + " " + comment.profile.lastName);
            else
                nameView.setText("");

            // The tag is hidden first because a recycled row may still show it. It is shown again
            // only for the current user's pending comment.
            pendingTagView.setVisibility(View.GONE);

            //set remove button state
            String myIdPref = PrefStore.getInstance().getString("my ID", "");
            // The remove button shows only when the stored id parses as an integer equal to the
            // author's profile id. If parsing throws, the stack trace is printed and both views
            // keep their state from the row's earlier use.
            if (!"".equals(myIdPref)) {
                int myId;
                try {
                    myId = Integer.parseInt(myIdPref);
                    if (comment.profile.id == myId) {
                        removeButton.setVisibility(View.VISIBLE);

                        // status "p": the own comment is still pending
                        if ("p".equals(comment.status))
                            pendingTagView.setVisibility(View.VISIBLE);
                    } else
                        removeButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                removeButton.setVisibility(View.GONE);

            //load image
            if (comment.profile.imageUrl != null && !"".equals(comment.profile.imageUrl)) {
                Glide.with(context)
                        .load(comment.profile.imageUrl)
                        .into(avatarView);
            } else {
                // Loading the placeholder also replaces any avatar left over from the recycled
                // row's previous comment.
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.ic_profile))
                        .into(avatarView);
            }

            //setOnClickListeners
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button deletes through the presenter, and the positive button
                    // only dismisses. The comment is captured when the listener is set, so the pk
                    // deleted is the one this row shows.
                    new ChoiceDialog(context)
                            .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                            .setMessageRes(R.string.gallery_removeCommentConfirmMsg)
                            .setNegativeButton(R.string.attendance_removeCompanion_negativeBtn, new ArshDialog.OnDialogButtonClick() {
                                @Override
                                public void onClick(View v, ArshDialog dialog) {
                                    listener.deleteComment(comment.pk);
                                }
                            })
                            .setPositiveButton(R.string.attendance_removeCompanion_positiveBtn, new ArshDialog.OnDialogButtonClick() {
                                @Override
                                public void onClick(View v, ArshDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).tryShow();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onCommentLongPressed(comment.pk);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
    }
}
