/*
 * Handles the server's reply to a request for the list of utilities and reports the outcome on the
 * utility payments screen. A good reply is turned back into JSON and given to the fragment's
 * `handleApiResponse`. It is saved in the fragment's preferences whatever that check returns, and
 * the list is refreshed only when the check accepts it. A 401 shows the session timeout, any other
 * error shows the server error, and a failed call is split into a connection error or a server
 * error.
 */
package app.utilities.callbacks;

import android.content.Context;

import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfUtilitiesCallback implements Callback<ListOfUtilitiesPojo> {

    public final UtilityPaymentsHomeFragment fragment;

    public ListOfUtilitiesCallback(UtilityPaymentsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ListOfUtilitiesPojo> call, Response<ListOfUtilitiesPojo> response) {
        // A successful status with a null body also lands in the error branch; its code is not
        // 401, so it shows the server error.
        if (response.isSuccessful() && response.body() != null) {
            String result = new Gson().toJson(response.body());
            // The JSON is cached under the same key on both branches, so a later read gets the
            // latest reply even when `handleApiResponse` rejects it; only `refreshUtilities`
            // depends on the check.
            if (fragment.handleApiResponse(result, true, false)) {
                fragment.prefs.editor.putString("listOfUtilitiesUser", result);
                fragment.prefs.editor.commit();
                UtilityPaymentsHomeFragment.refreshUtilities(fragment);
            } else {
                fragment.prefs.editor.putString("listOfUtilitiesUser", result);
                fragment.prefs.editor.commit();
            }
        } else {
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Both progress indicators are hidden after every response, whether it succeeded or not,
        // so neither stays on screen.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();

    }

    @Override
    public void onFailure(Call<ListOfUtilitiesPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        Context context = fragment.getContext();
        // a missing connection is reported apart from a server failure
        if (!NetworkUtils.isNetworkAvailable(context)) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
