/*
 * Handles a tap on a provider row. It first saves the provider's verify-payment endpoint in shared
 * preferences. Then, if the network is up and HomeActivity has no request in progress, it shows
 * progress and asks the API for that provider's billers. Provider data comes from the fragment's
 * serviceProviders response at the tapped position, not from the adapter's list, so both must hold
 * providers in the same order. ProvidersBillersCallback handles the reply and gets the same
 * fragment and position.
 */
package app.dynamic.fields;

import util.network.NetworkUtils;
import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesProvidersFragment;

import app.common.SharedPrefsHelper;
import app.utilities.callbacks.details.ProvidersBillersCallback;
import app.utilities.callbacks.details.UtilitiesProvidersListener;

public class ProviderClickListener implements View.OnClickListener {

    public final ProviderAdapter adapter;
    public final int position;

    public ProviderClickListener(ProviderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Fails with a ClassCastException if the adapter was given any other listener type.
        UtilitiesProvidersListener clickListener = (UtilitiesProvidersListener) adapter.clickListener;
        UtilitiesProvidersFragment fragment = clickListener.fragment;
        SharedPrefsHelper preferences = fragment.preferences;
        String verifyPaymentEndPoint = ((UtilityServiceProvidersPojo.DataBean) fragment.serviceProviders.getData().get(position))
                .getVerifyPaymentEndPoint();
        // Written and committed before the network check, so the endpoint is saved even when no
        // request is sent.
        preferences.editor.putString("TEMP_DETAILS_UTILITY_TYPE", verifyPaymentEndPoint);
        preferences.editor.commit();
        String serviceCode = ((UtilityServiceProvidersPojo.DataBean) fragment.serviceProviders.getData().get(position)).getServiceCode();
        String serviceEndPoint = ((UtilityServiceProvidersPojo.DataBean) fragment.serviceProviders.getData().get(position)).getServiceEndPoint();
        // With no network only the dialog appears. When a request is already running the tap does
        // nothing beyond the saved preference.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetDialog();
        } else if (!HomeActivity.isRequestInProgress) {
            fragment.progressView.show();
            ((HomeActivity) HomeActivity.instance).showProgress();
            // The path is serviceEndPoint + "/" + serviceCode; for example, endpoint "billers" and
            // code "42" give "billers/42". The access token is read from preferences and defaults
            // to an empty string.
            fragment.apiService.getUtilityBillers(fragment.prefs.prefs.getString("userAccessToken", ""), serviceEndPoint + "/" + serviceCode)
                    .enqueue(new ProvidersBillersCallback(fragment, position));
        }
    }
}
