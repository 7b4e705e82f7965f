/*
 * Opens a bottom sheet dialog fully expanded as soon as it shows, and turns off hiding so the
 * sheet cannot be swiped away.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the Material library's sheet container inside a
        // BottomSheetDialog, so this listener only suits those dialogs.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior.from(bottomSheet)
                .setHideable(false);
    }

}
