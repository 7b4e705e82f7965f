/*
 * Runnable that makes the login fragment's input fields and bottom panel visible and fades both
 * in.
 */
package app.prelogin.fragments.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;

public class LoginFadeInRunnable implements Runnable {

    public final LoginFragment fragment;

    public LoginFadeInRunnable(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void run() {
        fragment.llInputs.setVisibility(View.VISIBLE);   // show input fields
        fragment.llBottom.setVisibility(View.VISIBLE);
        // Visibility is set first so the fade-in is seen; each view gets its own Animation
        // instance.
        fragment.llInputs.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
        fragment.llBottom.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
    }

}
