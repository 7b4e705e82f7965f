/*
 * Formats the top-up amount field as it is edited and updates a preview of the amount. Each edit
 * resets the fragment to wallet-to-wallet mode: it hides the charges panel and sets the button
 * back to "Transfer", so any rate fetched earlier no longer applies. The field is rewritten as the
 * currency symbol, a space and the digits. The entered number goes to
 * SendMoneyWalletTopUpFragment.checkAmount, whose result fills the preview. A one-element boolean
 * array is shared by reference, so the flag set before setText can be seen by the nested
 * afterTextChanged call.
 */
package walletTopUp.listeners.doTopUp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;

public class AmountTextWatcher implements TextWatcher {

    public final SendMoneyWalletTopUpFragment fragment;
    /**
     * A boolean array rather than a field, so the caller and this watcher share one flag that both
     * can change.
     */
    public final boolean[] guard;
    public final EditText editText;
    public final TextView amountPreview;

    public AmountTextWatcher(SendMoneyWalletTopUpFragment sendMoneyWalletTopUpFragment, boolean[] guard, EditText editText, TextView amountPreview) {
        fragment = sendMoneyWalletTopUpFragment;
        this.guard = guard;
        this.editText = editText;
        this.amountPreview = amountPreview;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // These resets run on every call, nested ones included, before the guard is checked.
        fragment.isWalletToWallet = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("transfer", "Transfer"));
        // guard[0] skips the nested call triggered by setText below
        if (!guard[0]) {
            guard[0] = true;
            if (TextUtil.getTextLength(editText) > 0) {
                // If the text holds only the currency symbol and spaces, nothing is formatted and
                // the field is cleared.
                if (!editText.getText().toString().replace(fragment.userDetails.getCurrencySymbol(), "").trim().isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    // The field is rebuilt as symbol, a space, then the text with the symbol
                    // removed, so the symbol always leads with one space after it.
                    editText.setText(builder
                            .append(TextUtil.replaceCurrencySymbol(fragment.userDetails, editText.getText().toString(), "", " ", ""))
                            .toString());
                    TextUtil.moveCursorToEnd(editText);
                    // Symbol, dots and spaces are stripped only to test whether any digits remain;
                    // for example, a field holding just the symbol and "." leaves an empty string,
                    // so the amount is marked invalid.
                    String replacedString = TextUtil.replaceCurrencySymbol(fragment.userDetails, editText.getText().toString(),
                            "", "\\.", "").replaceAll(" ", "");
                    if (replacedString.trim().length() > 0) {
                        try {
                            // Parsing removes only the symbol plus one space, so a field reading
                            // the symbol, a space and "12.5" is parsed as 12.5.
                            amountPreview.setText(SendMoneyWalletTopUpFragment.checkAmount(fragment, Double.parseDouble(editText.getText().toString().
                                    replace(fragment.userDetails.getCurrencySymbol() + " ", ""))));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Text that is not a number is cleared instead of being kept.
                            editText.setText("");
                        }
                    } else {
                        fragment.isAmountValid = false;
                    }
                } else {
                    editText.setText("");
                    amountPreview.setVisibility(View.INVISIBLE);
                }
                // Whatever happened above, the preview's visibility follows whether the field now
                // has text.
                amountPreview.setVisibility(TextUtil.getTextLength(editText) > 0 ? View.VISIBLE : View.INVISIBLE);
            } else {
                amountPreview.setVisibility(View.INVISIBLE);
            }
        }
        // The guard is cleared at the end of every call, nested calls included.
        guard[0] = false;
    }
}
