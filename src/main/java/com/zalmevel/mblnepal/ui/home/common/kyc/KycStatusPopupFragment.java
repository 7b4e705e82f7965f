/*
 * Popup that tells the user what to do about their KYC, based on userDetails.getKYCStatus(). The
 * shared header, Continue and don't-show texts are localized first. The switch then either fills
 * the benefits list for an unsubmitted KYC, or, for pending, suspect and rejected states, swaps
 * the icon, shows tvDetails and hides the list. Clicks are wired in
 * KycStatusPopupFragment_ViewBinding: Continue opens CompleteYourKycFragment, and the don't-show
 * text stores a skip preference.
 */
package com.zalmevel.mblnepal.ui.home.common.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.BaseFragment;

public class KycStatusPopupFragment extends BaseFragment {


    @BindView(R.id.imgMain)
    public ImageView imgMain;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDetails)
    public TextView tvDetails;

    @BindView(R.id.llCompleteKyc)
    public LinearLayout llCompleteKyc;

    @BindView(R.id.tvCompleteKycInfo)
    public TextView tvCompleteKycInfo;

    @BindView(R.id.tvBenefitsOne)
    public TextView tvBenefitsOne;

    @BindView(R.id.tvBenefitsTwo)
    public TextView tvBenefitsTwo;

    @BindView(R.id.tvBenefitsThree)
    public TextView tvBenefitsThree;

    @BindView(R.id.tvBenefitsFour)
    public TextView tvBenefitsFour;

    @BindView(R.id.tvBenefitsFive)
    public TextView tvBenefitsFive;

    @BindView(R.id.tvDoNotShow)
    public TextView tvDoNotShow;

    @BindView(R.id.btnOk)
    public Button btnOk;

    /**
     * Set only by the one-argument constructor and not kept in the arguments, so a fragment made
     * through the no-argument constructor leaves tvDoNotShow at its layout visibility.
     */
    public boolean showDoNotShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_status_popup, container, false);
        ButterKnife.bind(this, view);

        // Only ever turns the option on; when false, the layout's own visibility for tvDoNotShow
        // stands.
        if (showDoNotShow)
            tvDoNotShow.setVisibility(View.VISIBLE);

        tvMainTitle.setText(dbManager.getLanguages("completeKYC", "Complete your KYC"));
        btnOk.setText(dbManager.getLanguages("continueStr", "Continue"));
        tvDoNotShow.setText(dbManager.getLanguages("popUpSkip", "Don't show again"));

        // Must not be null, since toLowerCase is called on it. Matching uses the lowercased text,
        // so "Pending" and "PENDING" both reach the pending case.
        String kycStatus = userDetails.getKYCStatus();
        switch (kycStatus.toLowerCase())
        {
            // Keeps the layout's default image and benefits list, and fills the list's intro and
            // five benefit lines.
            case "kyc not submitted":
                tvTitle.setText(dbManager.getLanguages("kycUploadActionHeader", "Unlock Zalmevel Benefits"));
                tvCompleteKycInfo.setText(dbManager.getLanguages("kycUploadActionCaption", "Complete your KYC to avail the following benefits"));
                tvBenefitsOne.setText(dbManager.getLanguages("kycUploadBenefit1", "Send and Receive money anytime instantly with your connections."));
                tvBenefitsTwo.setText(dbManager.getLanguages("kycUploadBenefit2", "Scan and Pay with nearby friends and merchants."));
                tvBenefitsThree.setText(dbManager.getLanguages("kycUploadBenefit3", "Remicards for a better shopping experience."));
                tvBenefitsFour.setText(dbManager.getLanguages("kycUploadBenefit4", "Pay your utility bills smartly on time."));
                tvBenefitsFive.setText(dbManager.getLanguages("kycUploadBenefit5", "Earn exclusive rewards and referral points."));
                break;

            // Suspect falls through and is shown exactly like pending.
            case "pending":
            case "suspect":
                imgMain.setImageResource(R.drawable.verifications_pending_icon);
                tvDetails.setVisibility(View.VISIBLE);
                llCompleteKyc.setVisibility(View.GONE);

                tvTitle.setText(dbManager.getLanguages("kycPendingActionHeader", "Your Information is being verified"));
                tvDetails.setText(dbManager.getLanguages("kycPendingActionCaption", "Transactions will be activated only after your KYC documents are approved. You can continue setting up your profile while we verify all of your information."));

                break;

            // A status not listed in any case matches nothing, so only the shared texts set above
            // are applied.
            case "rejected":
                imgMain.setImageResource(R.drawable.kyc_rejected_icon);
                tvDetails.setVisibility(View.VISIBLE);
                llCompleteKyc.setVisibility(View.GONE);

                tvTitle.setText(dbManager.getLanguages("kycRejectedActionHeader", "KYC Submission Rejected"));
                tvDetails.setText(dbManager.getLanguages("kycRejectedActionCaption", "As part of compliance requirements, we have identified that your KYC is incomplete, suspected or rejected. Kindly submit all relevant KYC documents to ensure your account is fully compliant and all features are re-enabled. Please contact our customer support for more information. Please try uploading your valid KYC documents once again."));

                break;
        }


        return view;
    }

    /**
     * Lets the caller choose whether the don't-show option appears.
     */
    public KycStatusPopupFragment(boolean showDoNotShow) {
        this.showDoNotShow = showDoNotShow;
    }

    public KycStatusPopupFragment() {
    }
}
