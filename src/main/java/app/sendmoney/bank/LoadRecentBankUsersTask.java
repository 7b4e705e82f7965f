/*
 * A Runnable, posted by BankTransferCallback, that fetches the recent bank users for the current
 * access token. The stored token defaults to an empty string when missing. It shows progress,
 * enqueues the request, and caches the reply JSON in shared preferences before refreshing the
 * fragment's recent list, but only if handleApiResponse accepts it. Errors are reported by type,
 * and progress is hidden after success, error or failure.
 */
package app.sendmoney.bank;

import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadRecentBankUsersTask implements Runnable {

    public final SendMoneyBankFragment fragment;

    public LoadRecentBankUsersTask(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void run() {
        // Progress shown here is hidden again only inside the enqueued callbacks.
        fragment.progressView.show(false);
        // show progress of parent activity
        ((HomeActivity) HomeActivity.instance).showProgress();

        // run api call in background
        Call<RecentBankUsersPojo> call = fragment.apiService.fetchRecentBankUsers(fragment.prefs.preferences.getString("userAccessToken", ""));
        call.enqueue(new Callback<RecentBankUsersPojo>() {
            @Override public void onResponse(Call<RecentBankUsersPojo> call, Response<RecentBankUsersPojo> response) {
                // Any exception from parsing, saving or reloading is caught and printed, so
                // execution still reaches the progress-hiding lines below.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String JSONString = new Gson().toJson(response.body());

                        // Unlike the merchant task, a reply the handler rejects is neither cached
                        // nor shown.
                        if (fragment.handleApiResponse(JSONString, true, false)) {
                            // save recent users to shared preferences
                            fragment.prefs.editor.putString("recentWalletToBankUsers", JSONString);
                            // commit blocks until the write is done, so the cached JSON is stored
                            // before the list reloads.
                            fragment.prefs.editor.commit();

                            SendMoneyBankFragment.reloadRecentUsers(fragment);
                        }

                    } else {
                        if (response.code() == 401) {
                            fragment.showSessionTimeout();
                        } else {
                            fragment.showServerError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs after the try block, whether or not it threw.
                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();
            }

            @Override public void onFailure(Call<RecentBankUsersPojo> call, Throwable t) {
                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();

                // Chooses between the internet error and the server error by checking connectivity
                // at failure time.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
                    fragment.showInternetError();
                else
                    fragment.showServerError();
            }
        });
    }
}
