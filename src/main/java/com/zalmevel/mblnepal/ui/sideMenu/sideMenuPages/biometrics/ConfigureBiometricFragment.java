/*
 * A bottom-sheet screen that explains biometric login and offers one button, labelled Remove or
 * Enroll from the user's biometric flag. onCreateView inflates the layout, binds the views through
 * ButterKnife, starts the back image's animation, fills the labels through setLabels, and then
 * picks the merchant or standard icon and colours. refreshLabels lets other code run setLabels
 * again on a shown instance, so the button label follows a changed flag. onCreateDialog makes the
 * sheet open expanded and unable to be dragged away. The button and back taps are wired in
 * ConfigureBiometricFragment_ViewBinding.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

public class ConfigureBiometricFragment extends SessionFragment {

    /**
     * These fields are public so the binding class in this package can assign them directly; they
     * stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.imgv_back) public ImageView imgv_back;
    @BindView(R.id.tvPageTitle) public TextView tvPageTitle;
    @BindView(R.id.tvMessage) public TextView tvMessage;
    @BindView(R.id.fbEnrollButton) public FancyButton fbEnrollButton;
    @BindView(R.id.imgIcon) public ImageView imgIcon;
    @BindView(R.id.llPinView) public LinearLayout llPinView;
    @BindView(R.id.innerFragment) public FrameLayout innerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_configure_biometric, container, false);
        // Binding must come before any use of the fields below, since they are null until it runs.
        ButterKnife.bind(this, view);


        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));
        // setLabels only works after the bind above, because it writes into the bound text views
        // and the button.
        setLabels();

        // The preference read defaults to false, so a missing key gets the standard theme rather
        // than the merchant one.
        if (userPrefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            imgIcon.setImageResource(R.drawable.face_circle_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbEnrollButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbEnrollButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));

        } else {
            imgIcon.setImageResource(R.drawable.face_circle_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbEnrollButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbEnrollButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));

        }

        return view;
    }
    /**
     * The caller must pass an instance whose view has been created, because setLabels writes
     * straight into the bound views.
     */
    public static void refreshLabels(ConfigureBiometricFragment configureBiometricFragment)
    {
        configureBiometricFragment.setLabels();
    }

    public final void setLabels() {

        tvPageTitle.setText(
                dbManager.getLanguages(
                        "configureBiometrics",
                        "Configure Biometrics"));

        //      Finger Print allows you to login securely instead of entering your mobile and password. your login credentials will not be stored on this device.
        tvMessage.setText(
                dbManager.getLanguages(
                        "fingerPrintHint",
                        "Finger Print allows you to login securely instead of entering your mobile and password. your login credentials will not be stored on this device.")
                        + "\n\n"
                        + dbManager.getLanguages(
                        "fingerPrintHint2",
                        "Finger Print information does not leave your device. Sendwell will not see or store your Finger Print information."));


        // Only a flag equal to "true" in any case, such as "TRUE", shows Remove; "false" or any
        // other text shows Enroll.
        if(userDetails.getBioMetricEnabled().equalsIgnoreCase("true")){
            fbEnrollButton.setText(
                    dbManager.getLanguages(
                            "remove",
                            "Remove"));
        }

        else {
            fbEnrollButton.setText(
                    dbManager.getLanguages(
                            "enroll",
                            "Enroll"));

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the parent class creates a BottomSheetDialog, which the show listener
        // below relies on too.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container is looked up when the dialog is shown, after its content is
        // attached, rather than while the dialog is being built.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Open the sheet fully expanded
                BottomSheetBehavior.from(bottomSheet).setState(3);
                // With hiding off, a swipe down does not close the sheet, so it closes through the
                // back image's dismiss in the binding class.
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });
        return dialog;
    }
}
