/*
 * Clickable text span on the video recording screen that opens WebViewActivity with the customer
 * privacy URL from ApiClient.
 */
package app.kyc.submission;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;

import app.network.ApiClient;

// Opens the privacy policy in a WebView.
public class PrivacyClickableSpan extends ClickableSpan {

    public final KycRecordVideoActivity activity;

    public PrivacyClickableSpan(KycRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        String url = ApiClient.customerPrivacyUrl;
        // The application context builds the intent, but the launch goes through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
        // Both extras are keyed by string names, so these keys must match what WebViewActivity
        // reads.
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypePrivacyPolicy");
        activity.startActivity(intent);
    }
}
