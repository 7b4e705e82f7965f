/*
 * Ad click listener whose constructor keeps no reference to the fragment and whose click handler
 * does nothing.
 */
package app.utilities.callbacks;

import app.ads.AdsAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;

public class UtilityPaymentsListener implements AdsAdapter.OnAdClickListener {

    public UtilityPaymentsListener(UtilityPaymentsHomeFragment fragment) {
    }

    @Override
    public void onItemClick(int position) {

    }
}
