/*
 * Runnable that shows the login fragment's login text without animation; because it changes a
 * view, it must run on the UI thread.
 */
package app.prelogin.fragments.listeners;

import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;

public class LoginTextVisibilityRunnable implements Runnable {

    public final LoginFragment fragment;

    public LoginTextVisibilityRunnable(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void run() {
        fragment.tvLoginText.setVisibility(View.VISIBLE);
    }

}
