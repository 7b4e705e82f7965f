/*
 * Reformats the amount field of the request-money sheet while the user types, so that its text is
 * the user's currency symbol, a space, then the amount. It also keeps the amount hint below the
 * field in step with that text. The watcher reads and writes the fragment's fields directly: the
 * amount field, the hint view, the user details and isAmountValid. It shares a one-element boolean
 * array with whoever builds it, and uses that array as a re-entry flag, because each setText here
 * fires afterTextChanged again.
 */
package app.home.requestMoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

public class AmountTextWatcher implements TextWatcher {

    public final RequestMoneyQrBottomSheetFragment fragment;
    /**
     * Index 0 is true while a reformatting pass is running. Because the array is shared, the
     * creator and this watcher see the same value.
     */
    public final boolean[] guard; // isProcessing flag

    public AmountTextWatcher(RequestMoneyQrBottomSheetFragment fragment, boolean[] guard) {
        this.fragment = fragment;
        this.guard = guard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {

        // A true flag means this call came from this watcher's own setText, so clearing the flag
        // and returning stops an endless loop. Once that nested call returns, the flag is false
        // again, so any later setText in the same pass runs the watcher in full.
        if (guard[0]) {
            guard[0] = false;
            return;
        }

        guard[0] = true;

        if (TextUtil.getTextLength(fragment.edAmount) > 0) {

            String rawInput = fragment.edAmount.getText().toString();
            String symbol = fragment.userDetails.getCurrencySymbol();

            // Text that holds only the symbol and spaces counts as empty, and the else branch
            // clears it.
            if (rawInput.replace(symbol, "").trim().length() > 0) {

                // The prefix is rebuilt from the user details on every pass, and the rest of the
                // input, as returned by replaceCurrencySymbol, is appended after it.
                StringBuilder formattedText = new StringBuilder();
                TextUtil.appendCurrencySymbolOnly(fragment.userDetails, formattedText, " ");
                String cleaned = TextUtil.replaceCurrencySymbol(
                        fragment.userDetails,
                        fragment.edAmount.getText().toString(),
                        "",
                        " ",
                        ""
                );
                formattedText.append(cleaned);

                fragment.edAmount.setText(formattedText.toString());
                // setText replaces the content, so the cursor is moved back to the end and the
                // next keystroke lands after the digits.
                TextUtil.moveCursorToEnd(fragment.edAmount);

                // This string is used only for the emptiness check that follows.
                String amountInputString = TextUtil.replaceCurrencySymbol(
                        fragment.userDetails,
                        fragment.edAmount.getText().toString(),
                        "",
                        "\\.",
                        ""
                ).replaceAll(" ", "").trim();

                if (amountInputString.length() > 0) {
                    try {

                        // Strips the symbol and all spaces before parsing. For example, with
                        // symbol S, the text "S 12.5" becomes "12.5" and parses to 12.5.
                        double amount = Double.parseDouble(
                                fragment.edAmount.getText().toString()
                                        .replace(symbol, "")
                                        .replaceAll(" ", "")
                        );

                        fragment.tvAmountHint.setText(
                                RequestMoneyQrBottomSheetFragment.buildAmountWarning(fragment, amount)
                        );

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Input that still fails to parse, such as "1.2.3", is cleared. That
                        // setText runs the watcher in full, and the now empty field hides the
                        // hint.
                        fragment.edAmount.setText("");
                    }

                } else {
                    // This is the only place here that marks the amount invalid. The field text is
                    // left as it is.
                    fragment.isAmountValid = false;
                }

            } else {
                fragment.edAmount.setText("");
                fragment.tvAmountHint.setVisibility(View.INVISIBLE);
            }

            // Runs after both inner branches; the hint stays hidden when the field was cleared.
            fragment.tvAmountHint.setVisibility(
                    TextUtil.getTextLength(fragment.edAmount) > 0 ? View.VISIBLE : View.INVISIBLE
            );

        } else {
            fragment.tvAmountHint.setVisibility(View.INVISIBLE);
        }

        // Resets the flag so that the user's next edit is reformatted.
        guard[0] = false;
    }
}
