/*
 * Shows one already bought item handed in through the "product" intent extra. onCreate reads it
 * and calls bindDetails, which fills the title, description, background image, purchase date and
 * code, and calls addLinkView once per web link to append a row to linksWrapper. No data is loaded
 * here: the presenter is an EmptyPresenter and everything shown comes from the extra. onCreate
 * calls super.onCreate before reading the extra, so the bound view fields are used only after the
 * base setup.
 */
package co.evdetia.khandevaneh.store.myPurchases.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.geekdate.calendar.CalendarFactory;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.presenter.EmptyPresenter;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PurchasedItemDetailActivity extends ViewActivity {

    @Bind(R.id.purchasedProductInfo_background_iv)
    ImageView background;
    @Bind(R.id.purchasedProductInfo_purchasedDate_tv)
    TextView purchasedDate;
    @Bind(R.id.purchasedProductInfo_purchasedCode_tv)
    TextView codeTV;
    @Bind(R.id.purchasedProductInfo_title_tv)
    TextView title;
    @Bind(R.id.purchasedProductInfo_description_tv)
    TextView description;
    @Bind(R.id.loading_green_av)
    com.wang.avi.AVLoadingIndicatorView loading;
    @Bind(R.id.purchasedProductInfo_links_ll)
    LinearLayout linksWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchased_detail;
    }

    @Override
    public void renderSchedule() {
        // Only the loading indicator is touched; this screen has no button or other pending state
        // to restore.
        loading.hide();
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here; the screen needs no loading logic because all its content
     * arrives ready-made in the intent.
     */
    public EmptyPresenter newPresenter() {
        return new EmptyPresenter();
    }

    /**
     * Set once in onCreate from the "product" extra; when the extra is absent this stays null, no
     * view is filled and the layout keeps its defaults.
     */
    private PurchasedItem purchasedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchasedItem = getIntent().getParcelableExtra("product");
        if (purchasedItem != null)
            bindDetails();
    }

    /**
     * Each text is set only when its source is non-null and non-empty, so an empty value leaves
     * the layout's default text rather than blanking it.
     */
    private void bindDetails() {
        // Title, description and background are all gated on shoppingItem, so a purchase without
        // one shows none of them, even when purchasedItem.detail is set.
        if (purchasedItem.shoppingItem != null) {
            if (purchasedItem.shoppingItem.title != null && !"".equals(purchasedItem.shoppingItem.title))
                title.setText(HtmlUtils.toPersianDigits(purchasedItem.shoppingItem.title));

            if (purchasedItem.detail != null && !"".equals(purchasedItem.detail)) {
                description.setText(HtmlUtils.toPersianDigits(purchasedItem.detail));
            }

            if (this != null && purchasedItem.shoppingItem.image != null && !"".equals(purchasedItem.shoppingItem.image)) {
                Glide.with(this).load(purchasedItem.shoppingItem.image).into(background);
            }
        }
        // A zero or negative date is treated as unknown and the date line is left as in the
        // layout. Otherwise the seconds value is scaled to milliseconds, e.g. 90 becomes 90000,
        // formatted, and inserted into the purchasedProduct_datePurchased string.
        if (purchasedItem.purchaseDate > 0) {
            // purchase date is stored in seconds
            String date = CalendarFactory.formatMillis(purchasedItem.purchaseDate * 1000);
            purchasedDate.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.purchasedProduct_datePurchased), date)));
        }
        // With no code, the code view is set to GONE, so it takes no space instead of showing an
        // empty line.
        if (purchasedItem.purchasedCode != null && !"".equals(purchasedItem.purchasedCode)) {
            codeTV.setText(purchasedItem.purchasedCode);
        } else
            codeTV.setVisibility(View.GONE);

        // Rows are appended in list order; a null list adds nothing.
        if (purchasedItem.links != null)
            for (WebLink link : purchasedItem.links)
                addLinkView(link);

    }

    /**
     * Builds one link row. An image link is used if link.image is set, otherwise a text link if
     * link.title is set, otherwise a hidden row. Either visible form opens WebViewActivity on
     * click, passing the link's url and openInWebView flag.
     */
    private void addLinkView(final WebLink link) {
        // attachToRoot is false, so the row gets linksWrapper's layout params but is attached only
        // by the addView call at the end.
        final View v = LayoutInflater.from(this).inflate(R.layout.row_store_link, linksWrapper, false);
        if (link.image != null && !link.image.isEmpty()) {
            final ImageView img = (ImageView) v.findViewById(R.id.store_linkImage_iv);
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a link with no url does nothing.
                    if (link.url != null && !link.url.isEmpty()) {
                        Intent i = new Intent(PurchasedItemDetailActivity.this, WebViewActivity.class);
                        i.putExtra("requested url", link.url);
                        i.putExtra("open in web view", link.openInWebView);
                        startActivity(i);
                    }
                }
            });
            // Both callbacks return false, so Glide keeps its own handling and still puts the
            // drawable into img; the listener only hides the image when loading fails and shows it
            // on success.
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
                        Intent i = new Intent(PurchasedItemDetailActivity.this, WebViewActivity.class);
                        i.putExtra("requested url", link.url);
                        i.putExtra("open in web view", link.openInWebView);
                        startActivity(i);
                    }
                }
            });
        } else {
            // With neither image nor title, the row is added but hidden.
            v.setVisibility(View.GONE);
            ((TextView) v.findViewById(R.id.store_linkTitle_iv)).setText(R.string.news_clickMe);
        }
        // Every branch, the hidden one included, reaches this line, so each call adds exactly one
        // child to linksWrapper.
        linksWrapper.addView(v);
    }
}
