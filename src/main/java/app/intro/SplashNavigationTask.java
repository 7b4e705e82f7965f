/*
 * Leaves the splash screen. It opens the login activity when the saved "isUserLogged" flag is set,
 * and the intro activity otherwise, then finishes the splash activity so Back does not return to
 * it.
 */
package app.intro;

import android.content.Intent;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;
import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

public class SplashNavigationTask implements Runnable {
    public final SplashScreenActivity activity;

    public SplashNavigationTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent2;
        if (this.activity.prefs.prefs.getBoolean("isUserLogged", false)) {
            intent2 = new Intent(activity, EasyLoginActivity.class);
        } else {
            intent2 = new Intent(activity, IntroActivity.class);
        }
        activity.startActivity(intent2);
        activity.finish();
    }


}
