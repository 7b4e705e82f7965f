/*
 * Connects LoginPreferenceFragment's view fields to the inflated layout and attaches click
 * behavior to its radio buttons and back button. The constructor looks up each view by id and
 * stores it in the fragment; a missing or mistyped view fails with the description given. A
 * biometric or PIN click saves that login type to userPrefs when the matching local flag is set,
 * and otherwise opens an LMTBottomSheet prompt. A password click always saves. unbind releases the
 * fragment and its view fields and throws if called a second time.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.ui.loginpreference.listeners.BiometricOptionHandler;
import app.ui.loginpreference.listeners.ObviRelOptionHandler;

public class LoginPreferenceFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the fragment's fields; unbind sets it to null to mark the binding as
     * cleared.
     */
    private LoginPreferenceFragment target;

    public LoginPreferenceFragment_ViewBinding(LoginPreferenceFragment target, View source) {
        this.target = target;

        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View view;
        // findRequiredView throws IllegalStateException, including this description, when the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.rbBiometric, "field 'rbBiometric' and method 'rbBiometricClick'");
        target.rbBiometric = Utils.castView(view, R.id.rbBiometric, "field 'rbBiometric'", RadioButton.class);
        // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not
        // open two sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Biometrics is saved only when userLoginTypeIsBiometricAddedLocally is true; a
                // missing flag counts as false and leads to the prompt instead.
                if (target.userPrefs.prefs
                        .getBoolean("userLoginTypeIsBiometricAddedLocally", false)) {
                    target.userPrefs.editor.putString(
                            "userLoginType",
                            "userLoginTypeBiometrics");
                    // commit writes synchronously, so the new choice is stored before the click
                    // handler returns.
                    target.userPrefs.editor.commit();
                } else {
                    // In this branch userLoginType is left unchanged. The sheet is given a
                    // BiometricOptionHandler built with the fragment as its listener.
                    new LMTBottomSheet(
                            target.dbManager.getLanguages("biometrics", "Biometrics"),
                            target.dbManager.getLanguages("biometricsEnrollDescription", "Sorry, We are unable to find any biometric enrollment information within this device. Please enroll and try again."),
                            target.dbManager.getLanguages("enroll", "Enroll"),
                            (target.dbManager.getLanguages("notNow", "Not Now")),
                            true, true, true,
                            new BiometricOptionHandler(target)
                    ).show(target.requireActivity().getSupportFragmentManager(),
                            "Biometrics Sheet");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rbObviRel, "field 'rbObviRel' and method 'rbObviRelClick'");
        target.rbObviRel = Utils.castView(view, R.id.rbObviRel, "field 'rbObviRel'", RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same rule as biometrics, keyed on userLoginTypeIsPinAddedLocally: without that
                // flag, the PIN setup prompt opens and nothing is saved.
                if (target.userPrefs.prefs
                        .getBoolean("userLoginTypeIsPinAddedLocally", false)) {
                    target.userPrefs.editor.putString(
                            "userLoginType",
                            "userLoginTypePin");
                    target.userPrefs.editor.commit();
                } else {
                    new LMTBottomSheet(
                            target.dbManager.getLanguages("obviRel", "Quick Access Pin"),
                            target.dbManager.getLanguages("obviRelDescription", "Sorry, We are unable to find any Quick Access PIN information within this device. Please set a new PIN and try again."),
                            target.dbManager.getLanguages("set", "Set"),
                            target.dbManager.getLanguages("notNow", "Not Now"),
                            true, true, true, new ObviRelOptionHandler(target)).show(target.requireActivity().getSupportFragmentManager(),
                            "Quick Access Pin Sheet");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.rbPassword, "field 'rbPassword' and method 'rbPasswordClick'");
        target.rbPassword = Utils.castView(view, R.id.rbPassword, "field 'rbPassword'", RadioButton.class);
        // Password needs no local setup flag, so a click always stores userLoginTypePassword.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userPrefs.editor.putString("userLoginType",
                        "userLoginTypePassword");
                target.userPrefs.editor.commit();
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        // The back click is attached to imgBack, which is a different id from the rotating
        // imgv_back field. No field keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // dismiss closes the bottom sheet that hosts the fragment.
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPreferenceFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the view fields drops the fragment's references to the old view tree. The click
        // listeners set in the constructor stay attached to those views.
        target.imgv_back = null;
        target.tvPageTitle = null;
        target.tvMessage = null;
        target.rbBiometric = null;
        target.rbObviRel = null;
        target.rbPassword = null;
        target.imgIcon = null;
    }
}
