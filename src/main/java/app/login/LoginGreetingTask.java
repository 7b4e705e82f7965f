/*
 * Runnable that makes the login screen's hello label and name label visible. It changes nothing
 * else.
 */
package app.login;

import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

public class LoginGreetingTask implements Runnable {
    public final EasyLoginActivity activity;

    public LoginGreetingTask(EasyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tvHello.setVisibility(View.VISIBLE);
        this.activity.tvName.setVisibility(View.VISIBLE);
    }
}
