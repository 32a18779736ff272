/*
 * Shows a web page in a WebView, with a loading indicator, taking the address from the launching
 * intent's "requested url" extra. onCreate binds the views, starts the indicator and installs
 * PageLoadClient before loading, so the page's finish event hides the indicator. The back icon
 * forwards to normal back handling.
 */
package co.evdetia.khandevaneh.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.ui.BaseActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.news_content_wv)
    WebView content;

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingGreenAV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // The bound fields stay null until this call, so showLoading and the WebView setup must
        // come after it.
        ButterKnife.bind(this);

        showLoading();

        content.setWebViewClient(new PageLoadClient());

        String requestedUrl = getIntent().getStringExtra("requested url");
        // With a missing or empty extra nothing loads, so onPageFinished never fires and the
        // indicator keeps showing.
        if (requestedUrl != null && !"".equals(requestedUrl)) {
            content.getSettings().setLoadsImagesAutomatically(true);
            content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            content.loadUrl(requestedUrl);
        }

    }

    public void showLoading(){
        loadingGreenAV.smoothToShow();
    }

    @Override
    public void hideLoading(){
        loadingGreenAV.hide();
    }

    @OnClick(R.id.actionbar_back_iv)
    public void onBackClick(){
        onBackPressed();
    }

    // Keeps every navigation inside this WebView and hides the loader once a page is done
    private class PageLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true after loading the URL here stops the system from handling it, so
            // links open in this view.
            return true;
        }

        /**
         * Newer platforms call this request-based overload instead of the string one, so both must
         * behave alike.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebViewActivity.this.hideLoading();
        }
    }
}
