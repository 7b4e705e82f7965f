/*
 * Logs a failed dynamic-link lookup on the splash screen as a warning. The activity passed to the
 * constructor is neither kept nor used.
 */
package app.intro;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;

public class SplashDynamicLinkFailureListener implements OnFailureListener {
    public SplashDynamicLinkFailureListener(SplashScreenActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("HAHA", "getDynamicLink:onFailure", e);
    }
}
