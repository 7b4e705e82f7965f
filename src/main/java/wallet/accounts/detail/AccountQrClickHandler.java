/*
 * Confirm handler that asks the server to make the fragment's current account the primary one. The
 * merchant flag in shared preferences picks either the merchant or the customer endpoint, and the
 * matching callback. That callback later closes both loading indicators and reports the result
 * back to the same fragment.
 */
package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;

import app.common.SimpleActionListener;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class AccountQrClickHandler implements SimpleActionListener {

    public final AccountDetailsFragment detailsFragment;

    public AccountQrClickHandler(AccountDetailsFragment detailsFragment) {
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
            // The fragment's progress view and the activity-wide loader are both cleared by every
            // branch of the callback, so they must be started before the call is enqueued.
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            Call<JsonObject> call = detailsFragment.apiService.setPrimaryMerchantAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.enqueue(new PrimaryAccountChangeCallbackAlt(detailsFragment));
        }
        else
        {
            detailsFragment.progressView.setLoading(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            Call<JsonObject> call = detailsFragment.apiService.setPrimaryCustomerBankAccount(detailsFragment.prefs.preferences.getString("userAccessToken", ""), detailsFragment.account.getQrCode());
            call.enqueue(new PrimaryAccountChangeCallback(detailsFragment));
        }

    }
}
