package app.send.bank.transfer;

import app.util.text.TextUtil;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;

/**
 * On each edit, rewrites the amount with the currency prefix and validates the number. Any edit
 * also hides the charges shown for the previous amount.
 */
public class AmountTextWatcher implements TextWatcher {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;
    /**
     * One-element flag shared with the caller. It is true while this watcher rewrites the text, so
     * the afterTextChanged raised by setText skips the formatting block.
     */
    public final boolean[] guard;
    public final EditText amountInput;
    public final TextView amountHint;

    public AmountTextWatcher(SendMoneyToBankBeneficiaryAccountFragment fragment, boolean[] guard, EditText amountInput, TextView amountHint) {
        this.fragment = fragment;
        this.guard = guard;
        this.amountInput = amountInput;
        this.amountHint = amountHint;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        // The transfer-rate callbacks set this back to false once charges arrive. Every edit sets
        // it to true again and restores the "Transfer" label.
        fragment.serviceChargeEnabled = true;

        // hide charges until they are calculated again
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("transfer", "Transfer"));

        if (!guard[0]) {

            guard[0] = true;
            if (TextUtil.getTextLength(amountInput) > 0) {

                // text other than the currency symbol
                String inputAmountString = amountInput.getText()
                        .toString()
                        .replace(fragment.userDetails.getCurrencySymbol(), "")
                        .trim();

                if (inputAmountString.length() > 0) {

                    // prefix currency symbol, and move cursor to end position
                    StringBuilder amountBuilder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, amountBuilder, " ");
                    amountInput.setText(amountBuilder
                            .append(TextUtil.replaceCurrencySymbol(fragment.userDetails, amountInput.getText().toString(), "", " ", ""))
                            .toString());

                    TextUtil.moveCursorToEnd(amountInput);

                    String amountStringWithoutCurrencySymbol =
                            TextUtil.replaceCurrencySymbol(fragment.userDetails, amountInput.getText().toString(), "", "\\.", "")
                                    .replaceAll(" ", "") // remove all spaces
                                    .trim();

                    // only when the string contains more than the currency symbol, validate the amount
                    if (amountStringWithoutCurrencySymbol.length() > 0) {
                        try {
                            // The currency symbol is removed as literal text, together with the
                            // following space. With symbol "ABC",
                            // "ABC 150.50" parses to 150.5, while "ABC 1,500" throws, and the
                            // field is cleared.
                            double inputAmount = Double.parseDouble(
                                    amountInput.getText().toString()
                                            .replace(fragment.userDetails.getCurrencySymbol() + " ", "")
                            );

                            // validate amount
                            amountHint.setText(SendMoneyToBankBeneficiaryAccountFragment.validateAmount(fragment, inputAmount));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();

                            // clear amount text in case of wrong input
                            amountInput.setText("");
                        }

                    } else {
                        fragment.amountValid = false;
                    }

                    // reset input
                } else {
                    amountInput.setText("");
                    amountHint.setVisibility(View.INVISIBLE);

                    fragment.amountValid = false;
                }

                amountHint.setVisibility(View.VISIBLE);

                // if no text, completely reset layout
            } else {
                fragment.amountValid = false;

                amountHint.setVisibility(View.INVISIBLE);
            }
        }
        // The flag is cleared on every exit, including the nested call raised by setText.
        guard[0] = false;
    }
}
