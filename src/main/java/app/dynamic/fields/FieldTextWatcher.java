/*
 * Copies a row's dateInput text into the model value of the field at the bound position, removing
 * every "symbol + space" as the amount watcher does, and shows the floating hint only while the
 * box holds text. DynamicFieldsAdapter attaches a new one on each bind and removes it on the next.
 */
package app.dynamic.fields;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class FieldTextWatcher implements TextWatcher {

    public final DynamicFieldsAdapter adapter;
    public final int position;
    public final DynamicFieldsAdapter.DynamicViewHolder holder;

    public FieldTextWatcher(DynamicFieldsAdapter adapter, int position, DynamicFieldsAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.fields.get(position).setValue("" + (s.toString().replace(adapter.userDetails.getCurrencySymbol() + " ", "")));

        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the input does not
        // shift when the hint appears.
        if (s.toString().length() > 0)
            holder.hintView.setVisibility(View.VISIBLE);
        else
            holder.hintView.setVisibility(View.INVISIBLE);
    }
}
