/*
 * Shows a bottom sheet where the user picks how to log in: biometrics, a quick access PIN or a
 * password. onCreateView binds the views and fills the title, message and option labels from
 * dbManager's language table. It then marks the stored choice through updateLoginTypeSelection and
 * tints the icon, title and radio buttons by whether a merchant is logged in. The choice is stored
 * in userPrefs under "userLoginType", and the companion binding class wires the clicks that change
 * it. onCreateDialog opens the sheet fully and stops a drag from hiding it.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;

public class LoginPreferenceFragment extends SessionFragment {
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.rbBiometric)
    public RadioButton rbBiometric;
    @BindView(R.id.rbObviRel)
    public RadioButton rbObviRel;
    @BindView(R.id.rbPassword)
    public RadioButton rbPassword;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_login_preference, container,
                false);
        // Binding must come before any use of the view fields below; until it runs they are null.
        ButterKnife.bind(this, mView);
        Animation rotate = AnimationUtils.loadAnimation(getContext(),
                R.anim.rotateanim);
        imgv_back.setAnimation(rotate);

        tvPageTitle.setText(dbManager.getLanguages("loginPreferenceHeader", "Set Login Preference"));
        tvMessage.setText(dbManager.getLanguages("loginPrefernceCaption", "You have several ways to login and use SendEase. Choose your preference now."));
        rbBiometric.setText(dbManager.getLanguages("biometrics", "Biometrics"));
        rbObviRel.setText(dbManager.getLanguages("obviRel", "Quick Access Pin"));
        rbPassword.setText(dbManager.getLanguages("password", "Password"));
        // Runs after the labels are set, so the sheet shows the stored preference when it first
        // appears.
        updateLoginTypeSelection();
        // A missing isMerchantLogged flag reads as false, so the customer palette is the default.
        if (userPrefs.prefs.getBoolean("isMerchantLogged",
                false)) {
            imgIcon.setImageResource(R.drawable.login_options_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            rbBiometric.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            rbObviRel.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            rbPassword.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
        } else {
            imgIcon.setImageResource(R.drawable.login_options_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            rbBiometric.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            rbObviRel.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            rbPassword.setButtonTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
        }
        return mView;
    }

    /**
     * Compares the stored type with three known values, ignoring case. An empty or unknown value
     * matches none of them and leaves every button as it was. This method only checks a button and
     * never unchecks the others itself.
     */
    public final void updateLoginTypeSelection() {
        if (userPrefs.prefs
                .getString("userLoginType", "")
                .equalsIgnoreCase("userLoginTypePassword")) {
            rbPassword.setChecked(true);
        } else if (userPrefs.prefs
                .getString("userLoginType", "")
                .equalsIgnoreCase("userLoginTypeBiometrics")) {
            rbBiometric.setChecked(true);
        } else if (userPrefs.prefs
                .getString("userLoginType", "")
                .equalsIgnoreCase("userLoginTypePin")) {
            rbObviRel.setChecked(true);
        }
    }

    /**
     * Static entry point that re-syncs the radio buttons with the stored login type, given only
     * the fragment reference.
     */
    public static void refreshLoginTypeSelection(LoginPreferenceFragment fragment) {
        fragment.updateLoginTypeSelection();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the parent SessionFragment builds a BottomSheetDialog; any other dialog
        // type throws ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog2) {
                BottomSheetDialog d = (BottomSheetDialog) dialog2;

                // design_bottom_sheet is the Material library's container for the sheet content,
                // and that container carries the BottomSheetBehavior.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                // Expanding on show skips the partial peek height, and setHideable(false) keeps a
                // downward drag from hiding the sheet.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);

            }
        });

        return dialog;
    }

}
