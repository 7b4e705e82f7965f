/*
 * Fetches the customer's wallet balance and transfer limits and stores them in the limits
 * fragment's user details. run calls progressView.b(false), shows the activity loader, and sends
 * the request asynchronously with the stored access token. An accepted reply copies each balance,
 * spent and limit value into userDetails, saves it, reloads it and refreshes the limits. Error
 * statuses show session-timeout or server errors, and the progress view and loader are hidden on
 * every response and failure.
 */
package app.wallet.limits.load;

import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myLimits.MyLimitsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBalanceLoader implements Runnable {
    public final MyLimitsFragment fragment;

    public WalletBalanceLoader(MyLimitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressView.b(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // A missing access token is sent as an empty string, so the request still goes out instead
        // of being skipped here.
        Call<CustomerWalletBalancePojo> call = fragment.apiService.fetchCustomerWalletBalance(fragment.prefs.sharedPreferences.getString("userAccessToken", ""));
        // enqueue returns at once. The callbacks below run later, when Retrofit delivers the
        // reply, by default on Android's main thread.
        call.enqueue(new Callback<CustomerWalletBalancePojo>() {
            @Override
            public void onResponse(final Call<CustomerWalletBalancePojo> call, final Response<CustomerWalletBalancePojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String json = new Gson().toJson(response.body());
                    // When handleApiResponse rejects the reply, no values change, but the progress
                    // view and loader are still hidden below.
                    if (fragment.handleApiResponse(json, true, true)) {
                        CustomerWalletBalancePojo.DataBean data = response.body().getData();
                        // Values are copied one by one from the reply into userDetails, so a limit
                        // added to the reply must also be set here to be stored.
                        fragment.userDetails.setWalletBalance(data.getMnWalletBalance());
                        fragment.userDetails.setMonthlyWalletSpent(data.getMonthlyWalletSpent());
                        fragment.userDetails.setDailyWalletTransferLimit(data.getDailyWalletTransferLimit());
                        fragment.userDetails.setMonthlyWalletTransferLimit(data.getMonthlyWalletTransferLimit());
                        fragment.userDetails.setDailyWalletSpent(data.getDailyWalletSpent());
                        fragment.userDetails.setMonthlyWalletSpent(data.getMonthlyWalletSpent());
                        fragment.userDetails.setWalletTransferLimit(data.getWalletTransferLimit());
                        fragment.userDetails.setCashPickupTransferLimit(data.getCashPickUpTransferLimit());
                        fragment.userDetails.setDailyCashPickupTransferLimit(data.getDailyCashPickupTransferLimit());
                        fragment.userDetails.setDailyCashPickupSpent(data.getDailyCashPickupSpent());
                        fragment.userDetails.setMonthlyCashPickupTransferLimit(data.getMonthlyCashPickupTransferLimit());
                        fragment.userDetails.setMonthlyCashPickupSpent(data.getMonthlyCashPickupSpent());
                        fragment.userDetails.setWalletHoldingLimit(data.getWalletHoldingLimit());
                        fragment.userDetails.setBankTransferLimit(data.getBankTransferLimit());
                        // Saving, reloading and refreshing follow all the setters, so each step
                        // sees the complete set of new values.
                        fragment.saveUserDetails(fragment.userDetails);
                        fragment.loadUserDetails();
                        MyLimitsFragment.refreshLimits(fragment);
                    }
                } else if (response.code() == 401) {
                    fragment.showSessionTimeout();
                } else {
                    fragment.showServerError();
                }
                // Reached after success, rejection and error statuses alike, so the indicators
                // never stay up after a reply arrives.
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).hideLoader();
            }

            @Override
            public void onFailure(Call<CustomerWalletBalancePojo> call, Throwable t) {
                fragment.progressView.hide();
                ((HomeActivity) HomeActivity.instance).hideLoader();
                // A transport failure is shown as an internet error when no network is available,
                // and as a server error otherwise.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    fragment.showInternetError();
                } else {
                    fragment.showServerError();
                }
            }
        });
    }
}
