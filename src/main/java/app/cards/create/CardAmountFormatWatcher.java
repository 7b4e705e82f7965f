/*
 * Reformats the card amount field after each edit so it reads as the currency symbol prefix
 * followed by the amount, and puts a warning for the parsed amount into a separate view. Each edit
 * also resets the create flow's state on the shared fragment: the card type choice and mobile
 * flags are set, the charges section is hidden and the button is relabelled Continue. The
 * one-element boolean array is passed in by reference, so the setText calls made here re-enter
 * afterTextChanged, see the flag already set and skip the formatting block.
 */
package app.cards.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;

public class CardAmountFormatWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // These four resets run on every call, including the nested calls that setText triggers
        // from inside the guarded block.
        fragment.needsCardTypeChoice = true;
        fragment.requiresMobile = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbCreateButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));

        // Guard against re-entry caused by setText below
        if (!formatGuard[0]) {
            formatGuard[0] = true;
            // An empty field skips all formatting and marks the amount invalid in the outer else.
            if (TextUtil.getTextLength(editText) > 0) {
                // Clean text
                String cleanString = editText.getText().toString().replace(fragment.userDetails.getCurrencySymbol(), "").trim();
                // Empty here means the field held only the currency symbol, for example after the
                // user deleted every digit; that case clears the field in the else branch.
                if (cleanString.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    // Rebuilds the text as the prefix from appendCurrencySymbolOnly followed by
                    // the current text passed through replaceCurrencySymbol, so a prefix is never
                    // doubled. This setText re-enters the watcher, which runs only the resets
                    // above because the guard is set.
                    editText.setText(builder.append(TextUtil.replaceCurrencySymbol(fragment.userDetails, editText.getText().toString(), "", " ", "")).toString());
                    // Keeps the cursor after the last character so typing continues at the end of
                    // the amount.
                    TextUtil.moveCursorToEnd(editText);
                    // Strips the symbol, decimal points and spaces only to test whether anything
                    // else is left. An input of just "." ends up empty and marks the amount
                    // invalid.
                    cleanString = TextUtil.replaceCurrencySymbol(fragment.userDetails, editText.getText().toString(), "", "\\.", "").replaceAll(" ", "").trim();
                    if (cleanString.length() > 0) {
                        try {
                            // Parses the text after removing the symbol and its trailing space.
                            // Whatever amountWarningMessage returns for that number becomes the
                            // error view's text.
                            errorView.setText(CreatePelvaNixFragment.amountWarningMessage(fragment, Double.parseDouble(editText.getText().toString().replace(fragment.userDetails.getCurrencySymbol() + " ", ""))));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Non-numeric leftovers clear the field, which fires the watcher
                            // again.
                            editText.setText("");
                        }
                    } else {
                        fragment.amountValid = false;
                    }
                    // This branch finishes with the error view visible.
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    editText.setText("");
                    errorView.setVisibility(View.INVISIBLE);
                    fragment.amountValid = false;
                }
            } else {
                fragment.amountValid = false;
                errorView.setVisibility(View.INVISIBLE);
            }
        }
        // Cleared at the end of each call, so the user's next edit is formatted again.
        formatGuard[0] = false;
    }

    public final CreatePelvaNixFragment fragment;
    /**
     * Element 0 is the re-entry flag that the formatting block checks and sets.
     */
    public final boolean[] formatGuard;
    public final EditText editText;
    public final TextView errorView;

    public CardAmountFormatWatcher(CreatePelvaNixFragment fragment, boolean[] formatGuard, EditText editText, TextView errorView) {
        this.fragment = fragment;
        this.formatGuard = formatGuard;
        this.editText = editText;
        this.errorView = errorView;
    }
}
