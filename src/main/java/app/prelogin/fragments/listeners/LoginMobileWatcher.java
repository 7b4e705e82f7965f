/*
 * Watches the login mobile number field. It prefixes the country dial code on the first edit and
 * shows or hides the hint label depending on whether the field has text.
 */
package app.prelogin.fragments.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;

public class LoginMobileWatcher implements TextWatcher {

    public final LoginFragment fragment;

    public LoginMobileWatcher(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (! fragment.isInitialized) {     // prefix the dial code only once
            // Set before setText because setText calls afterTextChanged again; that nested call
            // skips this block, so the code is added only once.
            fragment.isInitialized = true;

            fragment.edMobileNumber.setText(fragment.countryDialCode + fragment.edMobileNumber.getText().toString());
            // Puts the cursor after the inserted prefix so typing continues at the end.
            TextUtil.moveCursorToEnd(fragment.edMobileNumber);
        }

        if (TextUtil.getTextLength(fragment.edMobileNumber) > 0) {
            fragment.tvMobileNumberHint.setVisibility(View.VISIBLE);
        } else {
            fragment.tvMobileNumberHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
