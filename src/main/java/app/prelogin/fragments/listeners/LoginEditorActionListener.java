/*
 * Starts a login when the keyboard's Done action is pressed in a login field, hiding the keyboard
 * and locking the login button first.
 */
package app.prelogin.fragments.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {

    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any other action returns false, leaving the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // hide the keyboard
            try {
                ((InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
                // A failure to hide the keyboard is only printed; the login still proceeds.
                e.printStackTrace();
            }
            fragment.fbLoginButton.setBackgroundColor(Color.TRANSPARENT);
            // Disabled and shrunk before performLogin so a second tap cannot start another login;
            // this listener never re-enables it.
            fragment.fbLoginButton.setEnabled(false);
            fragment.fbLoginButton.shrink();
            fragment.performLogin();
            handled = true;
        }
        return handled;
    }

}
