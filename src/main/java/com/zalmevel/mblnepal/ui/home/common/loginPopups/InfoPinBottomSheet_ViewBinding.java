/*
 * Fills this sheet's fields from the inflated view and attaches skip, continue and close clicks
 * that perform the same actions as the merchant sheet's binding.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.BusinessKycFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.SharedPrefsHelper;

public class InfoPinBottomSheet_ViewBinding implements Unbinder {
    public InfoPinBottomSheet_ViewBinding(final InfoPinBottomSheet target, View source) {
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        target.tvDoNotShow = Utils.castView(view, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SharedPrefsHelper prefs = target.userPrefs;
                // Writes isPopupMerchantKycShouldSkip, the same key the merchant sheet writes, so
                // skipping either sheet sets one shared stored flag.
                prefs.editor.putBoolean("isPopupMerchantKycShouldSkip", true);
                prefs.editor.commit();
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'buttonOkClick'");
        target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens BusinessKycFragment on the activity's fragment manager, so it stays up
                // after this sheet is dismissed.
                new BusinessKycFragment().show(target.requireActivity().getSupportFragmentManager(), "CompleteYourKycFragment");
                target.dismiss();
            }
        });

        // Close only dismisses and leaves the skip flag unchanged.
        Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
