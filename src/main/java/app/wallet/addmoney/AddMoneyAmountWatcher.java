/*
 * Keeps the add-money amount field formatted as the user's currency symbol followed by the typed
 * amount. After each edit it updates the hint and the isAmountValid flag on the owning
 * AddMoneyFragment. The watcher rewrites the same field it watches, so a one-element boolean array
 * from the caller acts as a re-entry flag across the nested callbacks. Parsing reads the field
 * after that rewrite.
 */
package app.wallet.addmoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.AddMoneyFragment;

import app.util.text.TextUtil;

public class AddMoneyAmountWatcher implements TextWatcher {

    private final AddMoneyFragment addMoneyFragment;

    /**
     * Element 0 is true while afterTextChanged is rewriting the field; the caller creates and owns
     * the array.
     */
    private final boolean[] amountFlags;

    public AddMoneyAmountWatcher(AddMoneyFragment f, boolean[] flags) {
        this.addMoneyFragment   = f;
        this.amountFlags        = flags;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    public void afterTextChanged(Editable s) {

        // Guards against re-entry while the text is rewritten below
        if (!amountFlags[0]) {
            // Set before any setText below, because setText fires afterTextChanged again and the
            // nested call must see true and skip.
            amountFlags[0] = true;
            if (TextUtil.getTextLength(addMoneyFragment.edAmount) > 0) {
                // Removes the symbol and spaces; if nothing is left, the field holds only the
                // prefix and the else branch clears it.
                if (addMoneyFragment.edAmount.getText().toString().replace(addMoneyFragment.userDetails.getCurrencySymbol(), "").
                        replaceAll(" ", "").trim().length() > 0) {

                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(addMoneyFragment.userDetails, builder, " ");
                    // Rebuilds the text as symbol, a space, then the typed text passed through
                    // replaceCurrencySymbol, so the prefix appears once at the start.
                    addMoneyFragment.edAmount.setText(builder.
                            append(TextUtil.replaceCurrencySymbol(addMoneyFragment.userDetails, addMoneyFragment.edAmount.getText().toString(), "", " ", "")).
                            toString());
                    // Keeps further typing appending after the rewritten amount.
                    TextUtil.moveCursorToEnd(addMoneyFragment.edAmount);

                    // Parses only when something other than the symbol, dots and spaces remains,
                    // so input such as a lone '.' is not parsed.
                    if(TextUtil.replaceCurrencySymbol(addMoneyFragment.userDetails, addMoneyFragment.edAmount.getText().toString(), "", "\\.", "").
                            replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // With the symbol and spaces removed, '12.5' parses to 12.5; input
                            // like '1.2.3' throws, and the catch empties the field.
                            double amount = Double.parseDouble(addMoneyFragment.edAmount.getText().toString().replace(addMoneyFragment.userDetails.getCurrencySymbol(), "").replaceAll(" ", ""));
                            addMoneyFragment.tvAmountHint.setText(AddMoneyFragment.validateAmount(addMoneyFragment, amount));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            addMoneyFragment.edAmount.setText("");
                        }
                    }
                    addMoneyFragment.tvAmountHint.setVisibility(View.VISIBLE);
                } else {
                    addMoneyFragment.edAmount.setText("");
                    addMoneyFragment.tvAmountHint.setVisibility(View.INVISIBLE);
                    // Only the symbol or spaces remained, so the field is emptied and the amount
                    // marked invalid.
                    addMoneyFragment.isAmountValid = false;
                }
            } else {
                addMoneyFragment.tvAmountHint.setVisibility(View.INVISIBLE);
                addMoneyFragment.isAmountValid = false;
            }
        }
        // Cleared on exit so the next user edit is processed.
        amountFlags[0] = false;
    }
}
