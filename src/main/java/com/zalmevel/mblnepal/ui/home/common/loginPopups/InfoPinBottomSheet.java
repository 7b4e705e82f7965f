/*
 * Shows a bottom sheet whose layout and texts match the merchant onboarding sheet: it inflates
 * bottom_sheet_info_merchant_kyc and sets the same five language keys. onCreateView binds the
 * fields before writing any text and returns the filled view. Click handling is in
 * InfoPinBottomSheet_ViewBinding.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;

public class InfoPinBottomSheet extends SessionFragment {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    @BindView(R.id.tvDoNotShow)
    public TextView tvDoNotShow;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(R.id.buttonOk)
    public Button buttonOk;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The merchant KYC layout is shared, so it must keep tvTitle, tvInfo, tvDoNotShow,
        // tvMainTitle and buttonOk for both sheets.
        View view = inflater.inflate(R.layout.bottom_sheet_info_merchant_kyc, container, false);
        ButterKnife.bind(this, view);

        // These keys are the merchant sheet's keys, so changing one translation changes the text
        // on both sheets.
        tvTitle.setText((dbManager.getLanguages(
                "merchantOnboardingActionHeader",
                "Accepting payments made easy for everyone"
        )));

        tvInfo.setText(dbManager.getLanguages(
                "merchantOnboardingActionHint",
                "Start accepting payments at your shop/business. All you need is your mobile number and Zentova Mobile App."
        ));

        tvDoNotShow.setText(dbManager.getLanguages(
                "popUpSkip",
                "Don't show again"
        ));

        buttonOk.setText(dbManager.getLanguages(
                "continueStr",
                "Continue"
        ));

        tvMainTitle.setText(dbManager.getLanguages(
                "merchantMenu",
                "Business with Zentova"
        ));

        return view;
    }
}
