/*
 * Shows the KYC address form and prepares the country list that the nationality picker and the
 * Continue check depend on. onCreate binds the views, fills every label and hint with localized
 * text, and pairs each input with its label through bindClearVisibility. It then fetches countries
 * unless the device is offline or HomeActivity.skipCountryRequest is set. The view binding class
 * reads the countries and selectedCountryIndex fields when the user clicks, so their values at
 * click time decide what the picker lists and which country ID is passed on.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CountriesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import app.common.BaseActivity;
import app.kyc.submission.CountriesCallback;

public class KycFillAddressActivity extends BaseActivity {
    // sessionManager, also read as loadingDialog
    public ui.progress.LoadingDialog loadingDialog;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tvAddressLine1Hint)
    public TextView tvAddressLine1Hint;
    @BindView(R.id.tvAddressLine2Hint)
    public TextView tvAddressLine2Hint;
    @BindView(R.id.tvCityHint)
    public TextView tvCityHint;
    @BindView(R.id.tvSate2Hint)
    public TextView tvSate2Hint;
    @BindView(R.id.tvNationalityHint)
    public TextView tvNationalityHint;
    @BindView(R.id.tvZipCodeHint)
    public TextView tvZipCodeHint;
    @BindView(R.id.tvEmailHint)
    public TextView tvEmailHint;


    @BindView(R.id.edAddressLine1)
    public EditText edAddressLine1;
    @BindView(R.id.edAddressLine2)
    public EditText edAddressLine2;
    @BindView(R.id.edCity)
    public EditText edCity;
    @BindView(R.id.edState)
    public EditText edState;
    @BindView(R.id.edNationality)
    public EditText edNationality;
    @BindView(R.id.edZipCode)
    public EditText edZipCode;
    @BindView(R.id.edEmail)
    public EditText edEmail;
    @BindView(R.id.fbAddButton)
    public FancyButton fbAddButton;




    /**
     * Country list read by the binding's click handlers. While it is null or has no data, the
     * nationality picker does not open and Continue fails validation.
     */
    public CountriesPojo countries;


    /**
     * Index into countries.getData() whose country ID is sent on Continue. It starts at 0, so if
     * it is never changed and the nationality text is non-empty, the first loaded country is used.
     */
    public int selectedCountryIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = sessionManager;
        setContentView(R.layout.activity_kyc_fill_address);
        // Must follow setContentView, because the binding looks the fields up in the content view.
        // Every setText and setHint call below needs those fields to be non-null.
        ButterKnife.bind(this);

        // Each text comes from dbManager.getLanguages, given a key and the English text. The same
        // keys are reused below for the matching input hints.
        tvTitle.setText(dbManager.getLanguages("completeProfile","Complete your profile"));
        tvSubTitle.setText(dbManager.getLanguages("filAddressDetails","Fill in your current address details"));
        tvAddressLine1Hint.setText(dbManager.getLanguages("address1","Address Line 1"));
        tvAddressLine2Hint.setText(dbManager.getLanguages("address2","Address Line 2"));
        tvCityHint.setText(dbManager.getLanguages("city","City"));
        tvSate2Hint.setText(dbManager.getLanguages("state","State"));
        tvNationalityHint.setText(dbManager.getLanguages("nationality","Nationality"));
        tvZipCodeHint.setText(dbManager.getLanguages("zipCode","Zip Code"));
        tvEmailHint.setText(dbManager.getLanguages("email","Email"));

        edAddressLine1.setHint(dbManager.getLanguages("address1","Address Line 1"));
        edAddressLine2.setHint(dbManager.getLanguages("address2","Address Line 2"));
        edCity.setHint(dbManager.getLanguages("city","City"));
        edState.setHint(dbManager.getLanguages("state","State"));
        edNationality.setHint(dbManager.getLanguages("nationality","Nationality"));
        edZipCode.setHint(dbManager.getLanguages("zipCode","Zip Code"));
        edEmail.setHint(dbManager.getLanguages("email","Email"));
        fbAddButton.setText(dbManager.getLanguages("continueStr","Continue"));


        // Each input is paired with the label view that sits above it.
        bindClearVisibility(edAddressLine1, tvAddressLine1Hint);
        bindClearVisibility(edAddressLine2, tvAddressLine2Hint);

        bindClearVisibility(edCity, tvCityHint);
        bindClearVisibility(edState, tvSate2Hint);

        bindClearVisibility(edNationality, tvNationalityHint);
        bindClearVisibility(edZipCode, tvZipCodeHint);

        bindClearVisibility(edEmail, tvEmailHint);



        // When offline no request is made, so countries stays unset and the form cannot pass the
        // nationality check until it is loaded.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showInternetPopup();
        } else if (!HomeActivity.skipCountryRequest) {
            sessionManager.setActive(false);
            // The stored access token is sent, or an empty string if none is saved. The response
            // is handled by CountriesCallback, which holds this activity.
            appService.fetchCountries(prefs.sharedPreferences.getString("userAccessToken", ""))
                    .enqueue(new CountriesCallback(this));
        }

    }
}
