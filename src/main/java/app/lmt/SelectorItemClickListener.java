/*
 * Reports a tapped selector row: it hides the keyboard, sends the model's stored position to the
 * selector's listener, then closes the sheet.
 */
package app.lmt;

import android.view.View;

import app.common.BottomSheetSelectorHolder;

public class SelectorItemClickListener implements View.OnClickListener {
    public final SelectorAdapter adapter;
    public final int position;
    public SelectorItemClickListener(SelectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) {
        SelectorAdapter.SelectorListener listener = adapter.listener;
        // If the row at index 0 holds a model whose getPosition() is 4, the callback receives 4.
        int position = adapter.items.get(this.position).getPosition();
        {
                try {
                    ((BottomSheetSelectorHolder)listener).selector.hideKeyboard(v);
                } catch (Exception e) {
                    // A failure to hide the keyboard is only logged, so the selection still goes
                    // through.
                    e.printStackTrace();
                }
                ((BottomSheetSelectorHolder)listener).selector.listener.onItemSelected(position);
                ((BottomSheetSelectorHolder)listener).selector.dismiss();
            }
    }
}
