/*
 * Sends a typed PelvaNix number to the scanner's handleScannedCode when the keyboard's search
 * action fires, with spaces removed first. Returning true consumes the search action. Any other
 * action returns false, so the default handling still runs.
 */
package app.home.scanQr;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

public class PelvaNixEditorActionListener implements TextView.OnEditorActionListener {

    public final ScanQrFragment fragment;

    public PelvaNixEditorActionListener(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // All spaces are removed, so "1234 5678" is passed as "12345678".
            String pelvaNixNumber = fragment.edSearchPelvanix.getText()
                    .toString()
                    .replaceAll(" ", "");

            fragment.handleScannedCode(pelvaNixNumber, false);
            return true;
        }

        return false; // Not handled
    }
}
