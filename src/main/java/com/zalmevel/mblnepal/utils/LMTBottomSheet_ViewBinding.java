package com.zalmevel.mblnepal.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import bindings.internal.ClickListener;
import bindings.internal.ButterKnifeUtils;

/**
 * OK leads to onConfirm and cancel leads to onDismiss. In both cases the sheet is dismissed first.
 */
public class LMTBottomSheet_ViewBinding implements Unbinder {
    public LMTBottomSheet_ViewBinding(final LMTBottomSheet target, View view) {
        target.tvHeading = ButterKnifeUtils.findViewAsType(view, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvMessage = ButterKnifeUtils.findViewAsType(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View cancel = ButterKnifeUtils.findView(view, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
        target.tvCancel  = ButterKnifeUtils.castView(cancel, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancel.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View p0) {
                // Dismissed before the callback, so the listener runs with the sheet already
                // closing.
                target.dismiss();
                target.listener.onDismiss();
            }
        });
        View ok = ButterKnifeUtils.findView(view, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk  = ButterKnifeUtils.castView(ok, R.id.btnOk, "field 'btnOk'", Button.class);
        ok.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View p0) {
                // Confirm also closes the sheet itself, so listeners do not need to dismiss it.
                target.dismiss();
                target.listener.onConfirm();
            }
        });
    }
}
