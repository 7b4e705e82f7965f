/*
 * Reformats the amount field of SendMoneyToBankAccountFragment as the user types, keeping a
 * currency prefix in front of the number and putting the validated amount text into creditView.
 * Every change first discards any rate shown for an earlier amount, so the transfer button reads
 * "Transfer" again. The flag in guards[0] lets the watcher's own setText calls pass through
 * without being reformatted.
 */
package app.wallet.sendtobank.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;

public class AmountTextWatcher implements TextWatcher {

    /**
     * A one-element array supplied by the caller, so the re-entry flag can be shared with whoever
     * holds the same array.
     */
    public final boolean[] guards;
    public final TextView creditView;
    public final EditText amountField;
    public final SendMoneyToBankAccountFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Undoes what TransferRateCallback sets on an accepted rate (qrTransfer false, charges
        // shown, label "Continue"), so charges for an older amount are not left on screen.
        fragment.qrTransfer = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("transfer","Transfer"));

        // the guard keeps the setText calls below from re-entering this method
        if (!guards[0]) {
            guards[0] = true;

            if (TextUtil.getTextLength(amountField) > 0) {

                // Input that is only the currency symbol counts as empty: the field is cleared and
                // amountValid is set to false.
                if (amountField.getText().toString().replace(fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    amountField.setText(builder
                            .append(TextUtil.replaceCurrencySymbol(fragment.userDetails, amountField.getText().toString(), "", " ", "")).toString());
                    TextUtil.moveCursorToEnd(amountField);

                    // If nothing remains after TextUtil strips the symbol and the spaces are
                    // removed, the amount is marked invalid instead of being parsed.
                    if (TextUtil.replaceCurrencySymbol(fragment.userDetails, amountField.getText().toString(), "", "\\.", "")
                            .replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // The symbol plus one space is removed before parsing, so "<symbol>
                            // 150" gives 150.0, and validateAmount's result becomes the credit
                            // text; unparsable input such as "1.2.3" clears the field.
                            creditView.setText(SendMoneyToBankAccountFragment.validateAmount(fragment, Double.parseDouble(amountField.getText().toString()
                                    .replace(fragment.userDetails.getCurrencySymbol() + " ", ""))));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            amountField.setText("");
                        }
                    } else {
                        fragment.amountValid = false;
                    }
                } else {
                    amountField.setText("");
                    creditView.setVisibility(View.INVISIBLE);
                    fragment.amountValid = false;
                }

                creditView.setVisibility(View.VISIBLE);

            } else {
                creditView.setVisibility(View.INVISIBLE);
                fragment.amountValid = false;
            }
        }

        guards[0] = false;

    }

    public AmountTextWatcher(SendMoneyToBankAccountFragment fragment, boolean[] guards, EditText amountField, TextView creditView){
        this.fragment = fragment;
        this.guards = guards;
        this.amountField = amountField;
        this.creditView = creditView;
    }
}
