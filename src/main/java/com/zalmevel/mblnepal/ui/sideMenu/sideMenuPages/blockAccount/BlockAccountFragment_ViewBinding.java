/*
 * Connects BlockAccountFragment's public fields to its layout views and wires the block and back
 * taps. Each required view is looked up by id and stored into the target. Tapping block opens a
 * confirmation sheet backed by a new BlockAccountPresenter for the target. Tapping the back image
 * dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.sidemenu.blockaccount.BlockAccountPresenter;

public class BlockAccountFragment_ViewBinding implements Unbinder {
    public BlockAccountFragment_ViewBinding(final BlockAccountFragment target, View source) {
        View view;
        target.imgv_back = Utils.findRequiredViewAsType(source,R.id.imgv_back,"field 'imgv_back'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source,R.id.tvPageTitle,"field 'tvPageTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source,R.id.tvMessage,"field 'tvMessage'", TextView.class);
        // One lookup serves both the field and the tap listener; ButterKnife throws if the id is
        // missing.
        view = Utils.findRequiredView(source,R.id.fbBlockButton,"field 'fbBlockButton' and method 'fbBlockButtonClick'");
        target.fbBlockButton = Utils.castView(view,R.id.fbBlockButton,"field 'fbBlockButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A fresh sheet and presenter are built on every tap, with titles taken from the
                // target's language lookups at that moment.
                LMTBottomSheet lmtBottomSheet = new LMTBottomSheet(
                        target.dbManager.getLanguages("blockAccountHeader", "Block My Account"),
                        target.dbManager.getLanguages("blockAccountConfirmation",
                                "Are you sure you want to block your account?"),
                        target.dbManager.getLanguages("block", "Block"),
                        target.dbManager.getLanguages("notNow", "Not Now"), true, true, true,
                        new BlockAccountPresenter(target));
                // Shown on the fragment's parent manager, with the tag passed as the sheet's name.
                lmtBottomSheet.show(target.getParentFragmentManager(), "Block My Account");
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source,R.id.imgIcon,"field 'imgIcon'", ImageView.class);
        view = Utils.findRequiredView(source,R.id.imgBack,"method 'imgBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Dismissing here is the exit path, since the sheet cannot be swiped away.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
