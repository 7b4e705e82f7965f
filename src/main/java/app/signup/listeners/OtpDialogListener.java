/*
 * Dialog button handler for the OTP screen. The primary button returns the user to the
 * mobile-number step through the fragment's static openMobileNumberScreen; the secondary button
 * does nothing.
 */
package app.signup.listeners;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import app.common.IndexedClickListener;

public class OtpDialogListener implements IndexedClickListener {
    public final SignUpVerifyOtpFragment verifyFragment;

    public OtpDialogListener(SignUpVerifyOtpFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onPrimaryClick(int requestCode) {
        SignUpVerifyOtpFragment.openMobileNumberScreen(verifyFragment);
    }

    @Override
    public void onSecondaryClick(int requestCode) {
        // no-op
    }
}
