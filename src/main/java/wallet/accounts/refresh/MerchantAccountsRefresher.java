package wallet.accounts.refresh;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.MyAccountsFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Fetches the merchant's bank accounts and caches the reply JSON under "merchantBankAccounts".
 * Every outcome, failure or response, dismisses both the fragment's progress view and the
 * HomeActivity loader shown here.
 */
public class MerchantAccountsRefresher implements Runnable {



    public final MyAccountsFragment accountsFragment;

    public MerchantAccountsRefresher(MyAccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public void run() {

        accountsFragment.progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoader();

        b_2<CustomerBankAccountsPojo> call = accountsFragment.apiService.getMerchantBankAccounts(accountsFragment.prefs.preferences.getString("userAccessToken", ""));
        call.Z(new d_2<CustomerBankAccountsPojo>() {

            @Override
            public void onFailure(b_2<CustomerBankAccountsPojo> call, Throwable t) {

                accountsFragment.progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoader();

                if(!h_2.S(accountsFragment.d0()))//Network Problem
                {
                    accountsFragment.showInternetError();
                }
                else
                {
                    accountsFragment.showServerError();//Response Error
                }

            }

            @Override
            public void onResponse(b_2<CustomerBankAccountsPojo> call, n_2<CustomerBankAccountsPojo> response) {

                // A success with a null body skips this branch and, not being 401, ends in the
                // server error.
                if (response.b() && response.b != null) {

                    String responseJSON = new j_2().f(response.b);

                    boolean isHandled = accountsFragment.handleApiResponse(responseJSON, true, false);

                    // The JSON is stored whether or not it was handled; only the list visibility
                    // differs.
                    if(isHandled)
                    {
                        accountsFragment.prefs.editor.putString("merchantBankAccounts", responseJSON);
                        // Committed before reloadAccounts runs, so the new value is written first.
                        accountsFragment.prefs.editor.commit();
                        MyAccountsFragment.reloadAccounts(accountsFragment);
                        accountsFragment.recyclerViewAccounts.setVisibility(View.VISIBLE);
                    }
                    else {

                        accountsFragment.prefs.editor.putString("merchantBankAccounts", responseJSON);
                        accountsFragment.prefs.editor.commit();
                        accountsFragment.recyclerViewAccounts.setVisibility(View.GONE);
                    }
                } else if (response.a.d == 401)//session timeout
                {
                    accountsFragment.showSessionTimeout();
                } else {

                    accountsFragment.showServerError();//Response Error
                }

                // Runs after all three branches, so no response leaves the loaders showing.
                accountsFragment.progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoader();
            }
        });
    }
}
