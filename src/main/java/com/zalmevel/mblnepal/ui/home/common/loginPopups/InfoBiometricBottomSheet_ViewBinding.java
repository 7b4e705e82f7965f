/*
 * Fills the biometric sheet's fields from the inflated view and attaches its three click actions:
 * skip for good, start enrollment, or just close. Each required lookup fails if the layout lacks
 * the id, so the layout and these ids must change together.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.SharedPrefsHelper;

public class InfoBiometricBottomSheet_ViewBinding implements Unbinder {
    public InfoBiometricBottomSheet_ViewBinding(final InfoBiometricBottomSheet target, View source) {
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");
        target.tvDoNotShow = Utils.castView(view, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
        // The debounced listener ignores a repeat tap that arrives before the first one is
        // handled, so one quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SharedPrefsHelper prefs = target.userPrefs;
                // Stores isPopupBiometricShouldSkip as true; commit writes synchronously, so the
                // flag is saved before the sheet closes.
                prefs.editor.putBoolean("isPopupBiometricShouldSkip", true);
                prefs.editor.commit();
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'buttonOkClick'");
        target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The new sheet is shown on the activity's fragment manager, not this fragment's,
                // so it stays up after dismiss removes this one; requireActivity throws if the
                // sheet is already detached.
                new ConfigureBiometricFragment().show(target.requireActivity().getSupportFragmentManager(), "ConfigureBiometricFragment");
                target.dismiss();
            }
        });
        target.imgFingerPrint = Utils.findRequiredViewAsType(source, R.id.imgFingerPrint, "field 'imgFingerPrint'", ImageView.class);

        // imgClose has no field, so only its click is bound; closing this way writes no
        // preference.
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
