/*
 * Shows one of four help pages (FAQ, contact support, terms, privacy) in a WebView, inside a
 * bottom-sheet dialog. onCreateView uses the isMerchantLogged preference and viewType to pick the
 * icon, the localized title, the title color and the address. It then loads the page with the
 * loader shown and the content hidden. WebViewPageClient reverses those once the page finishes or
 * a link is tapped, and records the header image's size and top margin in rlImageHeight,
 * rlImageWidth and rlImageTopMargin. The scroll listener reads those three fields to shrink the
 * header, so its sizing depends on onPageFinished having run first.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;
import app.network.ApiClient;

public class WebViewFragment extends SessionFragment {


    /**
     * Address to load. When viewType matches one of the four types, onCreateView replaces it with
     * the matching ApiClient address, so the value passed in is loaded only for any other
     * viewType.
     */
    public String webViewUrl = "";
    /**
     * Must not be null, because onCreateView calls equalsIgnoreCase on it. It is compared
     * case-insensitively against four fixed type strings. It is kept in the arguments too, so a
     * sheet the system rebuilds reads it back in onCreateView.
     */
    public String viewType;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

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

    @BindView(R.id.sv)
    public NestedScrollView sv;

    @BindView(R.id.rlImage)
    public RelativeLayout rlImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        // A sheet the system rebuilt gets its address and type back from the arguments.
        if (viewType == null && getArguments() != null) {
            webViewUrl = getArguments().getString("webViewUrl");
            viewType = getArguments().getString("viewType");
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim);
        imgv_back.setAnimation(animation);

        // The loader stays up and the content stays hidden until WebViewPageClient reverses both
        // in onPageFinished or shouldOverrideUrlLoading.
        progressBar.setVisibility(View.VISIBLE);
        layout1.setVisibility(View.GONE);

        // A missing preference reads as false, so a user not marked as merchant gets the customer
        // icons, addresses and colorPrimary title. The four checks in each branch are separate ifs
        // rather than else-ifs, but the type strings all differ, so at most one matches.
        if (userPrefs.preferences.getBoolean("isMerchantLogged", false))
        {
            if (viewType.equalsIgnoreCase("webViewTypeFAQ"))
            {
                img_icon.setImageResource(R.drawable.faq_bg_merchant);
                tvTitle.setText(dbManager.getLanguages("faq","FAQ's"));
                webViewUrl = ApiClient.merchantFaqUrl;
            }
            if (viewType.equalsIgnoreCase("webViewTypeContactSupport"))
            {
                img_icon.setImageResource(R.drawable.contact_support_bg_merchant);
                tvTitle.setText(dbManager.getLanguages("contactSupport","Contact Support"));
                // Contact Support loads customerSupportUrl for merchants too; only the icon
                // differs from the customer branch.
                webViewUrl = ApiClient.customerSupportUrl;
            }

            if (viewType.equalsIgnoreCase("webViewTypeTermsAndConditions"))
            {
                img_icon.setImageResource(R.drawable.terms_circle_merchant);
                tvTitle.setText(dbManager.getLanguages("termsKeyword","Terms of Use"));
                webViewUrl = ApiClient.merchantTermsUrl;
            }

            if (viewType.equalsIgnoreCase("webViewTypePrivacyPolicy"))
            {
                img_icon.setImageResource(R.drawable.privacy_policy_circle_merchant);
                tvTitle.setText(dbManager.getLanguages("policyKeyword","Privacy Policy"));
                webViewUrl = ApiClient.merchantPrivacyUrl;
            }

            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
        }
        else
        {
            if (viewType.equalsIgnoreCase("webViewTypeFAQ"))
            {
                img_icon.setImageResource(R.drawable.faq_bg);
                tvTitle.setText(dbManager.getLanguages("faq","FAQ's"));
                webViewUrl = ApiClient.customerFaqUrl;
            }
            if (viewType.equalsIgnoreCase("webViewTypeContactSupport"))
            {
                img_icon.setImageResource(R.drawable.contact_support_bg);
                tvTitle.setText(dbManager.getLanguages("contactSupport","Contact Support"));
                webViewUrl = ApiClient.customerSupportUrl;
            }

            if (viewType.equalsIgnoreCase("webViewTypeTermsAndConditions"))
            {
                img_icon.setImageResource(R.drawable.terms_circle_user);
                tvTitle.setText(dbManager.getLanguages("termsKeyword","Terms of Use"));
                webViewUrl = ApiClient.customerTermsUrl;
            }

            if (viewType.equalsIgnoreCase("webViewTypePrivacyPolicy"))
            {
                img_icon.setImageResource(R.drawable.privacy_policy_circle_user);
                tvTitle.setText(dbManager.getLanguages("policyKeyword","Privacy Policy"));
                webViewUrl = ApiClient.customerPrivacyUrl;
            }

            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
        }


        // Read after the branches above, so it holds the per-type address when one of them
        // matched.
        String url = webViewUrl;
        WebSettings webSettings = webView.getSettings();
        getResources();

        // Each load goes to the network: no HTTP cache, no app cache and no saved form data, while
        // DOM storage stays on for the pages.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        // Routes link handling through WebViewPageClient, which also ends the loading state set
        // above.
        webView.setWebViewClient(new WebViewPageClient());

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(url);

        // Shrinks the header image while the content scrolls and hides it once fully scrolled past
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("HAHAHA: "+scrollX+" "+scrollY+" "+oldScrollX+" "+oldScrollY);

                // Width and height both shrink by scrollY, one pixel per pixel scrolled, and the
                // image is hidden once scrollY exceeds the width captured in onPageFinished.
                // Example: a 200x150 image at scrollY 50 becomes 150x100, and at scrollY 201 it is
                // hidden.
                if (rlImageWidth - scrollY >= 0)
                {
                    // New params replace the old ones on each scroll step, so the top margin read
                    // in onPageFinished is set again to keep the image in place.
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(rlImageWidth- scrollY, rlImageHeight - scrollY);
                    layoutParams.setMargins(0,rlImageTopMargin,0,0);

                    rlImage.setLayoutParams(layoutParams);

                    rlImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    rlImage.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }
    /**
     * Stores both values in fields for immediate use, and in the arguments so a sheet rebuilt
     * through the no-argument constructor can restore them.
     */
    public WebViewFragment(String webViewUrl, String viewType) {
        this.webViewUrl = webViewUrl;
        this.viewType = viewType;
        Bundle args = new Bundle();
        args.putString("webViewUrl", webViewUrl);
        args.putString("viewType", viewType);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; both fields start unset, and onCreateView reads
     * them back from the arguments.
     */
    public WebViewFragment() {
    }

    /**
     * Once shown, the sheet opens fully expanded and cannot be dragged away; the back view wired
     * in WebViewFragment_ViewBinding dismisses it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            // design_bottom_sheet is the Material library's container for the sheet content, and
            // its BottomSheetBehavior controls expansion and hiding.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);
        });

        return dialog;
    }

    /**
     * Inner, non-static class, so it can reach the fragment's views and size fields directly.
     */
    public class WebViewPageClient extends WebViewClient
    {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs on every page finish, including pages opened from tapped links, so the sizes
            // below are re-read each time from the image's current layout, which may already be
            // shrunk by scrolling.
            progressBar.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);

            rlImageHeight = rlImage.getHeight();
            rlImageWidth = rlImage.getWidth();

            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rlImage.getLayoutParams();

            rlImageTopMargin = layoutParams.topMargin;
        }

        /**
         * Every link is handled here, and each branch returns true, so the WebView never applies
         * its default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);

            // contains matches anywhere in the address, not only as the scheme, so an https
            // address containing tel: is also sent to the dialer. ACTION_DIAL opens the dialer
            // with the number filled in and does not place the call.
            if (url.contains("tel:"))
            {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            else if (url.contains("mailto:"))
            {
                // ACTION_SENDTO with a mailto address is answered only by apps that handle that
                // scheme.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no mail app the link does nothing and the page stays.
                    e.printStackTrace();
                }
                return true;
            }
            else
            {
                // Every other link loads inside this same WebView, so the user stays in the sheet.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Header image size and top margin in pixels, written by onPageFinished and read by the scroll
     * listener. All three are 0 until the first page finishes.
     */
    public int rlImageHeight=0, rlImageWidth = 0, rlImageTopMargin=0;

}
