/*
 * When the keyboard's search action fires, removes every plus sign and space from the mobile
 * search field and searches customers by the result. For example, "+12 345" becomes "12345". Any
 * other action returns false and is left to the default handling.
 */
package app.home.scanQr;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ScanQrFragment fragment;

    public SearchEditorActionListener(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String number = fragment.edSearchMobile.getText()
                    .toString()
                    .replaceAll("\\+", "")
                    .replaceAll(" ", "");

            fragment.searchCustomerByNumber(number);

            return true; // Consumed
        }
        return false;
    }
}
