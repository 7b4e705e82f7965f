/*
 * Handles the result of a customer lookup by number or QR code. A reply that handleApiResponse
 * accepts is turned into a RecentWalletUsersPojo.DataBean holding the customer's name and mobile
 * number, which opens the wallet top-up with the QR flag set. A rejected reply returns to inner
 * tab 0. HTTP errors and call failures are reported, and progress is hidden in all cases.
 */
package app.sendmoney.home;

import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCustomerCallback implements Callback<SearchCustomerWithNumberOrQr> {

    public final SendMoneyHomeFragment fragment;

    public SearchCustomerCallback(SendMoneyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(Call<SearchCustomerWithNumberOrQr> call, Response<SearchCustomerWithNumberOrQr> response) {
        if (response.isSuccessful() && response.body() != null) {
            String responseString = new Gson().toJson(response.body());

            boolean isCheckingBeforeTopUp = true;
            boolean isFromScanQr = true;

            // Both flags are true. isFromScanQr is passed on to showWalletTopUp as well.
            boolean isHandled = fragment.handleApiResponse(responseString, isCheckingBeforeTopUp, isFromScanQr);
            if (isHandled) {
                RecentWalletUsersPojo.DataBean dataBean = new RecentWalletUsersPojo.DataBean();
                dataBean.setDisplayName(response.body().getData().getCustomerName());
                // Appending an empty string converts the number to the String the bean expects.
                dataBean.setMobileNumber(response.body().getData().getMobileNumber() + "");
                fragment.showWalletTopUp(dataBean, isFromScanQr);

            } else {
                // Index 0 selects the first inner tab, so a rejected lookup sends the user back
                // there.
                SendMoneyHomeFragment.showInnerTab(fragment, 0);
            }

        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // Reached after the success, rejection and HTTP-error branches alike.
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(Call<SearchCustomerWithNumberOrQr> call, Throwable t) {
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        // A lost connection gives the internet error; any other failure gives the server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
