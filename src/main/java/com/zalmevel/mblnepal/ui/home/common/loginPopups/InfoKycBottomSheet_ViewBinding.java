/*
 * Fills the KYC sheet's fields from the inflated view and attaches three clicks: skip, continue
 * into the KYC flow, and close. Every field is a required lookup, including the five benefit views
 * that some statuses hide, so a layout missing any of these ids fails when the sheet binds.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.SharedPrefsHelper;

public class InfoKycBottomSheet_ViewBinding implements Unbinder {
    public InfoKycBottomSheet_ViewBinding(final InfoKycBottomSheet target, View source) {
        target.imgMain = Utils.findRequiredViewAsType(source, R.id.imgMain, "field 'imgMain'", ImageView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        target.llCompleteKyc = Utils.findRequiredViewAsType(source, R.id.llCompleteKyc, "field 'llCompleteKyc'", LinearLayout.class);
        target.tvCompleteKycInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteKycInfo, "field 'tvCompleteKycInfo'", TextView.class);
        target.tvBenefitsOne = Utils.findRequiredViewAsType(source, R.id.tvBenefitsOne, "field 'tvBenefitsOne'", TextView.class);
        target.tvBenefitsTwo = Utils.findRequiredViewAsType(source, R.id.tvBenefitsTwo, "field 'tvBenefitsTwo'", TextView.class);
        target.tvBenefitsThree = Utils.findRequiredViewAsType(source, R.id.tvBenefitsThree, "field 'tvBenefitsThree'", TextView.class);
        target.tvBenefitsFour = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFour, "field 'tvBenefitsFour'", TextView.class);
        target.tvBenefitsFive = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFive, "field 'tvBenefitsFive'", TextView.class);
        // The tvDoNotShow view is looked up once and used both for the field and for the listener.
        View view = Utils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        target.tvDoNotShow = Utils.castView(view, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SharedPrefsHelper prefs = target.userPrefs;
                // Stores isPopupKycShouldSkip as true and commits synchronously before closing;
                // the biometric and merchant sheets each write their own key instead.
                prefs.editor.putBoolean("isPopupKycShouldSkip", true);
                prefs.editor.commit();
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens CompleteYourKycFragment on the activity's fragment manager, so it outlives
                // this sheet's dismissal; requireActivity throws if the sheet is no longer
                // attached.
                new CompleteYourKycFragment().show(target.requireActivity().getSupportFragmentManager(), "CompleteYourKycFragment");
                target.dismiss();
            }
        });

        // Close only dismisses and writes no preference, so the skip state stays as it was.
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
