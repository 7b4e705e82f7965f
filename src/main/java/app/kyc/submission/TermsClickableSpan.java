/*
 * Clickable text span on the video recording screen that opens WebViewActivity with the customer
 * terms URL from ApiClient.
 */
package app.kyc.submission;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;

import app.network.ApiClient;

// Opens the terms and conditions in a WebView.
public class TermsClickableSpan extends ClickableSpan {

    public final KycRecordVideoActivity activity;

    public TermsClickableSpan(KycRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        String url = ApiClient.customerTermsUrl;
        Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
        // Uses the same extra keys as the privacy span and differs only in the URL and the
        // webViewType value.
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditions");
        // Started from the activity, so the web page opens on top of the recording screen.
        activity.startActivity(intent);
    }
}
