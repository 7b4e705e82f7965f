/*
 * Runnable that fetches the customer's bank accounts and caches the reply for the accounts screen.
 * It shows the loaders and sends the stored access token. The callback turns the body back into
 * JSON, stores it under userBankAccounts in shared preferences, and then either reloads the list
 * or hides it, depending on the fragment's response check. A 401 shows a session timeout and other
 * failures show a server or internet error, and every path ends by clearing both loaders.
 */
package wallet.accounts.refresh;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.MyAccountsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAccountsRefresher implements Runnable {



    /**
     * The fragment's views, preferences and API service are read again when the callback runs,
     * after run() has returned.
     */
    public final MyAccountsFragment accountsFragment;

    public UserAccountsRefresher(MyAccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public void run() {

        // Both indicators are started here and cleared in every callback branch, including
        // onFailure.
        accountsFragment.progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();

        Call<CustomerBankAccountsPojo> call = accountsFragment.apiService.fetchCustomerBanks(accountsFragment.prefs.preferences.getString("userAccessToken", ""));
        call.enqueue(new Callback<CustomerBankAccountsPojo>() {

            @Override
            public void onFailure(Call<CustomerBankAccountsPojo> call, Throwable t) {

                accountsFragment.progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoader();

                // On a transport failure the connectivity check picks the message: with no network
                // the internet error is shown, otherwise the failure is reported as a server
                // error.
                if(!NetworkUtils.isNetworkAvailable(accountsFragment.getContext()))//Network Problem
                {
                    accountsFragment.showInternetError();
                }
                else
                {
                    accountsFragment.showServerError();//Response Error
                }

            }

            @Override
            public void onResponse(Call<CustomerBankAccountsPojo> call, Response<CustomerBankAccountsPojo> response) {

                if (response.isSuccessful() && response.body() != null) {

                    String responseJSON = new Gson().toJson(response.body());

                    // The third argument is false here, while the detail-screen callbacks pass
                    // true for both flags.
                    boolean isHandled = accountsFragment.handleApiResponse(responseJSON, true, false);

                    if(isHandled)
                    {
                        // commit() writes synchronously, so the new JSON is stored before
                        // reloadAccounts runs and the list is made visible.
                        accountsFragment.prefs.editor.putString("userBankAccounts", responseJSON);
                        accountsFragment.prefs.editor.commit();
                        MyAccountsFragment.reloadAccounts(accountsFragment);
                        accountsFragment.recyclerViewAccounts.setVisibility(View.VISIBLE);
                    }
                    else {

                        // A rejected response is still cached under the same key and replaces any
                        // earlier list. The list view is then hidden instead of reloaded.
                        accountsFragment.prefs.editor.putString("userBankAccounts", responseJSON);
                        accountsFragment.prefs.editor.commit();
                        accountsFragment.recyclerViewAccounts.setVisibility(View.GONE);
                    }
                } else if (response.code() == 401)//session timeout
                {
                    accountsFragment.showSessionTimeout();

                } else {

                    accountsFragment.showServerError();//Response Error
                }

                // Runs after the success, 401 and error branches alike, so the loaders never stay
                // up after a reply.
                accountsFragment.progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoader();
            }
        });
    }
}
