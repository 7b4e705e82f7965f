/*
 * Refreshes the cash pickup beneficiary list of SendMoneyCashPickUpFragment as a Runnable, so it
 * can be posted to a handler. run shows the loading indicators and sends
 * fetchCashPickUpBeneficiaries with the stored access token. An accepted reply is cached as JSON
 * under "recentWalletToCashPickUpUsers" in the fragment's prefs, and then reloadBeneficiaries is
 * called. Other replies show a session timeout or a server error, and network failures show an
 * internet or server error.
 */
package app.send.cashpickup;

import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPickUpLoadTask implements Runnable {

    public final SendMoneyCashPickUpFragment fragment;

    public CashPickUpLoadTask(SendMoneyCashPickUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoading();
        // The token is read from prefs under "userAccessToken". If it is missing, an empty string
        // is sent, and the server's reply then decides the outcome.
        fragment.apiService.fetchCashPickUpBeneficiaries(fragment.prefs.prefs.getString("userAccessToken", ""))
                .enqueue(new Callback<RecentCashPickUpPojo>() {
                    @Override
                    public void onResponse(Call<RecentCashPickUpPojo> call, Response<RecentCashPickUpPojo> response) {
                        // Any exception thrown while the reply is handled is printed and
                        // swallowed. Because the hide calls sit after the try, the loading
                        // indicators are still hidden.
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                RecentCashPickUpPojo pojo = response.body();
                                Gson jsonConverter = new Gson();
                                String json = jsonConverter.toJson(pojo);
                                // The JSON is stored and the list reloaded only when
                                // handleApiResponse accepts it.
                                if (fragment.handleApiResponse(json, true, false)) {
                                    // The JSON is written with commit before reloadBeneficiaries
                                    // runs, so the cached value is stored when the reload starts.
                                    fragment.prefs.editor.putString("recentWalletToCashPickUpUsers", json);
                                    fragment.prefs.editor.commit();
                                    SendMoneyCashPickUpFragment.reloadBeneficiaries(fragment);
                                }
                            } else {
                                // A 401 means the session timed out, and every other failed code
                                // is treated as a server error.
                                if (response.code() == 401) {
                                    fragment.showSessionTimeout();
                                } else {
                                    fragment.showServerError();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs for every reply, whether it was accepted, rejected or an
                        // error.
                        fragment.progressView.hideLoading();
                        ((HomeActivity) HomeActivity.instance).hideLoading();
                    }

                    @Override
                    public void onFailure(Call<RecentCashPickUpPojo> call, Throwable t) {
                        fragment.progressView.hideLoading();
                        ((HomeActivity) HomeActivity.instance).hideLoading();
                        // Failures are split by network availability, so the user sees an internet
                        // error only when offline.
                        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                            fragment.showInternetError();
                        } else {
                            fragment.showServerError();
                        }
                    }
                });
    }
}
