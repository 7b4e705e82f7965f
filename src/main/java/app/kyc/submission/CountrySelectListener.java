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
        // it is kept as the index the continue handler reads the country ID at.
        activity.edNationality.setText(activity.countries.getData().get(position).getCountryName());
        activity.selectedCountryIndex = position;
    }
}
