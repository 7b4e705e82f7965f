/*
 * Reformats the amount field after every edit so it starts with the user's currency prefix, then
 * shows the fragment's validation message for the parsed number in resultView. Each call first
 * puts the fragment back into wallet-transfer mode, which undoes what a fetched rate put on
 * screen. The watcher changes its own field with setText, which fires it again, so a one-element
 * flag array shared with the caller makes it skip that nested call. The fragment's amountValid is
 * set to false when the field is empty or holds only the symbol.
 */
package app.sendmoney.cashpickup.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp.SendMoneyForCashPickUpAccountFragment;

public class AmountTextWatcher implements TextWatcher {

    public final SendMoneyForCashPickUpAccountFragment fragment;
    /**
     * guard[0] true means the next afterTextChanged call comes from this watcher's own setText;
     * the array lets the caller share and see the flag.
     */
    public final boolean[] guard;
    public final EditText amountInput;
    public final TextView resultView;

    public AmountTextWatcher(SendMoneyForCashPickUpAccountFragment fragment, boolean[] guard, EditText amountInput, TextView resultView) {
        this.fragment = fragment;
        this.guard = guard;
        this.amountInput = amountInput;
        this.resultView = resultView;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        // Nothing to do
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // Nothing to do
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // These three lines run on every call, nested ones too, so any edit hides the charges and
        // relabels the button until a new rate is shown.
        fragment.useWalletTransfer = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("transfer", "Transfer"));
        // setText() below fires this watcher again; the flag skips that nested call
        if (guard[0]) {
            guard[0] = false;
            return;
        }
        // Set before any setText below; the first nested call consumes it and resets it to false.
        guard[0] = true;
        if (TextUtil.getTextLength(amountInput) > 0) {
            // If removing the currency symbol leaves only blanks, the field held just the prefix
            // and is cleared instead.
            if ((amountInput.getText().toString()).replace(fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                StringBuilder builder = new StringBuilder();
                TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                amountInput.setText(builder.append(TextUtil.replaceCurrencySymbol(fragment.userDetails, amountInput.getText().toString(), "", " ", "")).toString());
                // Keeps the cursor after the digits so typing continues at the end of the
                // rewritten text.
                TextUtil.moveCursorToEnd(amountInput);

                String amount = amountInput.getText().toString();
                // newAmount only decides whether any digits remain; the number itself is parsed on
                // the next lines from a different stripping.
                String newAmount = TextUtil.replaceCurrencySymbol(fragment.userDetails, amount, "", "\\.", "").replaceAll(" ", "");
                if (newAmount.trim().length() > 0) {
                    try {
                        // Only the symbol followed by one space is removed, so a field reading the
                        // symbol, a space and "150.5" parses to 150.5.
                        resultView.setText(SendMoneyForCashPickUpAccountFragment.validateAmount(fragment, Double.parseDouble(amountInput.getText().toString().replace(fragment.userDetails.getCurrencySymbol() + " ", ""))));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        // Clearing fires this watcher again with the flag already consumed, so
                        // that pass runs the empty-field branch.
                        amountInput.setText("");
                    }
                } else {
                    fragment.amountValid = false;
                }
            } else {
                amountInput.setText("");
                resultView.setVisibility(View.INVISIBLE);
                fragment.amountValid = false;
            }
            resultView.setVisibility(View.VISIBLE);
        } else {
            fragment.amountValid = false;
            resultView.setVisibility(View.INVISIBLE);
        }
        // In the empty-field branch no setText runs, so without this the flag would stay set and
        // the user's next edit would be skipped.
        guard[0] = false;
    }
}
