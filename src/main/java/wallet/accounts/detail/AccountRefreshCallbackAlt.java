/*
 * Handles the server reply to the request that SecondaryAccountQrClickHandler sends on its
 * merchant branch. A successful body is turned back into JSON text and passed to the fragment's
 * shared response check. The listener is told only when that check accepts the response. HTTP 401
 * and other failures each show their own message, and every outcome ends by dismissing the
 * progress view and hiding the activity loader.
 */
package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRefreshCallbackAlt implements Callback<JsonObject> {

    public final AccountDetailsFragment detailsFragment;

    public AccountRefreshCallbackAlt(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response.isSuccessful() && response.body() != null)
        {
            // Gson turns the parsed JsonObject back into a string because handleApiResponse takes
            // text, not a JsonObject.
            String responseJSON = new Gson().toJson(response.body());

            boolean handled = detailsFragment.handleApiResponse(responseJSON, true, true);

            if(handled)
            {
                //refreshes account list for merchant
                detailsFragment.listener.onSetPrimaryRequested();

            }

        }
        else if(response.code()==401)//session timeout
        {
            detailsFragment.showSessionTimeout();
        }
        else {

            detailsFragment.showServerError();//Response Error
        }

        // Reached after all three branches, so the indicators close even when the response is
        // rejected or is an error.
        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();

        // On a transport failure the connectivity check picks the message: with no network the
        // internet error is shown, otherwise the failure is reported as a server error.
        if(!NetworkUtils.isNetworkAvailable(detailsFragment.getContext()))//Network Problem
        {
            detailsFragment.showInternetError();
        }
        else
        {
            detailsFragment.showServerError();//Response Error
        }
    }
}
