/*
 * Shows a store item taken from the "product" intent extra and lets the user buy it. onCreate
 * reads the item, and bindItem fills the texts, availability, cost rows, background and link rows.
 * A click on the purchase button asks ProductInformationPresenter to start the purchase, then
 * showPurchasing shows the loading indicator and disables the button. When the purchase result
 * arrives, showPurchased re-enables the controls, closes this screen, posts a sticky event
 * carrying the bought item, and opens PurchasedItemDetailActivity with it.
 */
package co.evdetia.khandevaneh.store.productInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.geekdate.calendar.CalendarFactory;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;
import co.evdetia.khandevaneh.store.myPurchases.MyPurchasesFragment;
import co.evdetia.khandevaneh.store.myPurchases.details.PurchasedItemDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;

public class ProductInformationActivity extends ViewActivity implements ProductInformationView {

    @Bind(R.id.productInfo_background_iv)
    ImageView background;
    @Bind(R.id.productInfo_deadline_tv)
    TextView deadline;
    @Bind(R.id.productInfo_participants_tv)
    TextView participants;
    @Bind(R.id.productInfo_title_tv)
    TextView title;
    @Bind(R.id.productInfo_description_tv)
    TextView description;
    @Bind(R.id.productInfo_purchaseBtn_tv)
    TextView purchaseBtn;
    @Bind(R.id.loading_green_av)
    com.wang.avi.AVLoadingIndicatorView loading;
    @Bind(R.id.score_trophy_ll)
    LinearLayout trophy;
    @Bind(R.id.score_badge_ll)
    LinearLayout badge;
    @Bind(R.id.score_coin_ll)
    LinearLayout coin;
    @Bind(R.id.score_trophy_tv)
    TextView trophyNum;
    @Bind(R.id.score_badge_tv)
    TextView badgeNum;
    @Bind(R.id.score_coin_tv)
    TextView coinNum;
    @Bind(R.id.productInfo_notAvailable_tv)
    TextView notAvailable;
    @Bind(R.id.productInfo_links_ll)
    LinearLayout linksWrapper;


    /**
     * onPurchaseBtnClick casts getPresenter() to ProductInformationPresenter, so this must keep
     * returning that type.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public ProductInformationPresenter newPresenter() {
        return new ProductInformationPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_information;
    }

    /**
     * Cached item; getShoppingItem reads the extra again if this is still null.
     */
    private ShoppingItem shoppingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoppingItem = getIntent().getParcelableExtra("product");
        bindItem(shoppingItem);
    }

    /**
     * The presenter call comes first; then showPurchasing disables the button so a second purchase
     * cannot start while the first is pending. renderSchedule enables it again.
     */
    @OnClick(R.id.productInfo_purchaseBtn_tv)
    public void onPurchaseBtnClick() {
        ((ProductInformationPresenter) getPresenter()).onRewardClaimFailed();
        showPurchasing();
    }

    /**
     * Reverses showPurchasing; showPurchased calls it before closing the screen.
     */
    @Override
    public void renderSchedule() {
        loading.hide();
        purchaseBtn.setEnabled(true);
    }

    public void showPurchasing() {
        loading.smoothToShow();
        purchaseBtn.setEnabled(false);
    }

    @Override
    public ShoppingItem getShoppingItem() {
        // Reads the extra lazily when the field is null and assigns the cast result back to the
        // field in the same expression, so later calls reuse it.
        return shoppingItem != null ? shoppingItem : (ShoppingItem) (shoppingItem = getIntent().getParcelableExtra("product"));
    }

    /**
     * Text fields are filled only from non-null, non-empty values, and displayed numbers pass
     * through HtmlUtils.toPersianDigits.
     */
    public void bindItem(ShoppingItem item) {

        if (item.title != null && !"".equals(item.title))
            title.setText(HtmlUtils.toPersianDigits(item.title));
        if (item.description != null && !"".equals(item.description))
            description.setText(HtmlUtils.toPersianDigits(item.description));
        // Capacity is always written, even when it is zero; the availability check below reads it
        // too.
        participants.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.store_capacity), String.valueOf(item.capacity))));
        // The deadline is in seconds and is multiplied by 1000 for formatting, e.g. 90 becomes
        // 90000 ms. A zero or negative deadline means there is none, and the line is left unset.
        if (item.deadline > 0) {
            final String date = CalendarFactory.formatMillis(item.deadline * 1000);
            deadline.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.store_purchase_deadline), date)));
        }
        // unavailable when out of stock or past the deadline (deadline is in seconds)
        if (item.capacity <= 0 || (item.deadline > 0 && item.deadline < System.currentTimeMillis() / 1000)) {
            // Example: with deadline 1000 and the clock at 1,001,000 ms, now/1000 is 1001, which
            // is past the deadline, so only the not-available label shows. Integer division
            // truncates, so at 1,000,999 ms the quotient is still 1000 and the item stays buyable
            // through its deadline second.
            purchaseBtn.setVisibility(View.GONE);
            notAvailable.setVisibility(View.VISIBLE);
        } else {
            // Both branches set both views, so rebinding switches them correctly in either
            // direction.
            purchaseBtn.setVisibility(View.VISIBLE);
            notAvailable.setVisibility(View.GONE);
        }
        // Each cost row is shown only for a positive amount. When cost is null, none of the three
        // rows is touched and they keep their layout visibility.
        if (item.cost != null) {
            if (item.cost.coin > 0) {
                coin.setVisibility(View.VISIBLE);
                coinNum.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.coin), item.cost.coin)));
            } else coin.setVisibility(View.GONE);
            if (item.cost.trophy > 0) {
                trophy.setVisibility(View.VISIBLE);
                trophyNum.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.trophy), item.cost.trophy)));
            } else trophy.setVisibility(View.GONE);
            if (item.cost.badge > 0) {
                badge.setVisibility(View.VISIBLE);
                badgeNum.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.badge), item.cost.badge)));
            } else badge.setVisibility(View.GONE);
        }

        if (this != null && item.image != null && !"".equals(item.image)) {
            Glide.with(this).load(item.image).into(background);
        }

        // Link rows are appended, not replaced, so each call to bindItem adds a full set.
        if (item.links != null)
            for (WebLink link : item.links)
                addLinkView(link);
    }

    /**
     * finish() only marks this activity to close, so the event and the new activity below still go
     * out. postSticky keeps the event on the EventBus so subscribers that register later still
     * receive it.
     */
    @Override
    public void showPurchased(PurchasedItem item) {

        renderSchedule();
        finish();

        EventBus.getDefault().postSticky(new MyPurchasesFragment.PurchasedItemEvent(item));

        // The bought item is passed under the same "product" key that PurchasedItemDetailActivity
        // reads in its onCreate.
        Intent intent = new Intent(this, PurchasedItemDetailActivity.class);
        intent.putExtra("product", item);
        startActivity(intent);
    }

    /**
     * Builds one link row: an image link if link.image is set, otherwise a title link, otherwise a
     * row with its label hidden. In that last case the row itself stays visible in linksWrapper. A
     * click opens WebViewActivity only when url is non-empty.
     */
    private void addLinkView(final WebLink link) {
        // Inflated with linksWrapper as parent for layout params but not attached; the addView
        // call at the end attaches it.
        final View v = LayoutInflater.from(this).inflate(R.layout.row_store_link, linksWrapper, false);
        if (link.image != null && !link.image.isEmpty()) {
            final ImageView img = (ImageView) v.findViewById(R.id.store_linkImage_iv);
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link.url != null && !link.url.isEmpty()) {
                        Intent i = new Intent(ProductInformationActivity.this, WebViewActivity.class);
                        i.putExtra("requested url", link.url);
                        i.putExtra("open in web view", link.openInWebView);
                        startActivity(i);
                    }
                }
            });
            // Both callbacks return false, so Glide still applies its own handling and puts the
            // drawable into img; they only hide the image on failure and show it on success.
            Glide.with(this)
                    .load(link.image)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            img.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            img.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .centerCrop()
                    .into(img);
        } else if (link.title != null && !"".equals(link.title)) {
            final TextView textView = (TextView) v.findViewById(R.id.store_linkTitle_iv);
            textView.setVisibility(View.VISIBLE);
            textView.setText(link.title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (link.url != null && !link.url.isEmpty()) {
                        Intent i = new Intent(ProductInformationActivity.this, WebViewActivity.class);
                        i.putExtra("requested url", link.url);
                        i.putExtra("open in web view", link.openInWebView);
                        startActivity(i);
                    }
                }
            });
        } else {
            // With neither image nor title, this hides the row's label.
            final TextView textView = (TextView) v.findViewById(R.id.store_linkTitle_iv);
            textView.setVisibility(View.GONE);
            textView.setText(R.string.news_clickMe);
        }
        linksWrapper.addView(v);
    }
}
