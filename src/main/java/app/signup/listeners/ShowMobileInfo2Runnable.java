/*
 * Runnable that shows the mobile-number screen's second info text, with no fade or other
 * animation.
 */
package app.signup.listeners;

import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;

public class ShowMobileInfo2Runnable implements Runnable {
    public final SignUpMobileNumberFragment fragment;

    public ShowMobileInfo2Runnable(SignUpMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tvInfo2.setVisibility(View.VISIBLE);
    }
}
