/*
 * Runs the media purchase flow from the player screen. The purchase box is made visible when the
 * player reports ready, and tapping it asks the PurchasePresenter to show the lock. onMediaReady
 * opens the purchase screen with the media's price and id under request code 0. A successful
 * result hides the box and hands the returned media to the presenter.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.PurchasePresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaReadyListener;
import co.evdetia.khandevaneh.store.purchaseMedia.PurchaseActivity;

public class VideoPurchaseDecorator extends BaseDecorator implements MediaReadyListener {
    @Bind(R.id.player_purchase_rl)
    RelativeLayout purchaseBox;

    @Override
    protected BasePresenter createPresenter() {
        return createPurchasePresenter();
    }

    public VideoPurchaseDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @OnClick(R.id.player_purchase_rl)
    public void onPurchaseClick() {
        ((PurchasePresenter) presenter).showLock();
    }

    protected PurchasePresenter createPurchasePresenter() {
        return new PurchasePresenter();
    }

    @Override
    public void onPlayerReady() {
        // The box is made visible here once the player is ready, and onActivityResult hides it
        // again after a successful purchase.
        purchaseBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaReady(Media media) {
        Intent intent = new Intent(getActivity(), PurchaseActivity.class);
        intent.putExtra("required coin", media.price);
        intent.putExtra("media id", media.mediaID);
        // Request code 0 is what onActivityResult checks to recognise this purchase.
        getActivity().startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled purchase, missing data or any other request code is ignored, and the box
        // stays visible.
        if (data != null && requestCode == 0
                && resultCode == Activity.RESULT_OK) {
            // getParcelableExtra returns null when the "media" extra is absent, in which case the
            // presenter receives null.
            Media media = data.getParcelableExtra("media");
            purchaseBox.setVisibility(View.GONE);
            ((PurchasePresenter) presenter).onMediaChanged(media);
        }
    }
}
