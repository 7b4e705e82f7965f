/*
 * Binds LMTBottomSheetList's heading, message, cancel label and RecyclerView from the given root
 * view, and makes the cancel label close the sheet and report listener.onDismiss.
 */
package com.zalmevel.mblnepal.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LMTBottomSheetList_ViewBinding implements Unbinder {
    public LMTBottomSheetList_ViewBinding(final LMTBottomSheetList target, View view) {
        target.tvHeading = Utils.findRequiredViewAsType(view, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View cancel = Utils.findRequiredView(view, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
        target.tvCancel  = Utils.castView(cancel, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // dismiss and onDismiss twice.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The sheet is dismissed before the listener runs.
                target.dismiss();
                target.listener.onDismiss();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
