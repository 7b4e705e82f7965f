/*
 * Shows a bottom sheet that invites the user to enroll, or re-enroll, in biometric login.
 * onCreateView inflates the layout, binds the fields below through ButterKnife and fills every
 * text from dbManager language keys, each passed with an English text. The user's biometric flag
 * then picks the title and button wording, and the merchant login preference picks the colours and
 * the image. Click handling is in InfoBiometricBottomSheet_ViewBinding, which the bind call
 * attaches to these same fields.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.util.text.TextUtil;
import app.common.SessionFragment;

/**
 * dbManager, userDetails and userPrefs are inherited from SessionFragment and are all read inside
 * onCreateView.
 */
public class InfoBiometricBottomSheet extends SessionFragment {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    @BindView(R.id.tvDoNotShow)
    public TextView tvDoNotShow;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(R.id.buttonOk)
    public FancyButton buttonOk;

    @BindView(R.id.imgFingerPrint)
    public ImageView imgFingerPrint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_info_biometric, container, false);
        // Binding must come before any field access below, because every bound field stays null
        // until this call.
        ButterKnife.bind(this, view);

        StringBuilder builder = new StringBuilder();
        // The builder collects both hint paragraphs: appendLanguages gets the first hint key with
        // "\n\n" as its separator argument, and the second hint is appended after whatever it
        // wrote.
        TextUtil.appendLanguages(
                dbManager,
                "fingerPrintHint",
                "Finger Print allows you to login securely instead of entering you mobile and password. your login credentials will not be stored on this device.",
                builder, "\n\n");
        // Only the combined string is set, so tvInfo shows both hints as one text.
        tvInfo.setText(
                builder.append(dbManager.getLanguages(
                                "fingerPrintHint2",
                                "Finger Print information does not leave your device. Zentova will not see or store your Finger Print information."
                        )).toString()
        );

        tvDoNotShow.setText(dbManager.getLanguages(
                "popUpSkip",
                "Don't show again"
        ));

        tvMainTitle.setText(dbManager.getLanguages(
                "biometrics",
                "Biometrics"
        ));

        // The flag is a string compared without case: "true" or "TRUE" gives the re-enroll
        // wording, while "false", "" or any other value gives the enroll wording; a null value
        // throws before either branch runs.
        if(!userDetails.getBioMetricEnabled().equalsIgnoreCase("true")){

            tvTitle.setText((dbManager.getLanguages(
                    "enrollBiometricHint",
                    "Enroll Biometrics for Zentova"
            )));

            buttonOk.setText(dbManager.getLanguages(
                    "enroll",
                    "Enroll"
            ));

        }else{

            tvTitle.setText((dbManager.getLanguages(
                    "reEnrollBiometricHint",
                    "Re-Enroll Biometrics for Zentova"
            )));

            buttonOk.setText(dbManager.getLanguages(
                    "enrollAgain",
                    "Re-Enroll"
            ));
        }

        // A missing isMerchantLogged key reads as false, so the regular colours are the default;
        // each branch sets title colour, button border, progress colour and image so that all four
        // follow one theme.
        if(userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            buttonOk.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            buttonOk.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
            imgFingerPrint.setImageResource(R.drawable.finger_print_popup_merchant);
        }else {
            tvTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            buttonOk.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            buttonOk.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
            imgFingerPrint.setImageResource(R.drawable.finger_print_popup);
        }

        return view;
    }
}
