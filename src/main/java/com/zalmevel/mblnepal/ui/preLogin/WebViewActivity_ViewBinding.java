package com.zalmevel.mblnepal.ui.preLogin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

/**
 * Assigns WebViewActivity's bound views from the inflated layout and wires the back image to close
 * the screen. Each lookup throws if its id is missing, so the layout must contain every id
 * requested here, nestedScrollView and imgBack included.
 */
public class WebViewActivity_ViewBinding implements Unbinder {

    public WebViewActivity_ViewBinding(final WebViewActivity target, View binding) {
        target.webView = Utils.findRequiredViewAsType(binding, R.id.webView, "field 'webView'", WebView.class);
        target.imgv_back = Utils.findRequiredViewAsType(binding, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.img_icon = Utils.findRequiredViewAsType(binding, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(binding, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.layout1 = Utils.findRequiredViewAsType(binding, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.tvprivacypolicy = Utils.findRequiredViewAsType(binding, R.id.tvprivacypolicy, "field 'tvprivacypolicy'", TextView.class);
        NestedScrollView nestedScrollView = Utils.findRequiredViewAsType(binding, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.sv = Utils.findRequiredViewAsType(binding, R.id.sv, "field 'sv'", NestedScrollView.class);
        target.rlImage = Utils.findRequiredViewAsType(binding, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);

        // imgBack is not stored in any field and only receives the click handler. The debouncing
        // listener ignores rapid repeat taps. finish returns to whichever screen opened this one.
        Utils.findRequiredView(binding, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    /**
     * Releases nothing: the fields and the back listener stay in place.
     */
    @Override
    public void unbind() {
    }
}
