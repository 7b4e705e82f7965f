package app.intro;

import android.util.Log;

import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;

/**
 * Logs the failure only; the activity passed in is not kept.
 */
public class SplashDynamicLinkFailureListener implements f.g.a.b.n.e_2 {
    public SplashDynamicLinkFailureListener(SplashScreenActivity activity) {
    }

    @Override
    public void c(Exception e) {
        Log.w("HAHA", "getDynamicLink:onFailure", e);
    }
}
