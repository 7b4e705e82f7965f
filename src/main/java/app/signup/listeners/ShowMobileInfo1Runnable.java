/*
 * Runnable that shows the mobile-number screen's first info text at once, with no animation.
 */
package app.signup.listeners;

import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;

public class ShowMobileInfo1Runnable implements Runnable {
    public final SignUpMobileNumberFragment fragment;

    public ShowMobileInfo1Runnable(SignUpMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tvInfo1.setVisibility(View.VISIBLE);
    }
}
