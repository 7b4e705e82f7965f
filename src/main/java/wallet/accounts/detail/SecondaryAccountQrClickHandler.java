/*
 * Confirm handler that sends a delete request for the fragment's current account. The merchant
 * flag in shared preferences picks either the merchant or the customer endpoint, and the matching
 * refresh callback. That callback reports the result and clears both loading indicators.
 */
package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;

import app.common.SimpleActionListener;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class SecondaryAccountQrClickHandler implements SimpleActionListener {

    public final AccountDetailsFragment detailsFragment;

    public SecondaryAccountQrClickHandler(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

        // A missing flag reads as false, so the customer path is the default. Both branches send
        // the stored access token (an empty string if absent) and the account's QR code value.
        if(detailsFragment.prefs.preferences.getBoolean("isMerchantLogged", false))
        {
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            Call<JsonObject> call = detailsFragment.apiService.deleteMerchantBankAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.enqueue(new AccountRefreshCallbackAlt(detailsFragment));
        }
        else
        {
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            Call<JsonObject> call = detailsFragment.apiService.deleteCustomerBankAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.enqueue(new AccountRefreshCallback(detailsFragment));
        }
    }
}
