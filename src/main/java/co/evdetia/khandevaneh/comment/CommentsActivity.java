/*
 * Shows the comments for one media item, lets the user post a comment, and lets them report a
 * comment by picking a reason and then confirming. The presenter calls back through the
 * CommentView methods. showComments fills the list and stores the report reasons and message,
 * showNewComment appends a posted comment, and hideLoading, onRequestDone and showMessage end a
 * pending request. The loading indicator is shown before each request and hidden by
 * renderSchedule.
 */
package co.evdetia.khandevaneh.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BackActivity implements CommentView {

	private CommentAdapter adapter;
	/**
	 * Running collection of every batch passed to showComments, used only to decide whether the
	 * no-comment label shows. Comments from showNewComment and removals through removeCommentAt do
	 * not change it.
	 */
	private ArrayList<Comment> comments = new ArrayList<>();

	@Bind(R.id.comments_list_rv)
	 RecyclerView commentList;

	@Bind(R.id.loading_green_av)
	AVLoadingIndicatorView loadingAV;

	@Bind(R.id.actionbar_title_tv)
	TextView commentsTitle;

  @Bind(R.id.comment_noComment_tv)
  TextView noComment;

	@Bind(R.id.comments_send_rl)
	RelativeLayout sendBtn;

	@Bind(R.id.comments_clear_rl)
	RelativeLayout clearBtn;

	@Bind(R.id.comments_text_et)
	EditText text;

	/**
	 * reasonLabels and reasonValues are parallel arrays set by showComments: a label is shown in
	 * the report dialog, and the value at the same index goes to the presenter. While either is
	 * null or empty, no report dialog opens.
	 */
	private String[] reasonLabels;

  private String[] reasonValues;

  /**
   * Confirmation text for a report. If it is empty, showCommentOptions replaces it with the
   * default string resource and keeps that.
   */
  String reportMessage = "";

	/**
	 * Each call builds a new CommentPresenter for this view.
	 */
	public Presenter createBasePresenter() {
		return createPresenter();
	}

	public CommentPresenter createPresenter() {
		return new CommentPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_comments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    showLoading();

		commentsTitle.setText(R.string.gallery_comments);
		// Builds the adapter with a top-down layout. The branch in showComments, which uses
		// reverseLayout true, runs only if the adapter still does not exist at that point.
		if(adapter == null){
			commentList.setHasFixedSize(true);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			commentList.setLayoutManager(linearLayoutManager);
			// The presenter must implement CommentPresenterContract for the adapter, and later
			// calls cast it to CommentPresenter for sending and reporting.
			adapter = new CommentAdapter(this, (CommentPresenterContract) getPresenter());
			commentList.setAdapter(adapter);
		}

	}

	@OnClick(R.id.comments_send_rl)
	public void sendComment(){
		// An empty box sends nothing, but text made only of spaces still passes this check.
		if(!"".equals(text.getText().toString())){
      if(!isCommentingEnabled()){
        Toast.makeText(this , R.string.mediaPlayer_limited_msg , Toast.LENGTH_LONG).show();
      }else {
        // Send stays unclickable until showNewComment, hideLoading or onRequestDone runs, which
        // blocks duplicate posts while one is pending.
        sendBtn.setClickable(false);
        showLoading();
        ((CommentPresenter) getPresenter()).addComment(text.getText().toString());
      }
		}
	}

	@OnClick(R.id.comments_clear_rl)
	public void onClearClick(){
		text.setText("");
	}

	public void showLoading() {
		loadingAV.smoothToShow();
	}

	@Override
	public void renderSchedule() {
		// Hides the loading indicator. The result callbacks below use this instead of hiding the
		// indicator themselves.
		loadingAV.hide();
	}

	@Override
	public void showComments(List<Comment> items, String[] reasonLabels, String[] reasonValues, String reportMessage, boolean goToBottom) {
    renderSchedule();

    this.reasonLabels = reasonLabels;
    this.reasonValues = reasonValues;
    this.reportMessage = reportMessage;

		// Items go both into the running collection and into the adapter, so the empty check
		// counts every batch received so far. For example, a first batch of 0 shows the label, and
		// a later batch of 3 hides it for good.
		comments.addAll(items);
		if(adapter == null){
			commentList.setHasFixedSize(true);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
			commentList.setLayoutManager(linearLayoutManager);
			adapter = new CommentAdapter(this, (CommentPresenterContract) getPresenter());
			commentList.setAdapter(adapter);
		}
		adapter.addComments(items, goToBottom);
		if(comments.size() == 0 ) {
			noComment.setVisibility(View.VISIBLE);
		} else {
			noComment.setVisibility(View.GONE);
		}
	}


	@Override
	public void showNewComment(Comment comment) {
    // Send is re-enabled and the box is cleared only on success. The label is hidden directly
    // because the running collection is not updated here.
    sendBtn.setClickable(true);
		text.setText("");
		adapter.addComment(comment);
		renderSchedule();
		noComment.setVisibility(View.GONE);

	}

	@Override
	public void hideLoading() {
		sendBtn.setClickable(true);
		renderSchedule();
	}

	@Override
	public void onRequestDone() {
		// Unlike hideLoading, this leaves the loading indicator as it is.
		sendBtn.setClickable(true);
	}

	@Override
	public void showCommentOptions(final int position) {

    // A report needs at least one reason, so the request is ignored until showComments has
    // supplied both arrays.
    if(reasonLabels == null || reasonValues == null || reasonLabels.length == 0 || reasonValues.length == 0){
      return;
    }

    if("".equals(reportMessage)) {
      reportMessage = getResources().getString(R.string.report_comment_surety_msg);
    }

    // Opens two dialogs in turn: a list of reason labels, then a two-button confirmation that
    // shows reportMessage. Only the positive button sends the report.
    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON).setCustomViewLayoutRes(R.layout.dialog_simple_list).setTitleRes(R.string.report_comment_title).setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
      ListView listView;
      @Override
      public void onCustomViewReady(View view, final ArshDialog dialog) {
        listView = (ListView) view.findViewById(R.id.quality_values_lv);
        // The tapped index picks the value from reasonValues, so the arrays must line up and
        // reasonValues must be at least as long. For example, tapping the second label sends
        // reasonValues[1].
        ArrayAdapter adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, reasonLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, final int which, long id) {
            // The reason list closes before the confirmation opens, so only one dialog is on
            // screen at a time.
            dialog.dismiss();
            new ChoiceDialog(CommentsActivity.this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON).setMessage(reportMessage).setNegativeTextRes(R.string.report_comment_surety_negativeBtn).setPositiveButton(R.string.report_comment_surety_positiveBtn, new ArshDialog.OnDialogButtonClick() {
              @Override
              public void onClick(View view, ArshDialog dialog) {
                // position is the adapter index passed to showCommentOptions. The indicator shown
                // here stays up until a callback that calls renderSchedule runs.
                showLoading();
                ((CommentPresenter) getPresenter()).reportComment(position , reasonValues[which]);
                dialog.dismiss();
              }
            }).tryShow();
          }
        });

      }
    }).tryShow();

	}

	@Override
	public void showMessage(String message) {
	  renderSchedule();
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void removeCommentAt(int position) {
		// Removes the comment from the adapter only; the running collection used for the empty
		// check keeps its size.
		adapter.removeComment(position);
	}

	@Override
	public void setCommentsCount(int count) {
		// The count is formatted into the gallery_comments_count string, and the result goes
		// through toPersianDigits before it replaces the title.
		commentsTitle.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.gallery_comments_count) , count)));
	}

	@Override
	public int getGalleryId() {
		// Returns -1 when the starting intent has no int extra named "mediaID".
		return getIntent().getIntExtra("mediaID", -1);
	}

  /**
   * Commenting is allowed unless the starting intent sets "comment enabled" to false. When it is
   * false, sendComment shows the mediaPlayer_limited_msg toast instead of posting.
   */
  private boolean isCommentingEnabled(){
    return getIntent().getBooleanExtra("comment enabled", true);
  }

}
