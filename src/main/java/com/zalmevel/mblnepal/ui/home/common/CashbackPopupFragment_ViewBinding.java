/*
 * Binds the popup's llSub and tvAmount fields and makes imgClose dismiss the popup, which is the
 * only exit because the dialog is not cancelable. DebouncingOnClickListener drops rapid repeat
 * taps.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class CashbackPopupFragment_ViewBinding implements Unbinder {

    public CashbackPopupFragment_ViewBinding(final CashbackPopupFragment cashbackPopupFragment, View source) {
        cashbackPopupFragment.llSub = Utils.findRequiredViewAsType(source, R.id.llSub, "field 'llSub'", LinearLayout.class);
        cashbackPopupFragment.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        // This view is looked up only to attach the click listener and is not stored on the
        // fragment.
        View view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                cashbackPopupFragment.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
