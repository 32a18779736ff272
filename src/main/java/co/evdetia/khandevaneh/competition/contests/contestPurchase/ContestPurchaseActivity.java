/*
 * Dialog-style screen where the user pays or enters a code to join a contest. onCreate reads the
 * required score, the code flag and the item id from the intent and shows only the cost rows and
 * code field that apply. The enter button passes the item id and code to the presenter. The
 * purchasing flag then blocks repeat submits and back presses until renderSchedule clears it. On
 * success the screen shows a toast, sets RESULT_OK and finishes.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;
import co.evdetia.khandevaneh.store.StoreActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class ContestPurchaseActivity extends ViewActivity implements ContestPurchaseView {

    @Bind(R.id.participationCodeDialog_code_et)
    EditText code;

    @Bind(R.id.participationCodeDialog_code_ll)
    LinearLayout codeBox;

    @Bind(R.id.participationCodeDialog_noCode_rl)
    RelativeLayout noCode;

    @Bind(R.id.participationCodeDialog_trophy_tv)
    TextView trophy_tv;

    @Bind(R.id.participationCodeDialog_badge_tv)
    TextView badge_tv;

    @Bind(R.id.participationCodeDialog_coin_tv)
    TextView coin_tv;

    @Bind(R.id.participationCodeDialog_trophy_ll)
    LinearLayout trophy_ll;

    @Bind(R.id.participationCodeDialog_badge_ll)
    LinearLayout badge_ll;

    @Bind(R.id.participationCodeDialog_coin_ll)
    LinearLayout coin_ll;

    @Bind(R.id.participationCodeDialog_enter_btn)
    Button enterBtn;

    @Bind(R.id.participationCodeDialog_payHint_tv)
    TextView payHint;

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loading;

    /**
     * Stays -1 when the intent has no "items purchase id" extra, and is sent as it is.
     */
    int purchaseItemId = -1;

    /**
     * True from a submit until renderSchedule runs; while set, taps on enter do nothing and back
     * shows an error toast.
     */
    boolean  purchasing = false;

    @Override public Presenter createPresenter() {
        return createPresenterImpl();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_purchase_contest;
    }

    /**
     * Creating and returning the presenter object.
     *
     * @return The presenter object.
     */
    public ContestPurchasePresenterImpl createPresenterImpl() {
        return new ContestPurchasePresenterImpl(this);
    }

    /**
     * Set in onCreate from "required code"; decides whether the code field is shown and whether an
     * empty code blocks submitting.
     */
    boolean codeRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Score requiredScore = getIntent().getParcelableExtra("required score");
        codeRequired = getIntent().getBooleanExtra("required code", false);
        purchaseItemId = getIntent().getIntExtra("items purchase id", -1);
        // Each cost above zero shows its row and the pay hint, and a zero cost hides its row.
        // Example: coin 0, badge 5, trophy 0 shows only the badge row, with 5 in Persian digits.
        if (requiredScore!=null) {
            if (requiredScore.coin > 0) {
                payHint.setVisibility(View.VISIBLE);
                coin_ll.setVisibility(View.VISIBLE);
                coin_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.coin), requiredScore.coin)));
            } else {
                coin_ll.setVisibility(View.GONE);
            }
            if (requiredScore.badge > 0) {
                payHint.setVisibility(View.VISIBLE);
                badge_ll.setVisibility(View.VISIBLE);
                badge_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.badge), requiredScore.badge)));
            } else {
                badge_ll.setVisibility(View.GONE);
            }
            if (requiredScore.trophy > 0) {
                payHint.setVisibility(View.VISIBLE);
                trophy_ll.setVisibility(View.VISIBLE);
                trophy_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.trophy), requiredScore.trophy)));
            } else {
                trophy_ll.setVisibility(View.GONE);
            }
        }
        // Runs after the cost rows, so a required code hides the pay hint even when a cost turned
        // it on.
        if (codeRequired) {
            payHint.setVisibility(View.GONE);
            codeBox.setVisibility(View.VISIBLE);
            noCode.setVisibility(View.VISIBLE);
        } else {
            codeBox.setVisibility(View.GONE);
            noCode.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.participationCodeDialog_enter_btn)
    public void onPurchaseClick() {
        if (!purchasing) {
            // Without a required code, null is sent as the code.
            String purchaseCode = null;
            if (codeRequired) {
                purchaseCode = code.getText().toString();
                // Only an exactly empty string is rejected; a code of spaces passes.
                if ("".equals(purchaseCode)) {
                    Toast.makeText(this, R.string.contest_enterParticipationCode_emptyError, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Shows the spinner, hands the request to the presenter, then marks the screen busy so
            // further taps and back presses are refused.
            showLoading();
            ((ContestPurchasePresenterImpl) getPresenter()).submitParticipation(purchaseItemId, purchaseCode);
            purchasing = true;
        }
    }

    @OnClick(R.id.participationCodeDialog_noCode_rl)
    public void onPurchaseCodeClick() {
        startActivity(new Intent(this, StoreActivity.class));
    }

    @OnClick(R.id.purchase_closeDialog_iv)
    public void onDialogClick() {
        // Goes through the overridden onBackPressed, so closing is refused while purchasing.
        onBackPressed();
    }

    @Override public void renderSchedule() {
        this.loading.hide();
        // Clearing the flag here turns the enter button and back navigation on again once loading
        // ends.
        this.purchasing = false;
    }

    public void showLoading() {
        this.loading.smoothToShow();
    }

    @Override
    public void showPurchaseSuccess() {
        Toast.makeText(this, R.string.purchaseActivity_successfulProcess_msg, Toast.LENGTH_LONG).show();
        // RESULT_OK tells the calling screen that participation went through; the Intent carries
        // no data.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!purchasing) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.purchaseActivity_unCompletedProcess_error, Toast.LENGTH_LONG).show();
        }
    }
}
