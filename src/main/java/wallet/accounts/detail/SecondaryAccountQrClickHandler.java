package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;

import app.common.SimpleActionListener;
import f.g.d.p;

import n.b_2;

/**
 * Removes the shown account, identified by its QR code, through the merchant or user endpoint
 * depending on "isMerchantLogged", which counts as false when unset.
 */
public class SecondaryAccountQrClickHandler implements SimpleActionListener {

    public final AccountDetailsFragment detailsFragment;

    public SecondaryAccountQrClickHandler(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

        // Merchant removal pairs with AccountRefreshCallbackAlt and user removal with
        // AccountRefreshCallback; both hide the loaders shown here.
        if(detailsFragment.prefs.preferences.getBoolean("isMerchantLogged", false))
        {
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            b_2<p> call = detailsFragment.apiService.removeMerchantAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.Z(new AccountRefreshCallbackAlt(detailsFragment));
        }
        else
        {
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            b_2<p> call = detailsFragment.apiService.removeUserAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.Z(new AccountRefreshCallback(detailsFragment));
        }
    }
}
