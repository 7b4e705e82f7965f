/*
 * Runnable that makes the profile screen's info text visible at once, with no animation.
 */
package app.signup.listeners;

import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

public class ShowProfileInfoRunnable implements Runnable {
    public final SignUpProfileCompleteFragment fragment;

    public ShowProfileInfoRunnable(SignUpProfileCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tvInfo.setVisibility(View.VISIBLE);
    }
}
