package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector.SelectorListener;

/**
 * SelectorListener for the nationality country picker of KycFillAddressActivity.
 */
public class CountrySelectListener implements SelectorListener {

    public final KycFillAddressActivity activity;

    public CountrySelectListener(KycFillAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes countries.getData(), which must already be loaded by CountriesCallback;
        // the value stored is the country ID, not the position.
        activity.edNationality.setText(activity.countries.getData().get(position).getCountryName());
        activity.selectedCountryIndex = activity.countries.getData().get(position).getCountryID();
    }
}
