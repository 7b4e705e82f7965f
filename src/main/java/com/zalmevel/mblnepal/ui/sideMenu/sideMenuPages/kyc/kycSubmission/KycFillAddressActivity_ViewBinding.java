/*
 * Connects the address form's views to KycFillAddressActivity and attaches its three click
 * handlers. Each lookup throws if the id is missing from the layout. Tapping nationality opens a
 * bottom-sheet picker built from the activity's countries, and CountrySelectListener receives the
 * choice. Tapping the add button checks the required fields and, if they pass, starts
 * KycUploadDocumentActivity with the address and the chosen country ID as extras. The back image
 * closes the screen. The handlers read countries and selectedCountryIndex only when clicked, so
 * they act on the values current at that moment.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.kyc.submission.CountrySelectListener;

import java.util.ArrayList;

public class KycFillAddressActivity_ViewBinding implements Unbinder {
    /**
     * The source view is the activity's window content, so this must run after setContentView. The
     * fields it assigns are what onCreate uses right after ButterKnife.bind.
     */
    public KycFillAddressActivity_ViewBinding(final KycFillAddressActivity target, View source) {


        // findRequiredViewAsType checks both that the view exists and that it has the given type.
        // The quoted string names the field in the thrown message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.tvAddressLine1Hint = Utils.findRequiredViewAsType(source, R.id.tvAddressLine1Hint, "field 'tvAddressLine1Hint'", TextView.class);
        target.tvAddressLine2Hint = Utils.findRequiredViewAsType(source, R.id.tvAddressLine2Hint, "field 'tvAddressLine2Hint'", TextView.class);
        target.tvCityHint = Utils.findRequiredViewAsType(source, R.id.tvCityHint, "field 'tvCityHint'", TextView.class);
        target.tvSate2Hint = Utils.findRequiredViewAsType(source, R.id.tvSate2Hint, "field 'tvSate2Hint'", TextView.class);
        target.tvNationalityHint = Utils.findRequiredViewAsType(source, R.id.tvNationalityHint, "field 'tvNationalityHint'", TextView.class);
        target.tvZipCodeHint = Utils.findRequiredViewAsType(source, R.id.tvZipCodeHint, "field 'tvZipCodeHint'", TextView.class);
        target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tvEmailHint, "field 'tvEmailHint'", TextView.class);


        target.edAddressLine1 = Utils.findRequiredViewAsType(source, R.id.edAddressLine1, "field 'edAddressLine1'", EditText.class);
        target.edAddressLine2 = Utils.findRequiredViewAsType(source, R.id.edAddressLine2, "field 'edAddressLine2'", EditText.class);
        target.edCity = Utils.findRequiredViewAsType(source, R.id.edCity, "field 'edCity'", EditText.class);
        target.edState = Utils.findRequiredViewAsType(source, R.id.edState, "field 'edState'", EditText.class);
       // The nationality view is looked up once and used both as the field and as the click
       // target.
       View nationalityView = Utils.findRequiredView(source, R.id.edNationality, "field 'edNationality' and method 'edNationalityClick'");
        target.edNationality = Utils.castView(nationalityView, R.id.edNationality, "field 'edNationality'", EditText.class);
        // The debouncing listener drops a second tap that arrives while the first is still being
        // handled, so rapid taps open one picker.
        nationalityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Without a loaded, non-empty list the tap does nothing, for example before the
                // countries request returns or while offline.
                if (target.countries != null && target.countries.getData() != null && target.countries.getData().size() > 0) {

                    ArrayList<LMTBottomSheetSelectorModel> _tempCountryList = new ArrayList<>();
                    for (int i = 0; i < target.countries.getData().size(); i++) {
                        LMTBottomSheetSelectorModel countryModel = new LMTBottomSheetSelectorModel();
                        countryModel.setName(target.countries.getData().get(i).getCountryName());
                        // Position holds the row's index in countries.getData(), the same range
                        // that selectedCountryIndex is checked against on Continue.
                        countryModel.setPosition(i);
                        _tempCountryList.add(countryModel);
                    }

                    // The title is localized. The literal "Select Nationality" passed to show is
                    // the fragment tag, not text shown to the user.
                    LMTBottomSheetListSelector countrySelector = new LMTBottomSheetListSelector(target.dbManager.getLanguages("selectNationality", "Select Nationality"), _tempCountryList, new CountrySelectListener(target));
                    countrySelector.show(target.getSupportFragmentManager(), "Select Nationality");
                }
            }
        });
        target.edZipCode = Utils.findRequiredViewAsType(source, R.id.edZipCode, "field 'edZipCode'", EditText.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
        View addButtonView = Utils.findRequiredView(source, R.id.fbAddButton, "field 'fbAddButton' and method 'fbAddButtonClick'");
        target.fbAddButton = Utils.castView(addButtonView, R.id.fbAddButton, "field 'fbAddButton'", FancyButton.class);
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                boolean isAllEntryOk = true;

                // trim makes a field of only spaces count as empty.
                if (target.edAddressLine1.getText().toString().trim().isEmpty()) {
                    target.edAddressLine1.requestFocus();
                    target.shakeView(target.edAddressLine1);
                    isAllEntryOk = false;
                }
                if (target.edAddressLine2.getText().toString().trim().isEmpty()) {
                    target.edAddressLine2.requestFocus();
                    target.shakeView(target.edAddressLine2);
                    isAllEntryOk = false;
                }
                if (target.edCity.getText().toString().trim().isEmpty()) {
                    target.edCity.requestFocus();
                    target.shakeView(target.edCity);
                    isAllEntryOk = false;
                }
                if (target.edState.getText().toString().trim().isEmpty()) {
                    target.edState.requestFocus();
                    target.shakeView(target.edState);
                    isAllEntryOk = false;
                }
                // The nationality text and the loaded country list are checked here. The country
                // actually sent comes from selectedCountryIndex.
                if (target.edNationality.getText().toString().trim().isEmpty()
                        || target.countries == null || target.countries.getData() == null
                        || target.selectedCountryIndex < 0
                        || target.selectedCountryIndex >= target.countries.getData().size()) {
                    // The list can also fail here when it is loaded but empty: index 0 is not
                    // below a size of 0.
                    target.edNationality.requestFocus();
                    target.shakeView(target.edNationality);
                    isAllEntryOk = false;
                }

                // The address fields are passed on as typed, without the trim used in the checks.
                if (isAllEntryOk) {
                    Intent activeIntent = new Intent(target, KycUploadDocumentActivity.class);
                    activeIntent.putExtra("intentAddress1", target.edAddressLine1.getText().toString());
                    activeIntent.putExtra("intentAddress2", target.edAddressLine2.getText().toString());
                    activeIntent.putExtra("intentCity", target.edCity.getText().toString());
                    activeIntent.putExtra("intentState", target.edState.getText().toString());
                    // Zip code and email are not checked, so they may be passed as empty strings.
                    activeIntent.putExtra("intentZip", target.edZipCode.getText().toString());
                    activeIntent.putExtra("intentEmail", target.edEmail.getText().toString());
                    // Concatenating with "" turns the country ID into a String extra, which is how
                    // intentCountryCode is read on the next screen.
                    activeIntent.putExtra("intentCountryCode", "" + target.countries.getData().get(target.selectedCountryIndex).getCountryID());
                    target.startActivity(activeIntent);
                } else {
                    // Failed validation gives a 50 ms vibration and the alert sound on top of the
                    // field shakes.
                    target.vibrator.vibrate(50);
                    target.playSound(target.getApplicationContext(), "soundAlert");
                }
            }
        });
        // The back image has a listener only, with no field.
        View source5 = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        source5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
