/*
 * Handles the same bank-screen reply, but an accepted one schedules LoadRecentBankMerchantsTask to
 * refresh the recent merchants list instead of the users list. Non-success codes become a
 * session-timeout (401) or server error, and call failures an internet or server error. Progress
 * is hidden on every path.
 */
package app.sendmoney.bank;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankTransferRefreshCallback implements Callback<JsonObject> {

    public final SendMoneyBankFragment fragment;

    public BankTransferRefreshCallback(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String responseJSONString = new Gson().toJson(response.body());

            boolean isCheckingBeforeTopUp = true;

            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, true);
            if (isHandled) {
                // The 500 ms delay runs the merchant reload after this callback's progress hiding;
                // the task then shows progress again on its own.
                fragment.handler.postDelayed(new LoadRecentBankMerchantsTask(fragment), 500); // reload recent wallet to bank merchant
            }

        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // Runs for accepted, rejected and error replies alike.
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
