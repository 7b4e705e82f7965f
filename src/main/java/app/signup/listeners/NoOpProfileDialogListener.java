/*
 * Dialog button listener for the profile-completion screen that ignores both primary and secondary
 * clicks and any requestCode.
 */
package app.signup.listeners;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

import app.common.IndexedClickListener;

public class NoOpProfileDialogListener implements IndexedClickListener {
    public NoOpProfileDialogListener(SignUpProfileCompleteFragment fragment) {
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
