/*
 * Fetches the customer's bank accounts with the stored access token and caches the raw response
 * JSON in shared preferences under 'userBankAccounts'. When run, it hides the fragment's progress
 * view, tells HomeActivity a call started, and enqueues the request. Each callback path closes it
 * with onApiCallFinished. The fragment's views are refreshed only when handleApiResponse accepts
 * the body, though a rejected body is still cached.
 */
package app.wallet.addmoney.payment;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import app.common.SharedPrefsHelper;
import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadUserBankAccountsRunnable implements Runnable {

    private final SelectPaymentServiceFragment fragment;

    public LoadUserBankAccountsRunnable(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // This call is matched by onApiCallFinished in both onResponse and onFailure below.
        fragment.progressView.setVisible(false);
        ((HomeActivity) HomeActivity.instance).onApiCallStarted();

        // An absent token is sent as an empty string rather than skipping the request.
        fragment.apiService.fetchCustomerBanks(
                fragment.prefs.preferences.getString("userAccessToken", "")).enqueue(new Callback<CustomerBankAccountsPojo>() {
            @Override
            public void onResponse(Call<CustomerBankAccountsPojo> call, Response<CustomerBankAccountsPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String json = new Gson().toJson(response.body());
                    // Both branches cache the JSON; only the accepted one runs refreshViews.
                    if (fragment.handleApiResponse(json, true, false)) {
                        SharedPrefsHelper prefs = fragment.prefs;
                        prefs.editor.putString("userBankAccounts", json);
                        // commit is synchronous, so the value is stored before refreshViews runs.
                        prefs.editor.commit();
                        SelectPaymentServiceFragment.refreshViews(fragment);
                    } else {
                        SharedPrefsHelper prefs = fragment.prefs;
                        prefs.editor.putString("userBankAccounts", json);
                        prefs.editor.commit();
                    }
                } else {
                    // HTTP 401 shows the session timeout; any other failing code, or an empty
                    // body, shows a server error.
                    if (response.raw().code() == 401) {
                        fragment.showSessionTimeout();
                    } else {
                        fragment.showServerError();
                    }
                }
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).onApiCallFinished();
            }

            @Override
            public void onFailure(Call<CustomerBankAccountsPojo> call, Throwable t) {
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).onApiCallFinished();
                // The error message depends on whether the device has a network.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    fragment.showInternetError();
                } else {
                    fragment.showServerError();
                }
            }
        });
    }
}
