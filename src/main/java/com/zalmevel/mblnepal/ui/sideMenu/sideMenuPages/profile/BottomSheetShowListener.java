package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;

import f.g.a.c.r.c_2;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        c_2 d = (c_2) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        // Expands the sheet fully as soon as the dialog is shown, instead of leaving it at its
        // collapsed height.
        BottomSheetBehavior.H(bottomSheet)
                .L(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior.H(bottomSheet)
                .J(false);
    }

}
