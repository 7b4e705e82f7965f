/*
 * Closes the bottom sheet list first, then passes the tapped row's index to the list's selection
 * listener; the adapter's listener must be a BottomSheetListHolder.
 */
package app.lmt;

import android.view.View;

import app.common.BottomSheetListHolder;

public class LmtItemClickListener implements View.OnClickListener {
    public final LmtAdapter adapter;
    public final int position;
    public LmtItemClickListener(LmtAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override public void onClick(View v) {
        LmtAdapter.LmtAdapterListener listener = adapter.listener;
        int position = this.position;
        {
                ((BottomSheetListHolder)listener).list.dismiss();
                ((BottomSheetListHolder)listener).list.listener.onItemSelected(position);
            }
    }
}
