/*
 * Reformats the Pelvanix payment amount field after each edit into the currency symbol, a space
 * and the input. The hint under the field is then set to the text that
 * PelvanixPaymentFragment.getAmountHint returns for the parsed decimal amount. When only dots and
 * spaces remain besides the symbol, the fragment's isAmountValid flag is cleared instead.
 * busyFlags[0] stops the nested afterTextChanged calls fired by this watcher's own setText from
 * doing the work again.
 */
package app.pelvanix.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard.PelvanixPaymentFragment;

import app.util.text.TextUtil;

public class PelvanixAmountWatcher implements TextWatcher {
    /**
     * One-element array shared with the caller by reference; index 0 is true while a reformat is
     * running.
     */
    public final boolean[] busyFlags;
    public final EditText amountField;
    public final TextView hintView;
    public final PelvanixPaymentFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // A nested call caused by setText below finds the flag set and skips the block.
        if (!this.busyFlags[0]) {
            this.busyFlags[0] = true;
            if (TextUtil.getTextLength(this.amountField) > 0) {
                // With symbol S, "S 40" leaves "40" and goes on; input that is only the symbol
                // empties the field in the else branch.
                if (this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder amountText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(this.fragment.userDetails, amountText, " ");
                    // Rebuilds the text as the appendCurrencySymbolOnly prefix followed by the
                    // current text passed through replaceCurrencySymbol.
                    this.amountField.setText(amountText.append(TextUtil.replaceCurrencySymbol(this.fragment.userDetails, this.amountField.getText().toString(), "", " ", "")).toString());
                    // setText does not keep the cursor position, so the cursor is moved back to
                    // the end.
                    TextUtil.moveCursorToEnd(this.amountField);
                    String selectedAmount = this.amountField.getText().toString();
                    // Goes on only if something remains once the symbol, dots and spaces are
                    // removed, so "S ." never reaches the parser.
                    if (TextUtil.replaceCurrencySymbol(this.fragment.userDetails, selectedAmount, "", "\\.", "").replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // Only the exact "symbol + space" prefix is stripped: "S 40.5" parses
                            // to 40.5, while "S 4.0.5" throws and empties the field.
                            double loadedAmount = Double.parseDouble(this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol() + " ", ""));

                            // getAmountHint gets the fragment and the parsed amount and returns
                            // the hint text; isAmountValid is not set on this path.
                            this.hintView.setText(PelvanixPaymentFragment.getAmountHint(this.fragment, loadedAmount));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // On a parse failure only the field is emptied; isAmountValid is left
                            // as it was.
                            this.amountField.setText("");
                        }
                    } else {
                        this.fragment.isAmountValid = false;
                    }

                } else {
                    this.amountField.setText("");
                    this.hintView.setVisibility(View.INVISIBLE);
                }
                this.hintView.setVisibility(View.VISIBLE);

            } else {
                this.hintView.setVisibility(View.INVISIBLE);
            }
        }
        // Cleared on every call, including a nested call that skipped the block above.
        this.busyFlags[0] = false;
    }

    public PelvanixAmountWatcher(PelvanixPaymentFragment fragment, boolean[] busyFlags, EditText amountField, TextView hintView) {
        this.fragment = fragment;
        this.busyFlags = busyFlags;
        this.amountField = amountField;
        this.hintView = hintView;
    }
}
