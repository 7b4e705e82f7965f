/*
 * Handles the reply listing the service providers for the selected utility. With several
 * providers, the providers screen opens. With one provider whose name matches the utility's name,
 * ignoring case, the billers request is sent straight away and handled by `UtilityBillersCallback`
 * with position 0. With one provider whose name does not match, the providers screen opens. It
 * shares the fragment's index fields, preferences and API service with the other callbacks.
 */
package app.utilities.callbacks;

import android.content.Context;

import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityProvidersCallback implements Callback<UtilityServiceProvidersPojo> {

    public final UtilityPaymentsHomeFragment fragment;

    public UtilityProvidersCallback(UtilityPaymentsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UtilityServiceProvidersPojo> call, Response<UtilityServiceProvidersPojo> response) {
        // The progress is hidden first, not last, because the single-provider path below shows it
        // again for the billers request, and hiding it afterwards would hide that new request's
        // indicator.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            String serviceProvidersString = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(serviceProvidersString, true, true)) {
                fragment.serviceProviders = response.body();
                if (fragment.serviceProviders.getData().size() > 1) {
                    fragment.showProvidersFragment();
                } else if (fragment.serviceProviders.getData().size() > 0) {
                    // a single provider named like the utility loads its billers directly
                    if (fragment.serviceProviders.getData().get(0).getServiceProvider().equalsIgnoreCase(fragment.listOfUtilities.getData().getUtilities().get(fragment.selectedUtilityIndex).getUtilityName())) {
                        // Index 0 matches the position 0 handed to `UtilityBillersCallback`, so
                        // both refer to the same provider.
                        fragment.selectedProviderIndex = 0;
                        // The provider's verify endpoint is saved under a temporary key before the
                        // billers request is made.
                        fragment.prefs.editor.putString("TEMP_DETAILS_UTILITY_TYPE", fragment.serviceProviders.getData().get(0).getVerifyPaymentEndPoint());
                        fragment.prefs.editor.commit();
                        String serviceCode = fragment.serviceProviders.getData().get(0).getServiceCode();
                        String serviceEndPoint = fragment.serviceProviders.getData().get(0).getServiceEndPoint();
                        // With no connection the method returns early, so no request is sent; the
                        // progress is already hidden above.
                        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                            fragment.showInternetError();
                            return;
                        }
                        // While `HomeActivity.isBusy` is true, no request is sent and no message
                        // is shown.
                        if (!HomeActivity.isBusy) {
                            fragment.progressView.show(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // The path joins the endpoint and the code with a slash, e.g. "x" and
                            // "y" give "x/y"; the access token is read from preferences, with ""
                            // when it is absent.
                            fragment.apiService.getUtilityBillers(fragment.prefs.preferences.getString("userAccessToken", ""), serviceEndPoint + "/" + serviceCode).enqueue(new UtilityBillersCallback(fragment, 0));

                        }
                    } else {
                        fragment.showProvidersFragment();
                    }
                }
            }
        } else {
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
    }

    @Override
    public void onFailure(Call<UtilityServiceProvidersPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        Context context = fragment.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
