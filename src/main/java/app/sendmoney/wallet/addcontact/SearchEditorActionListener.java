/*
 * Makes the keyboard's search key on the add-contact screen only close the keyboard. No search
 * starts here; filtering follows the text as it changes.
 */
package app.sendmoney.wallet.addcontact;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SendMoneyWalletAddNewContactFragment fragment;

    public SearchEditorActionListener(SendMoneyWalletAddNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideKeyboard(fragment.imgSearch);
            return true;
        }
        // Other editor actions are not consumed, so the text view still applies its default
        // handling to them.
        return false;
    }
}
