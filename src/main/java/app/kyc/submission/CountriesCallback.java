/*
 * Loads the country list for KycFillAddressActivity. A successful body that passes the activity's
 * handleResponse check is stored in the activity's countries field. A 401 shows the
 * session-timeout popup, and other HTTP errors show the server-error popup. A transport failure
 * shows the internet popup when there is no connectivity and the server-error popup otherwise.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.api.responsePojo.CountriesPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit callback for the countries request of KycFillAddressActivity. */
public class CountriesCallback implements Callback<CountriesPojo> {

    public final KycFillAddressActivity activity;

    public CountriesCallback(KycFillAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CountriesPojo> call, Throwable throwable) {
        activity.loadingDialog.dismiss();
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else
            activity.showServerErrorPopup();
    }

    @Override
    public void onResponse(Call<CountriesPojo> call, Response<CountriesPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            if (activity.handleResponse(json, false, false)) {
                // The nationality selector indexes this object by position, so it depends on this
                // assignment having happened.
                activity.countries = response.body();
            }
        } else {
            if (response.raw().code() == 401) {
                activity.showSessionTimeoutPopup();

            } else {
                activity.showServerErrorPopup();
            }
        }
        // The loading dialog closes after every response.
        activity.loadingDialog.dismiss();
    }
}
