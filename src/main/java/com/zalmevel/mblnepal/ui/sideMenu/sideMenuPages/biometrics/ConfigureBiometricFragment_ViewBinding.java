/*
 * Connects ConfigureBiometricFragment's public fields to views in its inflated layout and wires
 * two tap handlers. The constructor looks up each required view by id and stores it in the target.
 * The enroll button reads the target's biometric flag at tap time. If the flag is set, it opens a
 * removal confirmation sheet backed by BiometricEnableListener. Otherwise it opens a
 * VerifyBiometricsDialog backed by BiometricEnrollListener. The back image closes the sheet.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.common.VerifyBiometricsDialog;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.menu.actions.biometrics.BiometricEnableListener;
import app.menu.actions.biometrics.BiometricEnrollListener;

public class ConfigureBiometricFragment_ViewBinding implements Unbinder {
    public ConfigureBiometricFragment_ViewBinding(final ConfigureBiometricFragment target, View source) {
        View view;
        // ButterKnife throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.imgv_back = Utils.findRequiredViewAsType(source,R.id.imgv_back,"field 'imgv_back'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source,R.id.tvPageTitle,"field 'tvPageTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source,R.id.tvMessage,"field 'tvMessage'", TextView.class);
        // The button view is fetched once, then used both as the cast field and as the tap target.
        view = Utils.findRequiredView(source,R.id.fbEnrollButton,"field 'fbEnrollButton' and method 'fbEnrollButtonClick'");
        target.fbEnrollButton = Utils.castView(view,R.id.fbEnrollButton,"field 'fbEnrollButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Offer removal when biometrics are enabled, otherwise start enrolment
                if (target.userDetails.getBioMetricEnabled().equalsIgnoreCase("true")) {

                    // The flag is read when the button is tapped, not at bind time, so a flag
                    // changed since the screen opened picks the matching action.
                    LMTBottomSheet lmtBottomSheet = new LMTBottomSheet(
                            target.dbManager.getLanguages("removeBiometrics", "Remove Biometrics"),
                            target.dbManager.getLanguages("removeBiometricsConfirmation",
                                    "Are you sure you want to remove your biometrics info from Sendwell?"),
                            target.dbManager.getLanguages("remove", "Remove"),
                            target.dbManager.getLanguages("notNow", "Not Now"), true, true, true,
                            new BiometricEnableListener(target));
                    // The removal sheet goes on the activity's fragment manager, while the enroll
                    // dialog below uses the fragment's parent manager.
                    lmtBottomSheet.show(target.requireActivity().getSupportFragmentManager(), "Remove Biometrics Sheet");
                } else {
                    (new VerifyBiometricsDialog(new BiometricEnrollListener(target))).show(target.getParentFragmentManager(), "verify_biometric_dialog");
                }
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source,R.id.imgIcon,"field 'imgIcon'", ImageView.class);
        target.llPinView = Utils.findRequiredViewAsType(source,R.id.llPinView,"field 'llPinView'", LinearLayout.class);
        target.innerFragment = Utils.findRequiredViewAsType(source,R.id.innerFragment,"field 'innerFragment'", FrameLayout.class);
        // The back tap is bound to the imgBack id, which is a different id from the imgv_back
        // field; no field keeps this view.
        view = Utils.findRequiredView(source,R.id.imgBack,"method 'imgBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Closing here is the way out of the sheet, because the fragment turns off hiding
                // by swipe.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
