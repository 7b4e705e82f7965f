/*
 * Shows a terms, refer, know-more or privacy page in a WebView below a header icon and title.
 * Theme, colours, icon, localized title and URL are chosen from whether a merchant is logged in
 * and from the webViewType intent extra. A progress bar shows until the page finishes or the first
 * link is followed. ContentWebViewClient records the header's laid-out size and top margin once
 * loading finishes. The scroll listener then uses those values to shrink the header as the user
 * scrolls and to hide it once the scroll passes its width.
 */
package com.zalmevel.mblnepal.ui.preLogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;

import app.common.BaseActivity;
import app.network.ApiClient;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.img_icon)
    public ImageView img_icon;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.layout1)
    public LinearLayout layout1;
    @BindView(R.id.tvprivacypolicy)
    public TextView tvprivacypolicy;
    @BindView(R.id.sv)
    public NestedScrollView sv;

    @BindView(R.id.rlImage)
    public RelativeLayout rlImage;


    /**
     * Opened in onCreate. getLanguages(key, fallback) supplies the localized title, with the
     * English text as fallback.
     */
    public DBManager dbManager2;
    public String pageUrl = "";
    /**
     * Header size and top margin stay 0 until the first onPageFinished measures them; the scroll
     * listener reads all three.
     */
    public int contentHeight = 0;
    public int contentWidth = 0;
    public int topMargin = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen after super.onCreate but before setContentView, so the inflated
        // layout picks up the merchant or user styling.
        if (prefs.preferences.getBoolean("isMerchantLogged", false)) {
            setTheme(R.style.AppThemeMerchant);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryMerchant));
        } else {
            setTheme(R.style.AppTheme);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The content stays hidden behind the progress bar until ContentWebViewClient reveals it.
        progressBar.setVisibility(View.VISIBLE);
        layout1.setVisibility(View.GONE);

        dbManager2 = new DBManager(this);
        dbManager2.open();


        if (prefs.preferences.getBoolean("isMerchantLogged", false)) {

            // The extra is compared case-insensitively. Any unrecognized value falls through to
            // the privacy-policy branch.
            if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditions")) {
                img_icon.setImageResource(R.drawable.terms_circle_merchant);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.merchantTermsUrl;
            } else if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditionsRefer")) {
                img_icon.setImageResource(R.drawable.terms_circle_merchant);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.referUrl;
            } else if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditionsFottball")) {
                img_icon.setImageResource(R.drawable.terms_circle_merchant);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.knowMoreUrl;
                pageUrl = "https://www.company.example/nepal/Knowmore/";
            } else {
                img_icon.setImageResource(R.drawable.privacy_policy_circle_merchant);
                tvprivacypolicy.setText(dbManager2.getLanguages("policyHyperlink", "Privacy Policy"));
                pageUrl = ApiClient.merchantPrivacyUrl;
            }
            // Title colour follows the merchant theme chosen above.
            tvprivacypolicy.setTextColor(getColor(R.color.colorPrimaryMerchant));
        } else {
            if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditions")) {
                img_icon.setImageResource(R.drawable.terms_circle_user);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.customerTermsUrl;
            } else if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditionsRefer")) {
                img_icon.setImageResource(R.drawable.terms_circle_user);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.referUrl;
            } else if (getIntent().getStringExtra("webViewType").equalsIgnoreCase("webViewTypeTermsAndConditionsFottball")) {
                img_icon.setImageResource(R.drawable.terms_circle_user);
                tvprivacypolicy.setText(dbManager2.getLanguages("termsHyperlink", "Terms and Conditions"));
                pageUrl = ApiClient.knowMoreUrl;
                pageUrl = "https://www.company.example/nepal/Knowmore/";
            } else {
                img_icon.setImageResource(R.drawable.privacy_policy_circle_user);
                tvprivacypolicy.setText(dbManager2.getLanguages("policyHyperlink", "Privacy Policy"));
                pageUrl = ApiClient.customerPrivacyUrl;
            }
            tvprivacypolicy.setTextColor(getColor(R.color.colorPrimary));
        }

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.rotateanim);
        // The back image runs the rotate animation loaded from resources.
        imgv_back.setAnimation(myFadeInAnimation);

        String baseUrl = pageUrl; // Your Web URL

        WebSettings webSettings = webView.getSettings();
        getResources();
        // With caching off, each opening fetches the page from the network; form data is not
        // saved, while DOM storage and JavaScript are enabled below for the page's own scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);

        // Setting a client keeps link navigation inside this WebView and lets the activity react
        // to page events.
        webView.setWebViewClient(new ContentWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(baseUrl);

        // Shrinks the header image while scrolling and hides it once scrolled past
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("HAHAHA: " + scrollX + " " + scrollY + " " + oldScrollX + " " + oldScrollY);
                // Width and height shrink by the scroll offset. For a measured 300 by 200 header,
                // scrollY 50 gives 250 by 150 and scrollY 250 gives 50 by 0, with height clamped
                // at zero. At scrollY 301 the width would go negative, so the header is hidden.
                if (contentWidth - scrollY >= 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            contentWidth - scrollY,
                            Math.max(0, contentHeight - scrollY));
                    // New LayoutParams start with zero margins, so the measured top margin is
                    // reapplied to keep the header in place.
                    params.setMargins(0, topMargin, 0, 0);
                    rlImage.setLayoutParams(params);
                    rlImage.setVisibility(View.VISIBLE);
                } else {
                    rlImage.setVisibility(View.GONE);
                }
            }
        });
    }

    public class ContentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The progress bar is also hidden here, so a link followed before onPageFinished still
            // reveals the content.
            progressBar.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);

            // A URL containing tel: anywhere opens the dialer with that number. Returning true
            // stops the WebView from trying to load it itself.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // Every other link is loaded in this same WebView, not handed to a browser.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);

            // The size is measured only once, so later page loads cannot overwrite it with a
            // header already shrunk by scrolling.
            if (contentHeight == 0) {
                // JUST TO GET THE HEIGHT OF FIRST IMAGE
                contentHeight = rlImage.getHeight();
                // The laid-out size is the starting point for the scroll shrink. It is measured
                // once, before any scroll has resized the header.
                contentWidth = rlImage.getWidth();
            }

            // The cast requires the header's parent to be a LinearLayout, matching the params the
            // scroll listener builds.
            LinearLayout.LayoutParams MLParams = ((LinearLayout.LayoutParams) rlImage.getLayoutParams());
            topMargin = MLParams.topMargin;
        }
    }
}
