/*
 * Adds the fragment's country dial code in front of the mobile search text the first time that
 * text changes. It uses the fragment's isProcessing flag to do this only once. The flag is set
 * before setText, so the nested callback fired by that call skips the work. This watcher never
 * clears the flag, so every later edit is left as typed.
 */
package app.home.scanQr;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

import app.util.text.TextUtil;

public class SearchMobileWatcher implements TextWatcher {

    public final ScanQrFragment fragment;

    public SearchMobileWatcher(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (!fragment.isProcessing) {

            fragment.isProcessing = true;

            fragment.edSearchMobile.setText(
                    fragment.countryDialCode + fragment.edSearchMobile.getText().toString()
            );

            // setText replaces the content, so the cursor is moved to the end to let typing
            // continue after the dial code.
            TextUtil.moveCursorToEnd(fragment.edSearchMobile);
        }
    }
}
