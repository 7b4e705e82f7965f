/*
 * Handles a tap on a utility row: it stores the row's index on the utility payments fragment and,
 * when a network is available and no request is running, disables the fragment's list, shows
 * progress and starts an async fetch of service providers for that utility. The fragment is
 * reached by casting the adapter's clickListener to UtilityClickHandler. The response goes to a
 * UtilityProvidersCallback built with that fragment.
 */
package app.dynamic.fields;

import util.network.NetworkUtils;
import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;

import app.utilities.callbacks.UtilityProvidersCallback;

public class UtilityClickListener implements View.OnClickListener {

    public final UtilityAdapter adapter;
    public final int position;

    public UtilityClickListener(UtilityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.selectedUtilityIndex = position;
        // The index is stored before the network check, so it changes even when no request is
        // sent.
        ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean = ((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.listOfUtilities.getData().getUtilities().get(position);
        // If the check on fragment.getContext() fails, showNoInternet is called instead of the request.
        if (NetworkUtils.isNetworkAvailable(((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.getContext())) {
            // A static flag read but not set here; while it is true, a tap only stores the index.
            if (!HomeActivity.isRequestInProgress) {
                ((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.listController.setEnabled(false);
                ((HomeActivity) HomeActivity.activity).showProgress();
                ((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.apiService.fetchServiceProviders(((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.prefs.prefs.getString("userAccessToken", ""), utilitiesBean.getUtilityID()).enqueue(new UtilityProvidersCallback(((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment));
            }
        } else {
            ((UtilityPaymentsHomeFragment.UtilityClickHandler) adapter.clickListener).fragment.showNoInternet();
        }
    }
}
