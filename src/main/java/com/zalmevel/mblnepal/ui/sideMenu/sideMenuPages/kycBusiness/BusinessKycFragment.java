/*
 * Shows the merchant KYC state in a bottom sheet and leads into the business onboarding form.
 * onCreateView picks a title and message from the merchant KYC status, each looked up through
 * dbManager.getLanguages with an English fallback, and hides the continue button once documents
 * are verified or under review. onCreateDialog keeps the sheet fully open and not hideable.
 * ButterKnife.bind attaches BusinessKycFragment_ViewBinding, which wires the two click handlers;
 * the continue path opens FillBusinessKycActivity and closes the sheet.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

public class BusinessKycFragment extends SessionFragment {
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvKycMessage)
    public TextView tvKycMessage;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;

    @BindView(R.id.imgv_back)
    public ImageView imgv_back;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_business_kyc, container, false);

        ButterKnife.bind(this, view);

        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));

        // The status is lowercased before matching, so "Verified" and "VERIFIED" both take the
        // first case. A value matching no case leaves the layout's own texts and the button's
        // layout visibility in place.
        switch (userDetails.getMerchantKYCStatus().toLowerCase()) {
            case "verified":
                tvPageTitle.setText(dbManager.getLanguages("businessCompleteHeader", "Business Onboarding Completed"));
                tvKycMessage.setText(dbManager.getLanguages("businessCompleteMessage", "Now you can enjoy Nuvopay for accepting payment at your shop/business."));
                fbContinueButton.setVisibility(View.GONE);
                break;
            // Suspect falls through to pending, so both show the in-review texts and hide the
            // upload button.
            case "suspect":
            case "pending":
                tvPageTitle.setText(dbManager.getLanguages("businessVerificationHeader", "Verification In Progress"));
                tvKycMessage.setText(dbManager.getLanguages("businessVerificationMessage", "Your uploaded business documents are being verified. We will let you know once its status changed. Please check back later."));
                fbContinueButton.setVisibility(View.GONE);
                break;
            // Rejected, expired and not-submitted keep the upload button visible so documents can
            // be sent again or for the first time.
            case "rejected":
                tvPageTitle.setText(dbManager.getLanguages("businessRejectedHeader", "Business Onboarding Rejected"));
                tvKycMessage.setText(dbManager.getLanguages("businessRejectedMessage", "Your uploaded business documents were rejected. Please contact our customer support for more information. Please try uploading your valid documents once again."));
                break;
            case "expired":
                tvPageTitle.setText(dbManager.getLanguages("businessExpiredHeader", "Business KYC Expired"));
                tvKycMessage.setText(dbManager.getLanguages("businessExpiredMessage", "The validity of your uploaded business documents was expired. Please contact our customer support for more information. Please try uploading your valid KYC documents once again."));
                break;
            case "kyc not submitted":
                tvPageTitle.setText(dbManager.getLanguages("merchantOnboardingActionHeader", "Accepting payments made easy for everyone"));
                tvKycMessage.setText(dbManager.getLanguages("merchantOnboardingActionHint", "Start accepting payments at your shop/business. All you need is your mobile number and Nuvopay Mobile App."));
                break;
        }


        // This runs after the switch, so an expired customer KYC replaces whatever texts the
        // status chose with the onboarding prompt. Button visibility is left alone, so a verified
        // or pending merchant still has no upload button.
        if (userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("yes")) {
            tvPageTitle.setText(dbManager.getLanguages("merchantOnboardingActionHeader", "Accepting payments made easy for everyone"));
            tvKycMessage.setText(dbManager.getLanguages("merchantOnboardingActionHint", "Start accepting payments at your shop/business. All you need is your mobile number and Nuvopay Mobile App."));
        }


        fbContinueButton.setText(dbManager.getLanguages("upload", "Upload"));

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the superclass builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The sheet container only exists once the dialog is shown. It is expanded fully
                // and made unhideable, so dragging it down cannot hide it.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.zalmevel.mblnepal.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });
        return dialog;
    }


    /**
     * The empty annotation binds no ids; the binding class attaches this handler to the view with
     * id imgBack.
     */
    @OnClick()
    void imgBackClick() {
        dismiss();
    }

    /**
     * This is reached from the debounced listener on the continue button, which is hidden for
     * verified, pending and suspect statuses.
     */
    @OnClick()
    void fbContinueButtonClick() {
        // The form screen is started before dismiss() is called.
        Intent fillDetailsIntent = new Intent(getContext(), FillBusinessKycActivity.class);
        startActivity(fillDetailsIntent);
        dismiss();
    }

}
