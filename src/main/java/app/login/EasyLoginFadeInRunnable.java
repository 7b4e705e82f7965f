/*
 * Runnable that reveals the easy-login screen's user image, QR block, bottom panel and
 * login-as-different text, fading each one in.
 */
package app.login;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

public class EasyLoginFadeInRunnable implements Runnable {

    public final EasyLoginActivity activity;

    public EasyLoginFadeInRunnable(EasyLoginActivity easyLoginActivity) {
        activity = easyLoginActivity;
    }

    @Override
    public void run() {
        activity.imgUser.setVisibility(View.VISIBLE);   // show user details
        activity.llQr.setVisibility(View.VISIBLE);
        activity.llBottomMain.setVisibility(View.VISIBLE);

        activity.tvLoginAsDifferent.setVisibility(View.VISIBLE);
        // Views are made visible before they animate so the fade can be seen. Each view loads its
        // own Animation instance rather than sharing one. Because run() touches views, it must
        // execute on the UI thread.
        activity.imgUser.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
        activity.llQr.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
        activity.llBottomMain.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));

        activity.tvLoginAsDifferent.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
    }

}
