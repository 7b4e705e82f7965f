/*
 * Retrofit callback that completes a wallet-balance request for the older accounts-and-limits
 * screen. A successful body that handleLoginResponse accepts has its data handed to
 * updateWalletLimits before the limits list is refreshed. Error statuses show a session-timeout or
 * server-error popup, network failures a no-internet or server-error popup.
 */
package app.menu.actions.accounts;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragmentOld;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBalanceCallback implements Callback<CustomerWalletBalancePojo> {

    public final AccountsAndLimitsFragmentOld fragment;
    public WalletBalanceCallback(AccountsAndLimitsFragmentOld fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Call<CustomerWalletBalancePojo> call,
                           Response<CustomerWalletBalancePojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());
            // Wallet limits are updated before the list refresh so the list can use the new
            // values; a rejected body changes nothing.
            if (fragment.handleLoginResponse(strResponse, true, true)) {
                fragment.updateWalletLimits(response.body().getData());
                AccountsAndLimitsFragmentOld.refreshLimitsList(fragment);
            }
        } else {
            // A 401 shows session timeout; other statuses, or a 2xx with a null body, show the
            // server-error popup.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        // Loaders are hidden on every response path, including when handleLoginResponse rejects
        // the body.
        fragment.networkHelper.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<CustomerWalletBalancePojo> call, Throwable t) {
        fragment.networkHelper.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
