/*
 * Click listener that does nothing: it discards the activity passed in and ignores both primary
 * and secondary clicks.
 */
package app.prelogin.fragments.listeners;

import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;

public class EmptyDialogCallback implements app.common.IndexedClickListener {

    public EmptyDialogCallback(ForgotPasswordActivity activity) {

    }

    @Override
    public void onSecondaryClick(int position) {

    }

    @Override
    public void onPrimaryClick(int position) {

    }

}
