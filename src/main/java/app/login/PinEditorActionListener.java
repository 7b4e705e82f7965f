/*
 * Submits the PIN login when the keyboard's Done action fires. It hides the keyboard, makes the
 * login button transparent, disables and shrinks it, then starts the password login. Returning
 * true consumes Done; any other action returns false so default handling applies.
 */
package app.login;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

public class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final EasyLoginActivity activity;

    public PinEditorActionListener(EasyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.hideKeyboard(v);
            this.activity.fbLoginButton.setBackgroundColor(Color.TRANSPARENT);
            this.activity.fbLoginButton.setEnabled(false);
            this.activity.fbLoginButton.shrink();
            this.activity.loginWithPassword();

            return true;
        } else {
            return false;
        }

    }
}
