package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;

import n.b_2;
import n.d_2;
import n.n_2;

//To be used when set of primary user account
public class PrimaryAccountChangeCallback implements d_2<p> {
    public final AccountDetailsFragment detailsFragment;

    public PrimaryAccountChangeCallback(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    /**
     * Handles the reply to setPrimaryUserAccount. The loaders are dismissed after all branches so
     * every response clears them, and a success with a null body ends in the server error.
     */
    @Override
    public void onResponse(b_2<p> call, n_2<p> response) {

        if (response.b() && response.b != null)
        {
            String responseJSON = new j_2().e(response.b);

            boolean handled = detailsFragment.handleApiResponse(responseJSON, true, true);

            // When handleApiResponse returns false no popup is shown and the account is left as it
            // was.
            if(handled)
            {
                new LMTPopup("popupSuccess",
                        detailsFragment.dbManager.getLanguages("success","Success"),
                        detailsFragment.dbManager.getLanguages("primarySuccessMessage","You have successfully changed your primary account."),
                        detailsFragment.dbManager.getLanguages("ok","Ok"), "",
                        true, true, false, false, 100, new IndexedClickListener() {

                    @Override
                    public void onPrimaryClick(int pos) {

                        // The local account is marked prime only here, in onPrimaryClick, not when
                        // the response arrives. setIsPrime precedes bindAccount so the rebind
                        // shows the new flag, and the listener then hears of the change.
                        detailsFragment.account.setIsPrime("yes");
                        detailsFragment.bindAccount();
                        detailsFragment.listener.notifyChanged();
                    }

                    @Override
                    public void onSecondaryClick(int pos) {

                    }
                }).z1(detailsFragment.R().k(), "");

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
