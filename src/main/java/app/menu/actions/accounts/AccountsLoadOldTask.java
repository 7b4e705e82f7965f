/*
 * Runnable that fetches the merchant's bank accounts for the older accounts-and-limits screen with
 * the stored access token and caches the response JSON in preferences. Before the request it calls
 * setLoading(false) on the network helper and shows the home activity's loader. After any HTTP
 * response, successful or not, it goes on to fetchBankAccounts on the fragment, so on success the
 * loaders stay up here. A network failure ends the sequence: both loaders are hidden and a
 * no-internet or server-error popup is shown.
 */
package app.menu.actions.accounts;

import android.view.View;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragmentOld;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsLoadOldTask implements Runnable {

    public final AccountsAndLimitsFragmentOld fragment;
    public AccountsLoadOldTask(AccountsAndLimitsFragmentOld fragment) { this.fragment = fragment; }

    @Override
    public void run() {

        fragment.networkHelper.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // A missing token is read as an empty string and the request is still sent.
        fragment.repository.fetchMerchantBankAccounts(fragment.userPrefs.prefs.getString("userAccessToken", "")).enqueue(new Callback<CustomerBankAccountsPojo>() {
            @Override
            public void onResponse(Call<CustomerBankAccountsPojo> call, Response<CustomerBankAccountsPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String strResponse = new Gson().toJson(response.body());
                    // The JSON is cached whichever way handleLoginResponse decides; only whether
                    // the account list is refreshed and shown differs.
                    if (fragment.handleLoginResponse(strResponse, true, false)) {
                        fragment.userPrefs.editor.putString("merchantBankAccounts", strResponse).commit();
                        AccountsAndLimitsFragmentOld.refreshAccountsList(fragment);
                        fragment.recyclerMyAccounts.setVisibility(View.VISIBLE);
                    } else {
                        fragment.userPrefs.editor.putString("merchantBankAccounts", strResponse).commit();
                        fragment.recyclerMyAccounts.setVisibility(View.GONE);
                    }
                } else {
                    // A 401 shows the session-timeout popup; any other non-2xx status, or a 2xx
                    // with a null body, shows the server-error popup.
                    if (response.raw().code() == 401) {
                        fragment.showSessionTimeoutPopup();
                    } else {
                        fragment.showServerErrorPopup();
                    }
                    fragment.networkHelper.hideLoading();
                    ((HomeActivity) HomeActivity.instance).hideLoader();
                }
                AccountsAndLimitsFragmentOld.fetchBankAccounts(fragment);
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
