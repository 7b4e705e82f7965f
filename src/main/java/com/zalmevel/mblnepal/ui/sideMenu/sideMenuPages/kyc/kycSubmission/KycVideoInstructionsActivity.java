/*
 * Second step of the KYC submission: shows localized video-recording instructions and keeps the
 * document and address data sent by the upload screen. The continue handler in
 * KycVideoInstructionsActivity_ViewBinding reads these public fields directly and passes them on
 * to the recording screen.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseActivity;

import java.util.ArrayList;

public class KycVideoInstructionsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tvVideoInstructions)
    public TextView tvVideoInstructions;
    @BindView(R.id.tvInstruction1)
    public TextView tvInstruction1;
    @BindView(R.id.tvInstruction2)
    public TextView tvInstruction2;
    @BindView(R.id.tvInstruction3)
    public TextView tvInstruction3;

    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;

    /*Dynamic fields*/
    public ArrayList<DynamicViewsModel> documentDetails;
    /**
     * Address, contact and image strings all arrive as intent extras, under the intent* keys that
     * the upload screen's add button writes.
     */
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;
    public String email;
    public String countryCode;
    public String imageFront;
    public String imageBack;


    /**
     * Held as text whatever type the upload screen stored, since onCreate converts the extra with
     * toString().
     */
    public String documentId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_video_instructions);
        // Binding must come before the setText calls below, because the view fields stay null
        // until then.
        ButterKnife.bind(this);


        addressLine1 = getIntent().getStringExtra("intentAddress1");
        addressLine2 = getIntent().getStringExtra("intentAddress2");
        city = getIntent().getStringExtra("intentCity");
        state = getIntent().getStringExtra("intentState");
        email = getIntent().getStringExtra("intentEmail");
        zip = getIntent().getStringExtra("intentZip");
        countryCode = getIntent().getStringExtra("intentCountryCode");
        imageFront = getIntent().getStringExtra("intentImageFront");
        imageBack = getIntent().getStringExtra("intentImageBack");
        documentDetails = getIntent().getParcelableArrayListExtra("intentDocumentDetails");
        documentId = getIntent().getExtras().get("intentDocumentId").toString();

        // Every visible string is looked up through dbManager by key, with English text passed
        // alongside each key.
        tvTitle.setText(dbManager.getLanguages("identityVerification", "Identity Verification"));
        tvSubTitle.setText(dbManager.getLanguages("identityVerificationCaption", "Please record a selfie with your document."));
        tvVideoInstructions.setText(dbManager.getLanguages("videoInstructionsTitle", "Video Instructions:"));
        tvInstruction1.setText(dbManager.getLanguages("videoInstructions1", "Please hold the front side of your document while the app records a video."));
        tvInstruction2.setText(dbManager.getLanguages("videoInstructions2", "Ensure that your face is visible and the document is readable."));
        tvInstruction3.setText(dbManager.getLanguages("videoInstructions3", "Kindly read the text which appear on the screen."));
        fbContinueButton.setText(dbManager.getLanguages("continueStr", "Continue"));

    }

}
