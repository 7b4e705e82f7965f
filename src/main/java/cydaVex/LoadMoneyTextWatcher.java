/*
 * Keeps the amount field in the form of currency symbol, space and number, and checks the number
 * as the user types. Calling setText inside afterTextChanged fires the watcher again, so the first
 * element of the shared flag array marks an edit in progress and the nested call skips the
 * reformatting. Valid text updates the hint through validateAmount. Empty, symbol-only or
 * unparsable text marks the amount invalid or clears the field.
 */
package cydaVex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;

public class LoadMoneyTextWatcher implements TextWatcher {
    public final LoadMoneyToCardFragment fragment;
    public final boolean[] amountChangingFlags;

    public LoadMoneyTextWatcher(LoadMoneyToCardFragment fragment, boolean[] flags) {
        this.fragment = fragment;
        this.amountChangingFlags = flags;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!amountChangingFlags[0]) {
            amountChangingFlags[0] = true;
            if (TextUtil.getTextLength(fragment.edAmount) > 0) {
                // The currency symbol is removed as literal text.
                if (fragment.edAmount.getText().toString().replace(fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    fragment.edAmount.setText(builder.append(
                            TextUtil.replaceCurrencySymbol(fragment.userDetails, fragment.edAmount.getText().toString(), "", " ", "")).toString());
                    // setText resets the cursor, so it is moved back to the end for continued
                    // typing.
                    TextUtil.moveCursorToEnd(fragment.edAmount);
                    // Requires something besides the symbol, dots and spaces, so a lone decimal
                    // point is never parsed.
                    if (TextUtil.replaceCurrencySymbol(fragment.userDetails, fragment.edAmount.getText().toString(), "", "\\.", "")
                            .replaceAll(" ", "").trim().length() > 0) {
                        try {
                            fragment.tvAmountHint.setText(LoadMoneyToCardFragment.validateAmount(fragment, Double.parseDouble(fragment.edAmount.getText().toString().
                                    replace(fragment.userDetails.getCurrencySymbol(), "").replaceAll(" ", ""))));
                        } catch (NumberFormatException e) {
                            // Text such as "1.2.3" fails to parse, and the field is cleared.
                            e.printStackTrace();
                            fragment.edAmount.setText("");
                        }
                    } else
                        fragment.amountValid = false;
                } else {
                    fragment.edAmount.setText("");
                    fragment.tvAmountHint.setVisibility(View.INVISIBLE);
                    fragment.amountValid = false;
                }
                // Runs after both inner branches, so the hint ends visible whenever the field had
                // text on entry.
                fragment.tvAmountHint.setVisibility(View.VISIBLE);
            } else {
                fragment.amountValid = false;
                fragment.tvAmountHint.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every call, including the nested one, so the flag is false again once each
        // setText returns.
        amountChangingFlags[0] = false;
    }

}
