/*
 * Watches the mobile number field on the wallet top-up screen. It prefixes the fragment's country
 * code to the field once, and it shows the clear icon only while the field has text.
 */
package walletTopUp.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;

public class MobileNumberWatcher implements TextWatcher {

    public final WalletTopUpFragment fragment;
    public final EditText editText;
    public final TextView clearIcon;

    public MobileNumberWatcher(WalletTopUpFragment walletTopUpFragment, EditText editText, TextView clearIcon) {
        fragment = walletTopUpFragment;
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Prefix the country code only once; the flag also stops the re-entry caused by setText.
        if (!fragment.isScanning) {
            // isScanning is never reset here, so the prefix is added only once until other
            // fragment code clears the flag; for example, typing "9" into an empty field gives
            // countryCode followed by "9".
            fragment.isScanning = true;
            fragment.edMobileNumber.setText(fragment.countryCode + fragment.edMobileNumber.getText().toString());
            // setText puts the cursor back at the start, so it is moved to the end to let typing
            // continue after the prefix.
            TextUtil.moveCursorToEnd(fragment.edMobileNumber);
        }

        // The check reads the editText passed in, not fragment.edMobileNumber, so the icon follows
        // whichever field this watcher was built with.
        if (TextUtil.getTextLength(editText) > 0) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }
    }
}
