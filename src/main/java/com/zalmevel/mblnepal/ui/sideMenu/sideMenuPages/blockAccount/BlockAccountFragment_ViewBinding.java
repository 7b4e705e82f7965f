package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import e.b.b_2;
import e.b.c_2;

import app.sidemenu.blockaccount.BlockAccountPresenter;

/**
 * Fills the fragment's public fields and wires its two click actions.
 */
public class BlockAccountFragment_ViewBinding implements Unbinder {
    public BlockAccountFragment_ViewBinding(final BlockAccountFragment target, View source) {
        View view;
        target.imgv_back = c_2.c(source,R.id.imgv_back,"field 'imgv_back'", ImageView.class);
        target.tvPageTitle = c_2.c(source,R.id.tvPageTitle,"field 'tvPageTitle'", TextView.class);
        target.tvMessage = c_2.c(source,R.id.tvMessage,"field 'tvMessage'", TextView.class);
        view = c_2.b(source,R.id.fbBlockButton,"field 'fbBlockButton' and method 'fbBlockButtonClick'");
        target.fbBlockButton = c_2.a(view,R.id.fbBlockButton,"field 'fbBlockButton'", FancyButton.class);
        // The tap does not block anything itself. It opens a confirmation sheet whose last
        // argument, a BlockAccountPresenter built on the fragment, receives the sheet's outcome.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                LMTBottomSheet lmtBottomSheet = new LMTBottomSheet(
                        target.dbManager.getLanguages("blockAccountHeader", "Block My Account"),
                        target.dbManager.getLanguages("blockAccountConfirmation",
                                "Are you sure you want to block your account?"),
                        target.dbManager.getLanguages("block", "Block"),
                        target.dbManager.getLanguages("notNow", "Not Now"), true, true, true,
                        new BlockAccountPresenter(target));
                // The tag is fixed English text, not localised like the sheet's visible texts.
                lmtBottomSheet.z1(target.c0(), "Block My Account");
            }
        });
        target.imgIcon = c_2.c(source,R.id.imgIcon,"field 'imgIcon'", ImageView.class);
        view = c_2.b(source,R.id.imgBack,"method 'imgBackClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.s1();
            }
        });
    }
}
