/*
 * Runnable that fetches the merchant's bank accounts for the accounts-and-limits screen with the
 * stored access token and caches the response JSON in preferences. It calls setLoading(false) on
 * the network helper and shows the home activity's loader before the request. After any HTTP
 * response it calls refreshWalletBalance on the fragment, so on success the loaders are left
 * showing here. A network failure stops there, hiding both loaders and showing a no-internet or
 * server-error popup.
 */
package app.menu.actions.accounts;

import android.view.View;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsLoadTask implements Runnable {

    public final AccountsAndLimitsFragment fragment;
    public AccountsLoadTask(AccountsAndLimitsFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {

        fragment.networkHelper.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // An absent token is sent as an empty string rather than skipping the call.
        fragment.repository.fetchMerchantBankAccounts(fragment.userPrefs.prefs.getString("userAccessToken", "")).enqueue(new Callback<CustomerBankAccountsPojo>() {
            @Override
            public void onResponse(Call<CustomerBankAccountsPojo> call, Response<CustomerBankAccountsPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String strResponse = new Gson().toJson(response.body());
                    // The JSON is stored in either branch; an accepted body refreshes the
                    // accounts, a rejected one hides the llMyAccounts section.
                    if (fragment.handleLoginResponse(strResponse, true, false)) {
                        fragment.userPrefs.editor.putString("merchantBankAccounts", strResponse).commit();
                        AccountsAndLimitsFragment.refreshBankAccounts(fragment, true);
                    } else {
                        fragment.userPrefs.editor.putString("merchantBankAccounts", strResponse).commit();
                        fragment.llMyAccounts.setVisibility(View.GONE);
                    }
                } else {
                    // 401 means session timeout; any other failing status, or a 2xx with a null
                    // body, shows the server-error popup.
                    if (response.raw().code() == 401) {
                        fragment.showSessionTimeoutPopup();
                    } else {
                        fragment.showServerErrorPopup();
                    }
                    fragment.networkHelper.hideLoading();
                    ((HomeActivity) HomeActivity.instance).hideLoader();
                }
                AccountsAndLimitsFragment.refreshWalletBalance(fragment);
            }

            @Override
            public void onFailure(Call<CustomerBankAccountsPojo> call, Throwable t) {
                fragment.networkHelper.hideLoading();
                ((HomeActivity) HomeActivity.instance).hideLoader();
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    fragment.showNoInternetPopup();
                } else {
                    fragment.showServerErrorPopup();
                }
            }
        });
    }
}
