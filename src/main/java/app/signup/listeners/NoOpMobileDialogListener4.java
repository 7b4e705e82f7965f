/*
 * Dialog listener for the mobile-number step. It does nothing on either button press, so the popup
 * needs no follow-up.
 */
package app.signup.listeners;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;

import app.common.IndexedClickListener;

public class NoOpMobileDialogListener4 implements IndexedClickListener {
    public NoOpMobileDialogListener4(SignUpMobileNumberFragment fragment) {
    }

    @Override
    public void onPrimaryClick(int requestCode) {
        // no-op
    }

    @Override
    public void onSecondaryClick(int requestCode) {
        // no-op
    }
}
