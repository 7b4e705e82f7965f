/*
 * Binds the activity's webview field to the WebView with id webView under the given root; unbind
 * does nothing, so the field stays set afterwards.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class BrowserActivity_ViewBinding implements Unbinder {

    public BrowserActivity_ViewBinding(BrowserActivity browserActivity, View view) {
        browserActivity.webview = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
