/*
 * Handles the billers reply for a provider picked on the providers screen and passes the choice on
 * to the fragment's listener. With several billers, the provider's biller list opens with
 * `position`. With one biller named like `fragment.utilitiesBean`, ignoring case, that biller
 * opens directly and the listener is then reset. With one differently named biller, the list opens
 * with position 0. Unlike `UtilityBillersCallback`, nothing from the reply is stored on the
 * fragment and no back target is set.
 */
package app.utilities.callbacks.details;

import android.content.Context;

import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesProvidersFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProvidersBillersCallback implements Callback<UtilityBillersListPojo> {

    public final UtilitiesProvidersFragment fragment;
    /**
     * Index into `fragment.serviceProviders.getData()` of the provider whose billers were
     * requested.
     */
    public final int position;

    public ProvidersBillersCallback(UtilitiesProvidersFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<UtilityBillersListPojo> call, Response<UtilityBillersListPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String listOfBillersString = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(listOfBillersString, true, true)) {
                try {
                    // Example: 2 billers open the list with `position`. One biller "Gas" under
                    // utility "gas" opens directly. 0 billers do nothing.
                    if (response.body().getData().size() > 1) {
                        fragment.listener.onProviderSelected(fragment.utilitiesBean, fragment.serviceProviders.getData().get(position), response.body(), position);
                    } else if (response.body().getData().size() > 0) {
                        // a single biller named like the utility is opened directly
                        String biller = response.body().getData().get(0).getAppName();
                        if (biller.equalsIgnoreCase(fragment.utilitiesBean.getUtilityName())) {
                            fragment.listener.onBillerSelected(fragment.utilitiesBean, fragment.serviceProviders.getData().get(position), response.body().getData().get(0));
                            // The reset follows only the direct opening of a single biller; the
                            // two list paths do not call it.
                            fragment.listener.onReset();
                        } else {
                            // This single, non-matching biller path passes 0 as the position,
                            // while the several-billers path passes `position`.
                            fragment.listener.onProviderSelected(fragment.utilitiesBean, fragment.serviceProviders.getData().get(position), response.body(), 0);
                        }
                    }
                } catch (Exception ex) {
                    // An exception from any lookup or listener call above is printed and skipped,
                    // and the progress is still hidden below.
                    ex.printStackTrace();
                }
            }
        } else {
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Both indicators are hidden after every response, so neither stays on screen.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();

    }

    @Override
    public void onFailure(Call<UtilityBillersListPojo> call, Throwable t) {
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
