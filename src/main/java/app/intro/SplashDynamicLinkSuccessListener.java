/*
 * On a successful dynamic-link lookup at the splash screen, extracts a referral code and a
 * referrer name from the link and saves both to global preferences, unless a referral code is
 * already marked used. It first reads the link from the launching intent's data. If that step
 * throws, it falls back to the link in the lookup result and parses it the same way.
 */
package app.intro;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.android.gms.tasks.OnSuccessListener;
import android.net.Uri;

import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;

public class SplashDynamicLinkSuccessListener implements OnSuccessListener<Object> {
    public final SplashScreenActivity activity;

    public SplashDynamicLinkSuccessListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
        try {
            // When the intent has no data this throws, which moves control to the fallback that
            // uses the lookup result's link.
            String url = this.activity.getIntent().getData().toString();
            if(url!=null&& !this.activity.globalPrefs.prefs.getBoolean("isReferralCodeUsed", false))
            {
                this.activity.globalPrefs.editor.putString("userReferralCode", url.replaceAll("https://paybridge\\.example/Nepal/\\?referralCode=", "").split("&")[0]);
                this.activity.globalPrefs.editor.commit();
                // The name has its own try block, so a link with no second "&" part still keeps
                // the code already committed above.
                try {
                    // The name is the second "&"-separated part with "referredBy=" removed and
                    // each "+" turned into a space. For example, "referredBy=First+Last" gives
                    // "First Last".
                    this.activity.globalPrefs.editor.putString("userReferralName", url.replaceAll("https://paybridge\\.example/Nepal/\\?referralCode=", "").split("&")[1].replace("referredBy=", "").replaceAll("\\+"," "));
                    this.activity.globalPrefs.editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            System.out.println("URL: url " + url);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback builds a Uri from the lookup result's link. It stays null when there is
            // no result or the result has no link.
            Uri deepLink = null;
            if (pendingDynamicLinkData != null) {
                Uri firebaseAppInvite = pendingDynamicLinkData.getLink();
                if (firebaseAppInvite != null) {
                    String deepLinkString = firebaseAppInvite.toString();
                    if (deepLinkString != null) {
                        deepLink = Uri.parse(deepLinkString);
                    }
                }
            }

            // String concatenation turns a null deepLink into the text "null", which the check
            // below treats as no link.
            String url = "" + deepLink;
            System.out.println("URL: url " + url);
            try {

                if(url!=null && !url.equalsIgnoreCase("null")&& !this.activity.globalPrefs.prefs.getBoolean("isReferralCodeUsed", false))
                {
                    this.activity.globalPrefs.editor.putString("userReferralCode", url.replaceAll("https://paybridge\\.example/Nepal/\\?referralCode=", "").split("&")[0]);
                    this.activity.globalPrefs.editor.commit();
                    try {
                        this.activity.globalPrefs.editor.putString("userReferralName", url.replaceAll("https://paybridge\\.example/Nepal/\\?referralCode=", "").split("&")[1].replace("referredBy=", "").replaceAll("\\+"," "));
                        this.activity.globalPrefs.editor.commit();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            } catch (Exception e1) {
                e1.printStackTrace();
                System.out.println("URL: url " + e1);
            }

        }

    }
}
