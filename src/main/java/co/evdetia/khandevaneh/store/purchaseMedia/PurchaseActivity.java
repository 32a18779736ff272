/*
 * Shows the cost of one media item and lets the user buy it. onCreate reads the required trophy,
 * badge and coin counts and the media id from the launching Intent, and shows only the rows whose
 * count is positive. A purchase click asks PurchasePresenter to buy, sets purchasing and shows the
 * loading indicator; while purchasing is set, back and close are refused with a toast.
 * renderSchedule hides the indicator and clears the flag, and onPurchaseComplete returns the new
 * Media to the caller with RESULT_OK.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class PurchaseActivity extends ViewActivity implements PurchaseActivityView {

    @Bind(R.id.score_trophy_tv)
    TextView trophy_tv;
    @Bind(R.id.score_badge_tv)
    TextView badge_tv;
    @Bind(R.id.score_coin_tv)
    TextView coin_tv;
    @Bind(R.id.score_trophy_ll)
    LinearLayout trophy_ll;
    @Bind(R.id.score_badge_ll)
    LinearLayout badge_ll;
    @Bind(R.id.score_coin_ll)
    LinearLayout coin_ll;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loading;

    int mediaId;
    boolean purchasing = false;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    public PurchasePresenter newPresenter()
    {
        return new PurchasePresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras default to 0, which hides the matching row; a missing media id leaves
        // mediaId at 0.
        int trophy_count = intent.getIntExtra("required trophy",0);
        int badge_count = intent.getIntExtra("required badge", 0);
        int coin_count = intent.getIntExtra("required coin", 0);

        //Getting the Id of the media
        mediaId = intent.getIntExtra("media id", 0);

        if (trophy_count > 0)
        {
            trophy_ll.setVisibility(View.VISIBLE);
            // The count fills the string resource's format placeholder before
            // HtmlUtils.toPersianDigits rewrites the digits; parsing the count's own string value
            // gives back the same int.
            trophy_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.trophy),
                    Integer.parseInt(String.valueOf(trophy_count)))));
        }
        else {
            trophy_ll.setVisibility(View.GONE);
        }

        if (badge_count > 0)
        {
            badge_ll.setVisibility(View.VISIBLE);
            badge_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.badge),
                    Integer.parseInt(String.valueOf(badge_count)))));
        }
        else {
            badge_ll.setVisibility(View.GONE);
        }

        if (coin_count > 0)
        {
            coin_ll.setVisibility(View.VISIBLE);
            coin_tv.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.coin),
                    Integer.parseInt(String.valueOf(coin_count)))));
        }
        else {
            coin_ll.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.purchaseDialog_purchase_btn)
    public void onPurchaseClick() {
        // The flag makes repeated clicks send only one request until renderSchedule clears it.
        if (!purchasing)
        {
            ((PurchasePresenter) getPresenter()).purchase(mediaId);
            purchasing = true;
            showLoading();
        }
    }

    @OnClick(R.id.purchase_closeDialog_iv)
    public void onDialogClick() {
        onBackPressed();
    }

    @Override
    public void renderSchedule()
    {
        loading.hide();
        purchasing = false;
    }

    public void showLoading()
    {
        loading.smoothToShow();
    }

    @Override
    public void onPurchaseComplete(Media newMedia) {
        Toast.makeText(this, R.string.purchaseActivity_successfulProcess_msg, Toast.LENGTH_LONG).show();
        // The result Intent carries the purchased Media under "media" for the activity that
        // started this one, and finish then closes the screen.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("media", newMedia);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Also reached from the close icon, so both ways out are blocked while purchasing is set.
        if (!purchasing)
            super.onBackPressed();
        else
            Toast.makeText(this, R.string.purchaseActivity_unCompletedProcess_error, Toast.LENGTH_LONG).show();
    }
}
