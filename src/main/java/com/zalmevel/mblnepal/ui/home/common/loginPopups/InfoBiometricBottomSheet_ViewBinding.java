package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import lib.binding.ClickListener;
import lib.binding.ButterKnifeUtils;

import app.common.SharedPrefsHelper;

/**
 * Wires the biometric popup's views and its three click actions: skip, enroll and close.
 */
public class InfoBiometricBottomSheet_ViewBinding implements Unbinder {
    public InfoBiometricBottomSheet_ViewBinding(final InfoBiometricBottomSheet target, View source) {
        target.tvMainTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        View view = ButterKnifeUtils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        target.tvDoNotShow = ButterKnifeUtils.castView(view, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // The skip flag is stored and committed before s1 is called on the popup. This key
                // belongs to this popup only.
                SharedPrefsHelper prefs = target.userPrefs;
                prefs.editor.putBoolean("isPopupBiometricShouldSkip", true);
                prefs.editor.commit();
                target.s1();
            }
        });
        view = ButterKnifeUtils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'buttonOkClick'");
        target.buttonOk = ButterKnifeUtils.castView(view, R.id.buttonOk, "field 'buttonOk'", FancyButton.class);
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // Every tap creates a new ConfigureBiometricFragment and hands it to z1 with its
                // class name as the tag, then calls s1.
                new ConfigureBiometricFragment().z1(com.zalmevel.mblnepal.R().k(), "ConfigureBiometricFragment");
                target.s1();
            }
        });
        target.imgFingerPrint = ButterKnifeUtils.findRequiredViewAsType(source, R.id.imgFingerPrint, "field 'imgFingerPrint'", ImageView.class);

        // Close only calls s1 and stores no skip flag.
        ButterKnifeUtils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.s1();
            }
        });
    }
}
