/*
 * Handles a JsonObject reply for SendMoneyCashPickUpFragment. When handleApiResponse accepts the
 * reply, it schedules a CashPickUpLoadTask to fetch the beneficiary list again. HTTP errors map to
 * a session timeout for a 401 and to a server error otherwise. Each reply and failure path hides
 * both loading indicators.
 */
package app.send.cashpickup;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPickUpResponseCallback implements Callback<JsonObject> {

    public final SendMoneyCashPickUpFragment fragment;

    public CashPickUpResponseCallback(SendMoneyCashPickUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            // The refresh is posted on the fragment's handler 500 ms later, and it shows the
            // loading indicators again when its run starts.
            if (isSuccessful) {
                // refresh list
                fragment.handler.postDelayed(new CashPickUpLoadTask(fragment), 500);
            }
        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // The indicators are hidden here even when a refresh is pending, because that refresh
        // manages its own loading state.
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        // With no network available the failure is shown as an internet error, and otherwise as a
        // server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
