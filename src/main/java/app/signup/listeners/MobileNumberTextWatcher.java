/*
 * Keeps the sign-up mobile-number field prefixed with countryDialCode as the user types and
 * toggles the hint label. While hasSimCard is false, it also shows an error popup. Calling setText
 * inside afterTextChanged fires the watcher again, so each branch must leave text that the next
 * pass accepts unchanged.
 */
package app.signup.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import app.util.text.TextUtil;

public class MobileNumberTextWatcher implements TextWatcher {
    public final SignUpMobileNumberFragment fragment;

    public MobileNumberTextWatcher(SignUpMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.edMobileNumber.setError(null);
        // With an empty countryDialCode the prefix handling is skipped entirely.
        if (fragment.countryDialCode.length() > 0) {
            if (fragment.edMobileNumber.getText().toString().contains("+") || TextUtil.getTextLength(fragment.edMobileNumber) <= 0) {
                // With dial code "+12", deleting back to "+1" gives length 2 < 3, so the field is
                // reset to "+12" and the prefix cannot be erased.
                if (TextUtil.getTextLength(fragment.edMobileNumber) < fragment.countryDialCode.length()) {
                    fragment.edMobileNumber.setText(fragment.countryDialCode);
                    TextUtil.moveCursorToEnd(fragment.edMobileNumber);
                } else if (!fragment.edMobileNumber.getText().toString().substring(0, fragment.countryDialCode.length()).equals(fragment.countryDialCode)) {
                    fragment.edMobileNumber.setText(fragment.countryDialCode + TextUtil.replaceTextAll(fragment.edMobileNumber, "\\+", ""));
                    TextUtil.moveCursorToEnd(fragment.edMobileNumber);
                }
            } else {
                // Non-empty text with no "+", such as "5", becomes "+125". The re-fired watcher
                // then sees a "+" and a matching prefix, and leaves it alone.
                fragment.edMobileNumber.setText(fragment.countryDialCode + fragment.edMobileNumber.getText().toString());
                TextUtil.moveCursorToEnd(fragment.edMobileNumber);
            }
        }
        // A new popup is built and shown on every text change while hasSimCard is false. Neither
        // of its buttons does anything.
        if (!fragment.hasSimCard) {
            new LMTPopup("popupError", "Failed", "Your Nepal Sim Card is required to Sign Up with us. Please insert your sim card and try again.", "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int requestCode) {
                }

                @Override
                public void onSecondaryClick(int requestCode) {
                }
            }).show(fragment.requireActivity().getSupportFragmentManager(), "");
        }
        fragment.tvMobileHint.setVisibility(TextUtil.getTextLength(fragment.edMobileNumber) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // When the field holds exactly the dial code, the cursor moves to its end so the coming
        // edit lands after the prefix.
        if (fragment.edMobileNumber.getText().toString().equals(fragment.countryDialCode))
            fragment.edMobileNumber.setSelection(fragment.countryDialCode.length());
    }
}
