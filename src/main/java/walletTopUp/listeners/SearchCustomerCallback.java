/*
 * Handles the server reply to a customer search by mobile number or QR code. When the reply is
 * accepted, it passes the customer's name and number to the send-money home fragment's wallet
 * top-up view and closes this fragment. When it is rejected, it vibrates, plays a sound and shakes
 * the field. Every path, success, rejection, HTTP error or network failure, re-enables the proceed
 * button and hides HomeActivity's loader.
 */
package walletTopUp.listeners;

import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCustomerCallback implements Callback<SearchCustomerWithNumberOrQr> {

    public final WalletTopUpFragment fragment;

    public SearchCustomerCallback(WalletTopUpFragment walletTopUpFragment) {
        fragment = walletTopUpFragment;
    }

    @Override
    public void onResponse(Call<SearchCustomerWithNumberOrQr> call, Response<SearchCustomerWithNumberOrQr> response) {
        if (response.isSuccessful() && response.body() != null) {
            String responseString = new Gson().toJson(response.body());
            // The body is turned back into JSON so the fragment's shared handleApiResponse can
            // decide whether the reply counts as a success.
            boolean isSuccess = fragment.handleApiResponse(responseString, true, false);
            if (isSuccess) {
                // The found customer is repackaged as a recent-user entry; adding "" to the mobile
                // number turns it into the String that the setter takes.
                RecentWalletUsersPojo.DataBean dataBean = new RecentWalletUsersPojo.DataBean();
                dataBean.setDisplayName(response.body().getData().getCustomerName());
                dataBean.setMobileNumber(response.body().getData().getMobileNumber() + "");
                ((SendMoneyHomeFragment.WalletTopUpHandler) fragment.listener).homeFragment.showWalletTopUp(dataBean, true);
                fragment.dismiss();
            } else {
                // On rejection the user gets three cues together: a 50 ms vibration, the alert
                // sound and a shake of the number field.
                fragment.vibrator.vibrate(50);
                fragment.playSound(fragment.requireActivity(), "soundAlert");
                fragment.shakeView(fragment.edMobileNumber);
            }
        } else {
            // When response.code() is 401, the session-timeout message is shown; any other value, or
            // an empty body, shows the server error.
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // The button is restored after the if/else, so it is re-enabled on every response, whether
        // it was accepted, rejected or an HTTP error.
        fragment.fbLoginButton.setEnabled(true);
        fragment.fbLoginButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<SearchCustomerWithNumberOrQr> call, Throwable t) {
        fragment.fbLoginButton.setEnabled(true);
        fragment.fbLoginButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // A failed call is reported as an internet error only when no network is available;
        // otherwise it is treated as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
