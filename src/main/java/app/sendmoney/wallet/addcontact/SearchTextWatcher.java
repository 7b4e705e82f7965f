/*
 * Debounces typing in the contact search box. Each edit cancels the pending search and schedules a
 * new one 300 ms later on the fragment's handler. That search filters saved contacts by name only
 * when the text is not a whole number.
 */
package app.sendmoney.wallet.addcontact;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;

public class SearchTextWatcher implements TextWatcher {

    public final SendMoneyWalletAddNewContactFragment fragment;

    public SearchTextWatcher(SendMoneyWalletAddNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        try {
            // Passing null removes every pending runnable and message on this handler, not only
            // the earlier search.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: "98" parses, so no filtering happens; "Ram" or an empty box
                        // throws and falls through to filterSavedContacts.
                        Long.parseLong(fragment.edSearch.getText().toString());
//                        parsed contact is number
                    } catch (Exception e) {
//                        search by name
                        e.printStackTrace();
                        fragment.filterSavedContacts(fragment.edSearch.getText().toString());
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
