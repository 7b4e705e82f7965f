/*
 * Handles the reply listing the billers of one service provider and decides which screen the
 * fragment opens next. The billers are kept on the fragment. With several billers, the provider's
 * biller list opens. With exactly one biller whose name matches the selected utility's name,
 * ignoring case, that biller opens directly. Otherwise the list opens. The utility comes from the
 * fragment's `selectedUtilityIndex` and the provider from `position`. Errors and failures are
 * reported the same way as for the utilities list.
 */
package app.utilities.callbacks;

import android.content.Context;

import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityBillersCallback implements Callback<UtilityBillersListPojo> {

    public final UtilityPaymentsHomeFragment fragment;
    /**
     * Index into `fragment.serviceProviders.getData()` of the provider whose billers were
     * requested; it is also handed on to `onProviderSelected`, and the single-provider path in
     * `UtilityProvidersCallback` passes 0.
     */
    public final int position;

    public UtilityBillersCallback(UtilityPaymentsHomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<UtilityBillersListPojo> call, Response<UtilityBillersListPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String listOfBillersString = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(listOfBillersString, true, true)) {
                try {
                    // The billers are stored before branching, so they are kept even when the list
                    // is empty and no screen opens.
                    fragment.billers = response.body();
                    // Example: 3 billers open the list. A single biller "Water" under utility
                    // "WATER" opens directly. A single biller "Water Board" under "Water" opens
                    // the list. 0 billers open nothing.
                    if (fragment.billers.getData().size() > 1) {
                        fragment.onProviderSelected(fragment.listOfUtilities.getData().getUtilities().get(fragment.selectedUtilityIndex), fragment.serviceProviders.getData().get(position), response.body(), position);
                        // The back target is set only when the list opens; opening a single biller
                        // directly leaves it unchanged.
                        fragment.backTarget = "backToUtilitiesList";
                    } else if (fragment.billers.getData().size() > 0) {
                        // a single biller named like the utility is opened directly
                        String biller = fragment.billers.getData().get(0).getAppName();
                        if (biller.equalsIgnoreCase(fragment.listOfUtilities.getData().getUtilities().get(fragment.selectedUtilityIndex).getUtilityName())) {
                            fragment.onBillerSelected(fragment.listOfUtilities.getData().getUtilities().get(fragment.selectedUtilityIndex), fragment.serviceProviders.getData().get(position), fragment.billers.getData().get(0));
                        } else {
                            fragment.onProviderSelected(fragment.listOfUtilities.getData().getUtilities().get(fragment.selectedUtilityIndex), fragment.serviceProviders.getData().get(position), response.body(), position);
                            fragment.backTarget = "backToUtilitiesList";
                        }
                    }
                } catch (Exception ex) {
                    // An exception from any lookup or name comparison above is printed and
                    // skipped, so no screen opens, but the progress is still hidden below.
                    ex.printStackTrace();
                }
            }
        } else {
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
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
