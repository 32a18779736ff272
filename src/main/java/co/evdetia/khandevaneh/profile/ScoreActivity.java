/*
 * Shows a dialog listing the trophies, badges and coins passed in the launching intent, with an
 * optional reason, and finishes when that dialog is cancelled or score_v is tapped. onCreate reads
 * the extras and opens the dialog only when at least one amount is positive. The dialog's custom
 * view shows one row per positive amount, formats the count into a string resource and passes the
 * text through toPersianDigits.
 */
package co.evdetia.khandevaneh.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.view.AbstractActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

public class ScoreActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Intent intent = getIntent();
        // Missing extras default to 0, so an absent amount counts as nothing gained.
        int trophy = intent.getIntExtra("gained trophy", 0);
        int badge = intent.getIntExtra("gained badge", 0);
        int coin = intent.getIntExtra("gained coin", 0);
        String reason = intent.getStringExtra("reason");
        // With all three amounts at zero or below, no dialog opens; for example, trophy 0, badge 0
        // and coin 0 leave only the activity_dialog layout.
        if(trophy > 0 || badge > 0 || coin > 0)
            showScoreDialog(trophy, badge, coin, reason);
    }

    @Override
    public void renderSchedule() {

    }

    @OnClick(R.id.score_v)
    public void onScoreClick() {
        finish();
    }

    /**
     * Finishes the activity when the dialog is cancelled, so closing the dialog also closes this
     * screen.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            ScoreActivity.this.finish();
        }

    }

    /**
     * The parameters are final because the anonymous callback below reads them when the custom
     * view is inflated, after this method has returned.
     */
    private void showScoreDialog(final int trophy, final int badge, final int coin, final String reason) {
        // NO_BUTTON gives the dialog no buttons, and the cancel listener set below is what
        // finishes the activity.
        ArshDialog.Builder dialog = new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_score)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {

                    // Filled in onCustomViewReady, once the dialog_score layout has been inflated.
                    TextView trophyText;
                    TextView badgeText;
                    TextView coinText;
                    TextView messageText;
                    LinearLayout trophyLayout;
                    LinearLayout badgeLayout;
                    LinearLayout coinLayout;

                    @Override
                    public void onCustomViewReady(View customView, ArshDialog dialog) {
                        trophyText = (TextView) customView.findViewById(R.id.score_trophy_tv);
                        badgeText = (TextView) customView.findViewById(R.id.score_badge_tv);
                        coinText = (TextView) customView.findViewById(R.id.score_coin_tv);
                        messageText = (TextView) customView.findViewById(R.id.scoreDialog_msg_tv);
                        trophyLayout = (LinearLayout) customView.findViewById(R.id.score_trophy_ll);
                        badgeLayout = (LinearLayout) customView.findViewById(R.id.score_badge_ll);
                        coinLayout = (LinearLayout) customView.findViewById(R.id.score_coin_ll);
                        // Each amount is handled the same way; for example, trophy 3 shows the
                        // trophy row with 3 formatted into gainedTrophy, while trophy 0 hides that
                        // row.
                        if(trophy > 0) {
                            trophyLayout.setVisibility(View.VISIBLE);
                            trophyText.setText(HtmlUtils.toPersianDigits(String.format(ScoreActivity.this.getResources().getString(R.string.gainedTrophy), trophy)));
                        } else {
                            trophyLayout.setVisibility(View.GONE);
                        }
                        if(badge > 0) {
                            badgeLayout.setVisibility(View.VISIBLE);
                            badgeText.setText(HtmlUtils.toPersianDigits(String.format(ScoreActivity.this.getResources().getString(R.string.gainedBadge), badge)));
                        } else {
                            badgeLayout.setVisibility(View.GONE);
                        }
                        if(coin > 0) {
                            coinLayout.setVisibility(View.VISIBLE);
                            coinText.setText(HtmlUtils.toPersianDigits(String.format(ScoreActivity.this.getResources().getString(R.string.gainedCoin), coin)));
                        } else {
                            coinLayout.setVisibility(View.GONE);
                        }
                        // A null or empty reason hides the message view, and any other reason is
                        // shown after toPersianDigits.
                        if(reason == null || "".equals(reason))
                            messageText.setVisibility(View.GONE);
                        else
                            messageText.setText(HtmlUtils.toPersianDigits(reason));
                    }
                });
        dialog.setOnCancelListener2(new CancelListener());
        // The dialog is shown last, after the cancel listener is attached, so an immediate cancel
        // still finishes the activity.
        dialog.tryShow();
    }

}
