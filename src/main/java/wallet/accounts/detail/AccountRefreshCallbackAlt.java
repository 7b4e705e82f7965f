package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;

import n.b_2;
import n.d_2;
import n.n_2;

public class AccountRefreshCallbackAlt implements d_2<p> {

    public final AccountDetailsFragment detailsFragment;

    public AccountRefreshCallbackAlt(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    /**
     * Handles the reply to removeMerchantAccount. Only a handled success asks the listener to
     * refresh; the loaders are dismissed after every branch, and a success with a null body ends
     * in the server error.
     */
    @Override
    public void onResponse(b_2<p> call, n_2<p> response) {

        if (response.b() && response.b != null)
        {
            String responseJSON = new j_2().e(response.b);

            boolean handled = detailsFragment.handleApiResponse(responseJSON, true, true);

            if(handled)
            {
                //refreshes account list for merchant
                detailsFragment.listener.refreshAccounts();

            }

        }
        else if(response.a.d==401)//session timeout
        {
            detailsFragment.showSessionTimeout();
        }
        else {

            detailsFragment.showServerError();//Response Error
        }

        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(b_2<p> call, Throwable t) {

        // Loaders are cleared before either error is shown.
        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();

        if(!h_2.S(detailsFragment.d0()))//Network Problem
        {
            detailsFragment.showInternetError();
        }
        else
        {
            detailsFragment.showServerError();//Response Error
        }
    }
}
