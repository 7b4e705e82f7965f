package app.home.listeners;

import android.graphics.drawable.AnimationDrawable;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

/**
 * Gives the drawer the gradient of the logged-in profile once the home theme has been applied, and
 * starts its crossfade like the one on rlMain.
 */
public class DrawerBackgroundUpdater implements Runnable {

    public final HomeActivity activity;

    public DrawerBackgroundUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean merchant = activity.prefs.prefs.getBoolean("isMerchantLogged", false);
        activity.drawerLayout.setBackgroundResource(merchant
                ? R.drawable.primary_gradient_animation_merchant : R.drawable.primary_gradient_animation);
        if (activity.drawerLayout.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) activity.drawerLayout.getBackground();
            animationDrawable.setEnterFadeDuration(10);
            animationDrawable.setExitFadeDuration(5000);
            animationDrawable.start();
        }
    }
}
