package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;

import lib.binding.ClickListener;
import lib.binding.ButterKnifeUtils;

import app.common.SharedPrefsHelper;

/**
 * Wires the KYC popup's views and its skip, continue and close actions. Each action ends by
 * calling s1 on the popup.
 */
public class InfoKycBottomSheet_ViewBinding implements Unbinder {
    public InfoKycBottomSheet_ViewBinding(final InfoKycBottomSheet target, View source) {
        target.imgMain = ButterKnifeUtils.findRequiredViewAsType(source, R.id.imgMain, "field 'imgMain'", ImageView.class);
        target.tvMainTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDetails = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        target.llCompleteKyc = ButterKnifeUtils.findRequiredViewAsType(source, R.id.llCompleteKyc, "field 'llCompleteKyc'", LinearLayout.class);
        target.tvCompleteKycInfo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvCompleteKycInfo, "field 'tvCompleteKycInfo'", TextView.class);
        target.tvBenefitsOne = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvBenefitsOne, "field 'tvBenefitsOne'", TextView.class);
        target.tvBenefitsTwo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvBenefitsTwo, "field 'tvBenefitsTwo'", TextView.class);
        target.tvBenefitsThree = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvBenefitsThree, "field 'tvBenefitsThree'", TextView.class);
        target.tvBenefitsFour = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvBenefitsFour, "field 'tvBenefitsFour'", TextView.class);
        target.tvBenefitsFive = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvBenefitsFive, "field 'tvBenefitsFive'", TextView.class);
        View view = ButterKnifeUtils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        target.tvDoNotShow = ButterKnifeUtils.castView(view, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // Skip stores "isPopupKycShouldSkip" and commits it before s1 runs. The biometric
                // and merchant popups use their own keys.
                SharedPrefsHelper prefs = target.userPrefs;
                prefs.editor.putBoolean("isPopupKycShouldSkip", true);
                prefs.editor.commit();
                target.s1();
            }
        });
        view = ButterKnifeUtils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk = ButterKnifeUtils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // Continue opens a new CompleteYourKycFragment through z1 for every status,
                // including pending and rejected. Only the popup's texts vary by status.
                new CompleteYourKycFragment().z1(com.zalmevel.mblnepal.R().k(), "CompleteYourKycFragment");
                target.s1();
            }
        });

        // Close only calls s1, so no skip flag is written and the stored preference stays as it
        // was.
        ButterKnifeUtils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.s1();
            }
        });
    }
}
