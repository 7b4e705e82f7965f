/*
 * On a successful dynamic-link lookup, reads the link from the intro activity's launching intent
 * and extracts the referral code. It saves the code to global preferences unless one is already
 * marked used, then toasts whichever code is stored.
 */
package app.intro;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.android.gms.tasks.OnSuccessListener;
import android.widget.Toast;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

public class IntroDynamicLinkSuccessListener implements OnSuccessListener<Object> {
    public final IntroActivity activity;

    public IntroDynamicLinkSuccessListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;

        try {
            // The link is taken from the intent's data, not from the lookup result. When the
            // intent has no data this line throws, the catch prints the error, and neither the
            // save nor the toast runs.
            String url = this.activity.getIntent().getData().toString();

            if (url != null && !this.activity.globalPrefs.prefs.getBoolean("isReferralCodeUsed", false)) {
                // Stripping the link prefix leaves the query tail, and the code is the text before
                // the first "&". For example, "referralCode=AB12&x=1" gives "AB12". A tail with no
                // "&" is kept whole.
                this.activity.globalPrefs.editor.putString("userReferralCode", url.replaceAll("https://paybridge\\.example/Nepal/\\?referralCode=", "").split("&")[0]);
                this.activity.globalPrefs.editor.commit();
            }
            System.out.println("URL: url " + url);
            Toast.makeText(this.activity.getApplicationContext(), "Referral Code: " + this.activity.globalPrefs.prefs.getString("userReferralCode", ""), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
