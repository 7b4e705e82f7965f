/*
 * Binds LMTBottomSheet's heading, message, cancel label and confirm button, then wires the two
 * taps. The cancel label dismisses the sheet and calls listener.onDismiss, and the confirm button
 * dismisses it and calls listener.onConfirm.
 */
package com.zalmevel.mblnepal.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LMTBottomSheet_ViewBinding implements Unbinder {
    public LMTBottomSheet_ViewBinding(final LMTBottomSheet target, View view) {
        target.tvHeading = Utils.findRequiredViewAsType(view, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View cancel = Utils.findRequiredView(view, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
        target.tvCancel  = Utils.castView(cancel, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
                target.listener.onDismiss();
            }
        });
        // The handler is attached even when showConfirm later hides the button; a GONE view
        // receives no taps.
        View ok = Utils.findRequiredView(view, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk  = Utils.castView(ok, R.id.btnOk, "field 'btnOk'", Button.class);
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same order as the cancel handler: the sheet is closed first, then the listener
                // is notified.
                target.dismiss();
                target.listener.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
