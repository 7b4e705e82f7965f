/*
 * Reformats the send-money amount field after each edit so it reads as the currency symbol, a
 * space and then the typed input, and refreshes the hint under the field. The amount is parsed as
 * a decimal and passed to the fragment's validateAmount, and the returned text becomes the hint.
 * Input that is only the symbol, or only dots and spaces, clears the fragment's canProceed flag
 * instead. busyFlags[0] guards against re-entry, because the setText calls here fire
 * afterTextChanged again on this same watcher.
 */
package app.otp.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;

import app.util.text.TextUtil;

public class SendMoneyAmountWatcher implements TextWatcher {
    /**
     * One-element array, so the caller and this watcher share the same flag by reference; index 0
     * is true while a reformat is running.
     */
    public final boolean[] busyFlags;
    public final EditText amountField;

    public final TextView hintView;
    public final SendMoneyBottomSheetFragment fragment;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A nested call caused by setText below finds the flag set and skips the whole block.
        if (!this.busyFlags[0]) {
            this.busyFlags[0] = true;
            if (TextUtil.getTextLength(this.amountField) > 0) {
                // True when something other than the symbol remains: with symbol S, "S 12" leaves
                // "12". Input that is only the symbol goes to the else branch, which empties the
                // field.
                if (this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder amountText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(this.fragment.userDetails, amountText, " ");
                    // Rebuilds the text from the symbol prefix written by
                    // appendCurrencySymbolOnly, followed by the current text passed through
                    // replaceCurrencySymbol, so the prefix is set again on every edit.
                    this.amountField.setText(amountText.append(TextUtil.replaceCurrencySymbol(this.fragment.userDetails, this.amountField.getText().toString(), "", " ", "")).toString());
                    // setText does not keep the user's cursor position, so the cursor is moved
                    // back to the end so typing can continue.
                    TextUtil.moveCursorToEnd(this.amountField);
                    String selectedAmount = this.amountField.getText().toString();

                    // Goes on only if something remains once the symbol, dots and spaces are
                    // removed, so "S ." is never parsed and only clears canProceed.
                    if (TextUtil.replaceCurrencySymbol(this.fragment.userDetails, selectedAmount, "", "\\.", "").replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // Only the exact "symbol + space" prefix is stripped: "S 12.50" parses
                            // to 12.5, while "S 1.2.3" leaves "1.2.3", which throws
                            // NumberFormatException.
                            double n = Double.parseDouble(this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol() + " ", ""));

                            // validateAmount gets the fragment and the parsed value and returns
                            // the hint text; canProceed is not set here on this path.
                            this.hintView.setText(SendMoneyBottomSheetFragment.validateAmount(this.fragment, n));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Emptying the field makes the visibility check below hide the hint.
                            this.amountField.setText("");
                            this.fragment.canProceed = false;
                        }
                    } else {
                        this.fragment.canProceed = false;
                    }

                } else {
                    this.amountField.setText("");
                    this.hintView.setVisibility(View.INVISIBLE);
                }
                // Visibility comes from the text as it is now, after any clearing above.
                this.hintView.setVisibility(TextUtil.getTextLength(this.amountField) > 0 ? View.VISIBLE : View.INVISIBLE);

            } else {
                this.hintView.setVisibility(View.INVISIBLE);
            }
        }
        // Cleared on every call, including a nested call that skipped the block above.
        this.busyFlags[0] = false;

    }


    public SendMoneyAmountWatcher(SendMoneyBottomSheetFragment fragment, boolean[] busyFlags, EditText amountField, TextView hintView) {
        this.fragment = fragment;
        this.busyFlags = busyFlags;
        this.amountField = amountField;
        this.hintView = hintView;
    }
}
