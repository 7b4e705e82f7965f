/*
 * Forces a bottom-sheet dialog fully open when it is shown and stops a downward drag from hiding
 * it, through the BottomSheetBehavior of the sheet's container.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public BottomSheetShowListener(BusinessProfileFragment fragment) {
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        // The cast requires a BottomSheetDialog, and the id is the Material library's container
        // for the sheet.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).setHideable(false);
    }
}
