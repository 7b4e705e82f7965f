/*
 * Handles the server reply to the merchant set-primary request that AccountQrClickHandler sends.
 * An accepted response opens a success popup whose texts are looked up through the fragment's
 * language table, with English fallbacks. Only pressing the popup's primary button marks the local
 * account as prime, redraws it and notifies the listener. A 401 shows the session timeout and
 * other failures show a server or internet error, while every path dismisses the progress view and
 * hides the activity loader.
 */
package wallet.accounts.detail;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//To be used when set of primary merchant account
public class PrimaryAccountChangeCallbackAlt implements Callback<JsonObject> {
    public final AccountDetailsFragment detailsFragment;

    public PrimaryAccountChangeCallbackAlt(AccountDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response.isSuccessful() && response.body() != null)
        {
            String responseJSON = new Gson().toJson(response.body());

            // The popup appears only when the fragment's shared check accepts the reply. A
            // rejected body shows no success message, and the local account keeps its old prime
            // flag.
            boolean handled = detailsFragment.handleApiResponse(responseJSON, true, true);

            if(handled)
            {
                // Each getLanguages call takes a key and a fallback text, for example the key
                // success with the fallback Success. The second button label is an empty string.
                new LMTPopup("popupSuccess", detailsFragment.dbManager.getLanguages("success", "Success"),
                        detailsFragment.dbManager.getLanguages("primarySuccessMessage","You have successfully changed your primary account."),
                        detailsFragment.dbManager.getLanguages("ok","Ok"), "",
                        true, true, false, false, 100, new IndexedClickListener() {

                    @Override
                    public void onPrimaryClick(int pos) {

                        // The server has already accepted the change by this point, but the local
                        // model is flagged only when the user presses Ok. bindAccount then redraws
                        // the details from the updated model before the listener is called.
                        detailsFragment.account.setIsPrime("yes");
                        detailsFragment.bindAccount();
                        detailsFragment.listener.onRemoveAccountRequested();
                    }

                    @Override
                    public void onSecondaryClick(int pos) {

                    }
                }).show(detailsFragment.requireActivity().getSupportFragmentManager(), "");

            }
        }
        else if(response.code()==401)//session timeout
        {
            detailsFragment.showSessionTimeout();
        }
        else {

            detailsFragment.showServerError();//Response Error
        }

        // These lines run as soon as show() is called, not when the popup closes, so both loaders
        // are gone while the popup is still on screen.
        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        detailsFragment.progressView.dismiss();
        ((HomeActivity) HomeActivity.instance).hideLoader();

        // On a transport failure the connectivity check picks between the internet error and the
        // server error.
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
