/*
 * Fetches the recent wallet-to-wallet recipients with the stored access token and shows the
 * activity loader while the call runs. When the fragment's handler accepts the reply, the reply
 * JSON is stored in shared preferences under "recentWalletToWalletUsers" before the fragment
 * refreshes its user list. HTTP 401 shows the session timeout and other error replies a server
 * error. Both callbacks hide the fragment's progress view and the activity loader.
 */
package app.sendmoney.wallet.ui;

import app.common.SharedPrefsHelper;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.SendMoneyWalletFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadWalletUsersTask implements Runnable {

    public final SendMoneyWalletFragment fragment;

    public LoadWalletUsersTask(SendMoneyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // With no stored token the request is still sent, with an empty string.
        Call<RecentWalletUsersPojo> recentWalletUsersCall = fragment.apiService.fetchRecentWalletUsers(fragment.prefs.preferences.getString("userAccessToken", ""));
        recentWalletUsersCall.enqueue(new Callback<RecentWalletUsersPojo>() {
            @Override
            public void onResponse(Call<RecentWalletUsersPojo> call, Response<RecentWalletUsersPojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        Gson converter = new Gson();
                        String json = converter.toJson(response.body());
                        // The cache is written and the list refreshed only when the handler
                        // accepts the reply.
                        if (fragment.handleApiResponse(json, true, false)) {
                            // The reply is written to the cache before refreshUsers runs, so a
                            // rejected reply leaves the earlier cached list in place.
                            SharedPrefsHelper prefs = fragment.prefs;
                            prefs.editor.putString("recentWalletToWalletUsers", json);
                            prefs.editor.commit();
                            SendMoneyWalletFragment.refreshUsers(fragment);
                        }
                    } else {
                        if (response.raw().code() == 401) {
                            fragment.showSessionTimeout();
                        } else {
                            fragment.showServerError();
                        }
                    }
                } catch (Exception e) {
                    // The catch covers the handler, the cache write and the refresh, so the
                    // progress view and loader below are still hidden if any of them throws.
                    e.printStackTrace();
                }
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).hideLoader();
            }

            @Override
            public void onFailure(Call<RecentWalletUsersPojo> call, Throwable t) {
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).hideLoader();
                // Offline shows the connection message; any other failure is reported as a server
                // error.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    fragment.showInternetError();
                } else {
                    fragment.showServerError();
                }
            }
        });
    }
}
