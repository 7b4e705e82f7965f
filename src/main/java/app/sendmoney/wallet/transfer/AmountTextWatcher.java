/*
 * Reformats the amount field on the send-to-wallet screen and validates what was typed. Any edit
 * first drops a previously shown rate quote: the fragment goes back to direct transfer and the
 * charges are hidden. The field is then rewritten as currency symbol, space and amount. It is
 * parsed and checked with validateAmount, whose message goes into resultView. A shared guard flag
 * stops the watcher's own setText calls from being formatted a second time.
 */
package app.sendmoney.wallet.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;

import app.util.text.TextUtil;

public class AmountTextWatcher implements TextWatcher {
    /**
     * A one-element array, so the flag is shared with whoever created the watcher and can change
     * behind a final field.
     */
    public final boolean[] guard;
    public final EditText amountField;
    public final TextView resultView;
    public final SendMoneyWalletEnterAmountFragment fragment;

    public AmountTextWatcher(SendMoneyWalletEnterAmountFragment fragment, boolean[] guard, EditText amountField, TextView resultView) {
        this.fragment = fragment;
        this.guard = guard;
        this.amountField = amountField;
        this.resultView = resultView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reverses what TransferRateCallback sets, so a quote is kept only for the exact amount it
        // was fetched for.
        fragment.useDirectTransfer = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("transfer", "Transfer"));

        // skip the nested call caused by setting the text from inside this watcher
        if (!guard[0]) {
            guard[0] = true;
            if (TextUtil.getTextLength(amountField) > 0) {
                if (amountField.getText().toString().replace(fragment.userDetails.getCurrencySymbol(), "").trim().length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    // setText re-enters afterTextChanged synchronously; the guard makes that
                    // nested call skip the formatting.
                    amountField.setText(builder.append(TextUtil.replaceCurrencySymbol(fragment.userDetails, amountField.getText().toString(), "", " ", "")).toString());
                    TextUtil.moveCursorToEnd(amountField);

                    if (TextUtil.replaceCurrencySymbol(fragment.userDetails, amountField.getText().toString(), "", "\\.", "").replaceAll(" ", "").trim().length() > 0) {
                        try {
                            // Strips exactly the symbol plus the one space written above. With
                            // symbol SYM, "SYM 12.5" parses to 12.5, while "SYM 1.2.3" throws and
                            // the field is cleared.
                            double amount = Double.parseDouble(amountField.getText().toString().replace(fragment.userDetails.getCurrencySymbol() + " ", ""));
                            String errorMessage = SendMoneyWalletEnterAmountFragment.validateAmount(fragment, amount);
                            resultView.setText(errorMessage);
                        } catch (NumberFormatException numberFor) {
                            numberFor.printStackTrace();
                            amountField.setText("");
                        }
                    } else {
                        // Nothing numeric remains, so the amount is flagged invalid with no
                        // parsing and no message.
                        fragment.isAmountValid = false;
                    }
                } else {
                    // Only the symbol is left, so the field is emptied.
                    amountField.setText("");
                    resultView.setVisibility(View.INVISIBLE);
                }
                resultView.setVisibility(View.VISIBLE);
            } else {
                resultView.setVisibility(View.INVISIBLE);
            }
        }

        guard[0] = false;
    }
}
