/*
 * Shows one contest's details and the user's participation state, and sends the user on to the
 * purchase, form, status, media player and link screens. The contest arrives as a CompetitionItem
 * in the launching intent under "competition" and is read lazily by getContest and
 * getCompetitionItem. ContestInformationPresenter calls showContest, then requests the
 * participation status, which comes back through showParticipationStatus and decides whether the
 * participate button or the status row is visible. Results from screens started for a result make
 * the presenter fetch the status again. The destroyed flag, set in onDestroy, is checked before
 * the banner, media thumbnail and user image are loaded with Glide.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.fontableview.FontableTextView;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.geekdate.calendar.CalendarFactory;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.competition.contests.contestPurchase.ContestPurchaseActivity;
import co.evdetia.khandevaneh.competition.contests.dynamicForm.DynamicFormActivity;
import co.evdetia.khandevaneh.competition.contests.myContestStatus.MyContestStatusActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

public class ContestInformationActivity extends ViewActivity implements ContestInformationView {

    /**
     * Views filled in by ContestInformationActivity$$ViewBinder from these ids; they are null
     * before binding and after unbind.
     */
    @Bind(R.id.loading_green_av) AVLoadingIndicatorView loadingAV;
    @Bind(R.id.contestInfo_background_iv) ImageView background;
    @Bind(R.id.contestInfo_userImage_iv) ImageView userImage;
    @Bind(R.id.contestInfo_deadline_tv) TextView deadline;
    @Bind(R.id.contestInfo_deadline_ll) LinearLayout deadlineBox;
    @Bind(R.id.contestInfo_participants_tv) TextView participants;
    @Bind(R.id.contestInfo_participants_ll) LinearLayout participantsBox;
    @Bind(R.id.contestInfo_title_tv) TextView title;
    @Bind(R.id.contestInfo_details_rl) RelativeLayout details;
    @Bind(R.id.contestInfo_description_tv) TextView description;
    @Bind(R.id.contestInfo_mediaImage_iv) ImageView mediaImage;
    @Bind(R.id.contestInfo_mediaTitle_tv) TextView mediaTitle;
    @Bind(R.id.contestInfo_mediaDescription_tv) TextView mediaDescription;
    @Bind(R.id.contestInfo_media_rl) RelativeLayout media;
    @Bind(R.id.contestInfo_participateBtn_tv) TextView participationBtn;
    @Bind(R.id.contestInfo_participatedStatus_rl) RelativeLayout showParticipationInfoBtn;
    @Bind(R.id.contestInfo_links_ll) LinearLayout linksWrapper;
    @Bind(R.id.contestInfo_background_rl) RelativeLayout backgroundLayout;
    @Bind(R.id.winners_list_rv) RecyclerView winnersList;
    @Bind(R.id.competition_winnersPart_ll) LinearLayout winnersPart;
    /**
     * Request codes for startActivityForResult; as final ints with constant values they can serve
     * as case labels in onActivityResult.
     */
    public final int formRequestCode = 0;
    public final int statusRequestCode = 1;
    public final int purchaseRequestCode = 2;

    /**
     * Created only when the contest has winners.
     */
    private WinnersAdapter winnersAdapter = null;

    /**
     * Cached from the intent by getContest or getCompetitionItem, whichever runs first.
     */
    private CompetitionItem competitionItem;
    /**
     * Null until the first status arrives through showParticipationStatus.
     */
    private ContestParticipationStatus participationStatus;
    private boolean destroyed = false;

    /**
     * The presenter gets this activity as its ContestInformationView.
     */
    @Override public Presenter createPresenter() {
        return createContestPresenter();
    }

    public ContestInformationPresenter createContestPresenter() {
        return new ContestInformationPresenter(this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_contest_information;
    }

    /**
     * Sizes the banner area from the screen width; see setupBackgroundSize.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackgroundSize();
    }

    /**
     * Goes through the purchase screen first only when the status says the user must pay and the
     * contest needs a code or has a non-null cost; otherwise it opens the dynamic form directly.
     * For example shouldPay true with codeRequired false and cost null skips purchase.
     * showParticipationStatus sets participationStatus before it makes this button visible.
     */
    @OnClick(R.id.contestInfo_participateBtn_tv) public void onParticipateBtnClick() {
        if(participationStatus.shouldPay && (competitionItem.contest.codeRequired || getContest().cost != null)) {
            Intent intent = new Intent(this, ContestPurchaseActivity.class);
            // The purchase screen receives the cost, the code flag and the contest id; its OK
            // result is handled under purchaseRequestCode in onActivityResult.
            intent.putExtra("required score", getContest().cost);
            intent.putExtra("required code", getContest().codeRequired);
            intent.putExtra("items purchase id", getContest().contestID);
            startActivityForResult(intent, purchaseRequestCode);
        } else {
            Intent intent = new Intent(this, DynamicFormActivity.class);
            intent.putExtra("form", getContest().form);
            startActivityForResult(intent, formRequestCode);
        }
    }

    /**
     * Does nothing until a status has arrived; otherwise passes the status, the contest and the
     * banner URL to the status screen.
     */
    @OnClick(R.id.contestInfo_participatedStatus_rl) public void onShowParticipationInfoClick() {
        if(participationStatus != null) {
            Intent intent = new Intent(this, MyContestStatusActivity.class);
            intent.putExtra("participation status", participationStatus);
            intent.putExtra("contest", getContest());
            intent.putExtra("banner", getCompetitionItem().backgroundBanner);
            startActivityForResult(intent, statusRequestCode);
        }
    }

    @Override public void renderSchedule() {
        loadingAV.hide();
    }

    @Override public void showLoading() {
        loadingAV.smoothToShow();
    }

    /**
     * On the first call reads the "competition" extra into competitionItem and returns its
     * contest; later calls use the cached item without reading the intent again.
     */
    @Override
    public Contest getContest() {
        return competitionItem != null ?
                competitionItem.contest :
                ((competitionItem = getIntent().getParcelableExtra("competition")).contest != null ?
                        competitionItem.contest : null);
    }

    /**
     * Same lazy read as getContest, returning the whole item so the banner URL is available.
     */
    public CompetitionItem getCompetitionItem() {
        return this.competitionItem != null ? this.competitionItem :
                ((this.competitionItem = getIntent().getParcelableExtra("competition")));
    }

    /**
     * Each text view is filled only when its field is non-null and non-empty, otherwise it keeps
     * the layout's text; every string set here passes through HtmlUtils.toPersianDigits.
     */
    @Override public void showContest(final Contest contest) {
        if (contest.title != null && !"".equals(contest.title)) title.setText(HtmlUtils.toPersianDigits(contest.title));
        if (contest.description != null && !"".equals(contest.description)) description.setText(HtmlUtils.toPersianDigits(contest.description));
        // A participant count that is null, empty or "0" hides the whole participants box instead
        // of showing the formatted string.
        if (contest.participantsNum != null && !"".equals(contest.participantsNum) && !"0".equals(contest.participantsNum))
            participants.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.contest_information_participants), contest.participantsNum)));
        else
            participantsBox.setVisibility(View.GONE);
        // endDate is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so 1 becomes 1000. A value of zero or less hides the deadline box.
        if (contest.endDate > 0) {
            final String fullDate = CalendarFactory.formatMillis(contest.endDate * 1000L);
            deadline.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.contestInformation_deadline), fullDate)));
        } else {
            deadlineBox.setVisibility(View.GONE);
        }
        // The details row is hidden only when both of its boxes are hidden.
        if (participantsBox.getVisibility() == View.GONE && deadlineBox.getVisibility() == View.GONE) {
            details.setVisibility(View.GONE);
        }
        // Glide refuses to start a load for a destroyed activity, so the banner load is skipped
        // once onDestroy has run.
        if (!destroyed && getCompetitionItem().backgroundBanner != null && !"".equals(getCompetitionItem().backgroundBanner)) {
            Glide.with(this).load(getCompetitionItem().backgroundBanner).into(background);
        }
        if (contest.media != null) {
            if (contest.media.title != null && !"".equals(contest.media.title)) mediaTitle.setText(HtmlUtils.toPersianDigits(contest.media.title));
            if (contest.media.description != null && !"".equals(contest.media.description)) mediaDescription.setText(HtmlUtils.toPersianDigits(contest.media.description));
            // Only the first media link's thumbnail is shown.
            if (!destroyed && contest.media.mediaLinks != null && contest.media.mediaLinks.size() > 0 && contest.media.mediaLinks.get(0).thumbnail != null && !"".equals(contest.media.mediaLinks.get(0).thumbnail))
                Glide.with(this).load(contest.media.mediaLinks.get(0).thumbnail).into(mediaImage);
            // The listener captures the contest, so the player receives the same media object
            // shown here.
            media.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ContestInformationActivity.this, NewPlayerActivity.class);
                    intent.putExtra("media", contest.media);
                    startActivity(intent);
                }
            });
        } else {
            media.setVisibility(View.GONE);
        }
        // Each link becomes an image when it has an image URL, else an underlined text view; both
        // open WebViewActivity with the link's url and openInWebView flag. Views are inflated with
        // attachToRoot false and then added with addView, so each is added exactly once.
        if (contest.links != null && contest.links.size() > 0) {
            for (final WebLink link : contest.links) {
                if (link.image != null && !"".equals(link.image)) {
                    final ImageView linkImage = (ImageView) LayoutInflater.from(this).inflate(R.layout.link_img_template, linksWrapper, false);
                    Glide.with(this).load(link.image).into(linkImage);
                    linkImage.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            final Intent intent = new Intent(ContestInformationActivity.this, WebViewActivity.class);
                            intent.putExtra("requested url", link.url);
                            intent.putExtra("open in web view", link.openInWebView);
                            startActivity(intent);
                        }
                    });
                    linksWrapper.addView(linkImage);
                } else {
                    final FontableTextView linkText = (FontableTextView) LayoutInflater.from(this).inflate(R.layout.link_template, linksWrapper, false);
                    linkText.setText(HtmlUtils.toPersianDigits(link.title));
                    // OR-ing in the underline flag keeps any paint flags the template already set.
                    linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    linkText.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            final Intent intent = new Intent(ContestInformationActivity.this, WebViewActivity.class);
                            intent.putExtra("requested url", link.url);
                            intent.putExtra("open in web view", link.openInWebView);
                            startActivity(intent);
                        }
                    });
                    linksWrapper.addView(linkText);
                }
            }
        } else {
            linksWrapper.setVisibility(View.GONE);
        }
        // reverseLayout true in the horizontal manager lays the row out from its end edge, so the
        // first winner sits at the far end and later ones follow back toward the start.
        if (contest.winners != null && !contest.winners.isEmpty()) {
            winnersAdapter = new WinnersAdapter(this);
            winnersList.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
            winnersList.setLayoutManager(layoutManager);

            winnersList.setAdapter(winnersAdapter);
            winnersAdapter.setWinners(contest.winners);
        } else {
            winnersPart.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the participate button and the status row while a status request runs, so neither
     * acts on an old status.
     */
    @Override public void showParticipationLoading() {
        showLoading();
        participationBtn.setVisibility(View.GONE);
        showParticipationInfoBtn.setVisibility(View.GONE);
    }

    /**
     * renderSchedule hides the loader that showParticipationLoading started.
     */
    @Override public void showParticipationStatus(ContestParticipationStatus status) {
        renderSchedule();
        participationStatus = status;
        // A user who has participated sees the status row instead of the button, plus their own
        // picture from the "my image" preference; the empty default skips the load.
        if (status.hasParticipated) {
            showParticipationInfoBtn.setVisibility(View.VISIBLE);
            participationBtn.setVisibility(View.GONE);
            final String userImageUrl = PrefStore.getInstance().getString("my image", "");
            if (!destroyed && !"".equals(userImageUrl)) {
                Glide.with(this).load(userImageUrl).into(userImage);
            }
        } else {
            // Otherwise the button appears only inside the contest window, both bounds strict and
            // compared in seconds: with startDate 100 and endDate 200 it shows at second 150 but
            // not at 200, and stays hidden as showParticipationLoading left it.
            showParticipationInfoBtn.setVisibility(View.GONE);
            if (getContest() != null &&
                    getContest().endDate > (System.currentTimeMillis() / 1000) &&
                    getContest().startDate < (System.currentTimeMillis() / 1000)) {
                participationBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only RESULT_OK results act; each case asks the presenter to fetch the status again, except a
     * status screen result whose "has quited" extra is not true.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case formRequestCode:
                    showLoading();
                    ((ContestInformationPresenter) getPresenter()).onRewardClaimFailed();
                    break;
                case statusRequestCode:
                    if (data.getBooleanExtra("has quited", false)) {
                        ((ContestInformationPresenter) getPresenter()).onRewardClaimFailed();
                    }
                    break;
                case purchaseRequestCode:
                    // After a successful purchase the form opens straight away, and the status is
                    // refetched at the same time.
                    final Intent intent = new Intent(this, DynamicFormActivity.class);
                    intent.putExtra("form", getContest().form);
                    startActivityForResult(intent, formRequestCode);
                    showLoading();
                    ((ContestInformationPresenter) getPresenter()).onRewardClaimFailed();
                    break;
            }
        }
    }

    /**
     * The flag is set before super.onDestroy so callbacks that arrive later already see it.
     */
    @Override protected void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    // In portrait, the banner is as wide as the screen and 7/16 of its width high.
    private void setupBackgroundSize() {
        int width;
        int height;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; in landscape the layout keeps its
        // own size.
        if (getResources().getConfiguration().orientation == 1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            // width / 16 is integer division done before the float cast, so a 1080 pixel width
            // gives 67 * 7 = 469 rather than 472.5.
            height = (int) (((float) (width / 16)) * 7);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            backgroundLayout.setLayoutParams(params);
        }
    }
}
