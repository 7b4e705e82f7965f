/*
 * Resets the create-card flow on the shared fragment after each edit of the amount field, without
 * reformatting the text, and shows the error view only while the field has text.
 */
package app.cards.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;

public class CardAmountTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change to the amount drops the charges shown for the old value and relabels the
        // button Continue.
        fragment.needsCardTypeChoice = true;
        fragment.requiresMobile = true;
        fragment.llCharges.setVisibility(View.GONE);
        fragment.fbCreateButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
        // INVISIBLE, unlike GONE, keeps the view's space in the layout, so the form does not shift
        // as text appears or is cleared.
        errorView.setVisibility(TextUtil.getTextLength(editText) > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final CreatePelvaNixFragment fragment;
    public final EditText editText;
    public final TextView errorView;

    public CardAmountTextWatcher(CreatePelvaNixFragment fragment, EditText editText, TextView errorView) {
        this.fragment = fragment;
        this.editText = editText;
        this.errorView = errorView;
    }
}
