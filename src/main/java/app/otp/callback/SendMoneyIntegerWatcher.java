/*
 * Reformats a whole-number amount field on the send-money sheet after each edit. The field is
 * rebuilt as the currency symbol, a space and the input. The fragment's canProceed flag is then
 * set by whether the digits parse to a positive int. No hint text is computed here; the hint view
 * is only shown or hidden depending on whether the field still has text. busyFlags[0] stops the
 * nested callbacks from this watcher's own setText calls from doing the work again.
 */
package app.otp.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;

import app.util.text.TextUtil;

public class SendMoneyIntegerWatcher implements TextWatcher {
    /**
     * One-element array shared with the caller by reference; index 0 is true while a reformat is
     * running.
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
        // The flag is set before any setText, so the nested afterTextChanged returns at once. Here
        // it is reset inside this block, so a nested call leaves it true for the outer call to
        // clear.
        if (!this.busyFlags[0]) {
            this.busyFlags[0] = true;
            if (TextUtil.getTextLength(this.amountField) > 0) {
                // With symbol S, "S 7" leaves "7" and goes on; input that is only the symbol
                // empties the field in the else branch.
                if (this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder amountText = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(this.fragment.userDetails, amountText, " ");
                    // Rebuilds the text as the appendCurrencySymbolOnly prefix followed by the
                    // current text passed through replaceCurrencySymbol.
                    this.amountField.setText(amountText.append(TextUtil.replaceCurrencySymbol(this.fragment.userDetails, this.amountField.getText().toString(), "", " ", "")).toString());
                    TextUtil.moveCursorToEnd(this.amountField);
                    String selectedAmount = this.amountField.getText().toString();
                    // Goes on only if something remains once the symbol, dots and spaces are
                    // removed, so "S ." only clears canProceed.
                    if (TextUtil.replaceCurrencySymbol(this.fragment.userDetails, selectedAmount, "", "\\.", "").replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // The symbol, every dot and every space are removed before parsing, so
                            // "S 12.5" parses as 125. A value above 2147483647 throws
                            // NumberFormatException and ends up in the catch.
                            int n = Integer.parseInt(this.amountField.getText().toString().replace(this.fragment.userDetails.getCurrencySymbol(), "").replaceAll("\\.", "").replaceAll(" ", ""));

                            // "S 0" gives n == 0, which keeps canProceed false; only a value of 1
                            // or more allows proceeding.
                            if (n > 0)
                                this.fragment.canProceed = true;
                            else
                                this.fragment.canProceed = false;

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Emptying the field also makes the visibility check below hide the
                            // hint.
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
                // Visibility comes from the text left after any clearing above.
                this.hintView.setVisibility(TextUtil.getTextLength(this.amountField) > 0 ? View.VISIBLE : View.INVISIBLE);

            } else {
                this.hintView.setVisibility(View.INVISIBLE);
            }

            this.busyFlags[0] = false;
        }
    }

    public SendMoneyIntegerWatcher(SendMoneyBottomSheetFragment fragment, boolean[] busyFlags, EditText amountField, TextView hintView) {
        this.fragment = fragment;
        this.busyFlags = busyFlags;
        this.amountField = amountField;
        this.hintView = hintView;
    }
}
