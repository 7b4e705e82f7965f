/*
 * Watches the forgot-password mobile number field. It prefixes the country code on the first edit
 * and shows the hint label whenever the field has text.
 */
package app.prelogin.fragments.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;

public class ForgotPasswordMobileWatcher implements TextWatcher {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordMobileWatcher(ForgotPasswordActivity forgotPasswordActivity) {
        activity = forgotPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (! activity.isVerified) {                       // prefix the country code only once
            // Set before setText, because setText fires afterTextChanged again; the flag makes
            // that nested call skip this block, so the code is added once.
            activity.isVerified = true;

            // For example, country code "+44" and a first keystroke "7" leave "+447" in the field,
            // with the cursor moved after it.
            activity.edMobileNumber.setText(activity.countryCode + activity.edMobileNumber.getText().toString());
            TextUtil.moveCursorToEnd(activity.edMobileNumber);
        }

        if (TextUtil.getTextLength(activity.edMobileNumber) > 0) {
            activity.tvMobileNumberHint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hint's space, so the field does not shift when
            // it empties.
            activity.tvMobileNumberHint.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
