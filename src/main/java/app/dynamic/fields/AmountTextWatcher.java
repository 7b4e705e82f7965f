/*
 * Keeps a form field's model value and floating hint in step with what the user types into
 * fieldInput, and for a field named Amount rewrites the text so it starts with the currency symbol
 * and a space. afterTextChanged first stores the text, with every "symbol + space" removed, into
 * adapter.fields at the bound position, then shows the hint only while text is present. The flag
 * array is created by DynamicFieldsAdapter on each bind and passed in, so the nested call that
 * setText causes sees the same flag.
 */
package app.dynamic.fields;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.text.TextUtil;

public class AmountTextWatcher implements TextWatcher {

    public final DynamicFieldsAdapter adapter;
    public final int position;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;
    /**
     * One-element array rather than a boolean, so the outer afterTextChanged and the nested one
     * triggered by setText read and write the same flag.
     */
    public final boolean[] amountChecked;

    public AmountTextWatcher(DynamicFieldsAdapter adapter, int position, DynamicFieldsAdapter.DynamicViewHolder holder, boolean[] amountChecked) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.amountChecked = amountChecked;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the symbol followed by one space is removed, and the symbol is matched as literal
        // text.
        adapter.fields.get(position).setValue("" + (s.toString().replace(adapter.userDetails.getCurrencySymbol() + " ", "")));

        // Hint visibility follows the raw text, so text holding only the currency symbol still
        // shows the hint until the Amount branch clears it.
        if (s.toString().length() > 0)
            holder.hintView.setVisibility(View.VISIBLE);
        else
            holder.hintView.setVisibility(View.INVISIBLE);

        // The name is matched ignoring case, so "AMOUNT" or "amount" are also prefixed; other
        // fields stop after the hint update.
        if (adapter.fields.get(position).getFieldName().equalsIgnoreCase("Amount")) {
            // guards against re-entry when setText below triggers this watcher again
            if (!amountChecked[0]) {
                amountChecked[0] = true;
                if (TextUtil.getTextLength(holder.fieldInput) > 0) {
                    // Text that is only the symbol and spaces is cleared rather than prefixed:
                    // with symbol S, the text "S " trims to empty and takes the else branch.
                    if (holder.fieldInput
                            .getText()
                            .toString()
                            .replace(adapter.userDetails.getCurrencySymbol(), "")
                            .trim()
                            .length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        // Builder starts as symbol plus one space, and the current text is
                        // appended after TextUtil.replaceCurrencySymbol has processed it.
                        TextUtil.appendCurrencySymbolOnly(adapter.userDetails, builder, " ");
                        // This setText re-enters afterTextChanged; the nested call stores the new
                        // text as the model value and, seeing the flag set, skips this block.
                        holder.fieldInput.setText(builder
                                .append(TextUtil.replaceCurrencySymbol(adapter.userDetails, holder.fieldInput.getText().toString(), "", " ", ""))
                                .toString());
                        // setText leaves the cursor at the start, so it is moved back to the end
                        // for continued typing.
                        TextUtil.moveCursorToEnd(holder.fieldInput);
                        holder.hintView.setVisibility(View.VISIBLE);
                    } else {
                        holder.fieldInput.setText("");
                        holder.hintView.setVisibility(View.INVISIBLE);
                    }

                } else
                    holder.hintView.setVisibility(View.INVISIBLE);
            }

            // Cleared on every pass, the nested one included, so the next user edit is checked
            // again.
            amountChecked[0] = false;
        }
    }
}
