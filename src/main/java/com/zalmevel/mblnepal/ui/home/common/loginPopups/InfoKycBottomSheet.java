/*
 * Shows a bottom sheet that prompts the user to complete KYC, with content chosen by KYC status.
 * onCreateView inflates the layout, binds the fields and sets the heading, button and skip texts
 * that every status shares. It then branches on the lowercased status. "kyc not submitted" fills
 * the five benefit lines; "pending", "suspect" and "rejected" swap the image, reveal tvDetails and
 * hide the benefits block. Any other status leaves those views as the layout defines them, and
 * clicks are wired in InfoKycBottomSheet_ViewBinding.
 */
package com.zalmevel.mblnepal.ui.home.common.loginPopups;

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

import app.common.SessionFragment;

public class InfoKycBottomSheet extends SessionFragment {

    @BindView(R.id.imgMain)
    public ImageView imgMain;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDetails)
    public TextView tvDetails;

    /**
     * Contains tvCompleteKycInfo and the five benefit lines, and is hidden as one block for the
     * pending, suspect and rejected statuses.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kyc_status_popup, container, false);
        ButterKnife.bind(this, view);

        // These three texts are set before the switch, so they appear for every status, including
        // ones no case matches.
        tvMainTitle.setText(
                dbManager.getLanguages(
                        "completeKYC",
                        "Complete your KYC"
                )
        );

        btnOk.setText(
                dbManager.getLanguages(
                        "continueStr",
                        "Continue"
                )
        );

        tvDoNotShow.setText(
                dbManager.getLanguages(
                        "popUpSkip",
                        "Don't show again"
                )
        );

        // Matching uses the lowercased status, so "Pending" or "REJECTED" reach the same cases as
        // their lowercase forms; a null status throws NullPointerException here.
        switch (userDetails.getKYCStatus().toLowerCase()) {

            //KYC not submitted
            case ("kyc not submitted"): {

                // This branch keeps the layout's image and visibility, so only the title, caption
                // and benefit texts change.
                tvTitle.setText(dbManager.getLanguages(
                        "kycUploadActionHeader",
                        "Unlock Zentova Benefits"
                ));

                tvCompleteKycInfo.setText(dbManager.getLanguages(
                        "kycUploadActionCaption",
                        "Complete your KYC to avail the following benefits"
                ));

                tvBenefitsOne.setText(dbManager.getLanguages(
                        "kycUploadBenefit1",
                        "Send and Receive money anytime instantly with your connections."
                ));

                tvBenefitsTwo.setText(dbManager.getLanguages(
                        "kycUploadBenefit2",
                        "Scan and Pay with nearby friends and merchants."
                ));

                tvBenefitsThree.setText(dbManager.getLanguages(
                        "kycUploadBenefit3",
                        "Zentova Cards for a better shopping experience."
                ));

                tvBenefitsFour.setText(dbManager.getLanguages(
                        "kycUploadBenefit4",
                        "Pay your utility bills smartly on time."
                ));

                tvBenefitsFive.setText(dbManager.getLanguages(
                        "kycUploadBenefit5",
                        "Earn exclusive rewards and referral points."
                ));

                break;
            }

            //KYC in pending and suspect cases
            case ("pending"):
            // "pending" falls through into this case, so both statuses show the same image and
            // text.
            case ("suspect"): {

                imgMain.setImageResource(R.drawable.verifications_pending_icon);
                tvDetails.setVisibility(View.VISIBLE);
                // With the benefits block gone, tvDetails is the only body text under the title.
                llCompleteKyc.setVisibility(View.GONE);

                tvTitle.setText(dbManager.getLanguages(
                        "kycPendingActionHeader",
                        "Your Information is being verified"));

                tvDetails.setText(dbManager.getLanguages(
                        "kycPendingActionCaption",
                        "Transactions will be activated only after your KYC documents are approved. You can continue setting up your profile while we verify all of your information."));

                break;
            }

            //KYC in rejected cases
            case ("rejected"): {

                imgMain.setImageResource(R.drawable.kyc_rejected_icon);
                tvDetails.setVisibility(View.VISIBLE);
                // As in the pending branch, the benefits block is hidden and tvDetails carries the
                // message.
                llCompleteKyc.setVisibility(View.GONE);

                tvTitle.setText(dbManager.getLanguages(
                        "kycRejectedActionHeader",
                        "KYC Submission Rejected"));

                tvDetails.setText(dbManager.getLanguages(
                        "kycRejectedActionCaption",
                        "As part of compliance requirements, we have identified that your KYC is incomplete, suspected or rejected." +
                                " Kindly submit all relevant KYC documents to ensure your account is fully compliant and all features are re-enabled. " +
                                "Please contact our customer support for more information. Please try uploading your valid KYC documents once again."));

                break;
            }

            // An unlisted status, for example "approved", sets no title or body, so tvTitle keeps
            // whatever text the layout gives it.
            default: {
                break;
            }
        }

        return view;
    }

    /**
     * Only the one-argument constructor sets this; every other way of creating the sheet leaves it
     * false.
     */
    public boolean kycFlag;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay; an instance built this way has kycFlag false.
     */
    public InfoKycBottomSheet() {
    }

    public InfoKycBottomSheet(boolean kycFlag){
        this.kycFlag = kycFlag;
    }

}
