/*
 * Shows the user's status in one contest and lets them withdraw from it. The contest, banner URL
 * and participation status are read lazily from the launch intent's extras. The presenter pulls
 * them on attach and pushes them back through the show methods. The options button opens a
 * one-item list, and choosing that item opens a confirmation dialog. That dialog's negative-button
 * handler asks the presenter to quit and shows the loading indicator. A successful quit ends in
 * finishWithResult.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

public class MyContestStatusActivity extends ViewActivity implements MyContestStatusView {
    @Bind(R.id.loading_green_av) AVLoadingIndicatorView loading;
    String bannerUrl;
    ContestParticipationStatus participationStatus;
    Contest contest;

    @Bind(R.id.myRanking_judgmentStatus_tv) TextView judgmentStatus;
    @Bind(R.id.myRanking_banner_rl) RelativeLayout background;
    @Bind(R.id.myRanking_background_iv) ImageView backgroundImg;
    @Bind(R.id.myRanking_message_tv) TextView message;
    @Bind(R.id.myRanking_contestName_tv) TextView contestTitle;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public MyContestStatusPresenter newPresenter() {
        return new MyContestStatusPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_my_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because it dereferences background, which must already be
        // bound by then.
        setupBannerSize();
    }

    @OnClick(R.id.myRanking_menuBtn_iv)
    public void onOptionClick() {
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView listView;
                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {
                        // The dialog layout must contain quality_values_lv; otherwise findViewById
                        // returns null and setAdapter throws.
                        listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                        String[] items = new String[]{
                                getResources().getString(R.string.myRanking_cancelParticipation)
                        };
                        ArrayAdapter adapter = new ArrayAdapter<String>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, items);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                dialog.dismiss();
                                // The list holds a single item, cancel participation, so position
                                // 0 is the only choice.
                                if (position == 0) {
                                    // The contest is loaded here in case getContest has not run
                                    // yet, because the confirm handler needs its contestID.
                                    if (contest == null){
                                        contest = getIntent().getParcelableExtra("contest");
                                    }
                                    new ChoiceDialog(MyContestStatusActivity.this)
                                            .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                                            .setMessageRes(R.string.contest_confirmQuit_msg)
                                            .setPositiveTextRes(R.string.contest_confirmQuit_positiveBtn)
                                            .setNegativeButton(R.string.contest_confirmQuit_negativeBtn,
                                                    new ArshDialog.OnDialogButtonClick() {
                                                        @Override
                                                        public void onClick(View btn, ArshDialog caller) {
                                                            ((MyContestStatusPresenter) getPresenter())
                                                                    .quitContest(contest.contestID);
                                                            // showLoading reveals the indicator that
                                                            // renderSchedule hides.
                                                            showLoading();
                                                        }
                                                    }
                                            ).tryShow();
                                }
                            }
                        });
                    }
                })
                .tryShow();
    }

    @Override
    public void renderSchedule() {
        loading.hide();
    }

    public void showLoading() { loading.smoothToShow();  }

    @Override
    public ContestParticipationStatus getParticipationStatus() {
        // The status is cached after it is first read from the "participation status" extra. While
        // that extra is absent, this returns null and reads the intent again on each call.
        if (participationStatus == null){
            participationStatus = getIntent().getParcelableExtra("participation status");
        }
        return participationStatus;
    }

    @Override
    public Contest getContest() {
        // The banner URL is read only together with the first contest load. showContest can
        // therefore load the banner only after getContest has run.
        if (contest == null){
            contest = getIntent().getParcelableExtra("contest");
            bannerUrl = getIntent().getStringExtra("banner");
        }
        return contest;
    }

    @Override
    public void showParticipationStatus(ContestParticipationStatus contestParticipationStatus) {
        // A null status renders nothing. A null or empty judgmentStatus shows the fixed
        // placeholder text, while a null or empty message leaves the message view as it was.
        if (contestParticipationStatus != null){
            if (contestParticipationStatus.judgmentStatus != null
                    && !"".equals(contestParticipationStatus.judgmentStatus)){
                judgmentStatus.setText(HtmlUtils.toPersianDigits(contestParticipationStatus.judgmentStatus));
            } else {
                judgmentStatus.setText("???");
            }
            if (contestParticipationStatus.message != null
                    && !"".equals(contestParticipationStatus.message)){
                message.setText(HtmlUtils.toPersianDigits(contestParticipationStatus.message));
            }
        }
    }

    @Override
    public void showContest(Contest contest) {
        if (contest != null){

            // Glide loads the banner only when a non-empty URL was read. The title is likewise
            // left untouched when it is null or empty.
            if (bannerUrl != null && ! "".equals(bannerUrl)){
                Glide.with(this).load(bannerUrl).into(backgroundImg);
            }
            if (contest.title != null && !"".equals(contest.title)){
                contestTitle.setText(HtmlUtils.toPersianDigits(contest.title));
            }
        }
    }

    @Override
    public void finishWithResult() {
        // The screen returns RESULT_OK with the boolean extra "has quited" set to true.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("has quited", true);
        finish();
    }

    private void setupBannerSize() {
        // In landscape the banner keeps the size its layout gives it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //calculate size
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            // The division happens first and truncates. For example, a width of 1080 gives 1080 /
            // 16 = 67, then 67 * 7 = 469, not 472.
            int height = (width / 16) * 7;

            //set size
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(width, height);
            background.setLayoutParams(layoutParams);
        }
    }
}
