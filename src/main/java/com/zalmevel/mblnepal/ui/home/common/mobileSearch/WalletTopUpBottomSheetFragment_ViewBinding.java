/*
 * ButterKnife binding for the wallet top-up sheet. It fills containerBottom and viewGroup from the
 * inflated root. The close icon gets a debounced handler that resets the home activity's tabs
 * through its static instance and then dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.home.common.mobileSearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

public class WalletTopUpBottomSheetFragment_ViewBinding implements Unbinder {
    public WalletTopUpBottomSheetFragment_ViewBinding(final WalletTopUpBottomSheetFragment d, View view) {
        // Both lookups throw if the layout lacks the id, so both ids must stay in the layout.
        d.containerBottom = Utils.findRequiredViewAsType(view, R.id.containerBottom, "field 'containerBottom'", FrameLayout.class);
        d.viewGroup = Utils.findRequiredViewAsType(view, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);

        // The tab reset runs before dismiss, so the home tabs are already reset when the sheet
        // goes away.
        Utils.findRequiredView(view, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((HomeActivity) (HomeActivity.instance)).hideTabs();
                ((HomeActivity) (HomeActivity.instance)).resetTabs();
                d.dismiss();
            }
        });


    }

    /**
     * Nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
