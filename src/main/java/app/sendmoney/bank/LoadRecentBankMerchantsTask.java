/*
 * A Runnable, posted by BankTransferRefreshCallback, that fetches the recent bank merchants using
 * the stored access token. It shows the fragment and activity progress, enqueues the call, and on
 * a successful reply caches the JSON in shared preferences and refreshes the fragment's recent
 * list. Errors are shown as session-timeout, server or internet messages. Both callback paths hide
 * the progress again.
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

public class LoadRecentBankMerchantsTask implements Runnable {

    public final SendMoneyBankFragment fragment;

    public LoadRecentBankMerchantsTask(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void run() {
        // Progress is shown here and hidden only in the callbacks, so both callback paths must
        // keep their hide calls.
        fragment.progressView.show(false);
        // show progress of parent activity
        ((HomeActivity) HomeActivity.instance).showProgress();

        // run api call in background
        Call<RecentBankUsersPojo> call = fragment.apiService.fetchMerchantRecentBankUsers(fragment.prefs.preferences.getString("userAccessToken", ""));
        // enqueue returns at once; Retrofit delivers the result to the callback later.
        call.enqueue(new Callback<RecentBankUsersPojo>() {
            @Override public void onResponse(Call<RecentBankUsersPojo> call, Response<RecentBankUsersPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String JSONString = new Gson().toJson(response.body());

                    // The boolean result is not checked; the JSON is cached and the list reloaded
                    // whenever the body is non-null.
                    fragment.handleApiResponse(JSONString, true, false);

                    // save recent merchants to shared preferences
                    fragment.prefs.editor.putString("recentWalletToBankMerchant", JSONString);
                    // commit writes synchronously, so the stored JSON is saved before
                    // reloadRecentUsers runs.
                    fragment.prefs.editor.commit();

                    SendMoneyBankFragment.reloadRecentUsers(fragment);
                } else {
                    if (response.code() == 401) {
                        fragment.showSessionTimeout();
                    } else {
                        fragment.showServerError();
                    }
                }

                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();
            }

            @Override public void onFailure(Call<RecentBankUsersPojo> call, Throwable t) {
                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();

                // A failure while the device is online is shown as a server error.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
                    fragment.showInternetError();
                else
                    fragment.showServerError();
            }
        });
    }
}
