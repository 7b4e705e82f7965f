/*
 * Handles the reply to the contacts-connections request made from the add-contact screen. A usable
 * body is turned back into JSON and checked by the fragment. If the check passes, it is cached in
 * shared preferences and then shown. A 401 ends the session, and any other status or a transport
 * failure shows an error. On every path the progress view is hidden and HomeActivity is told the
 * call finished.
 */
package app.sendmoney.wallet.addcontact;

import com.zalmevel.mblnepal.api.responsePojo.ConnectionsFromContactsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsCallback implements Callback<ConnectionsFromContactsPojo> {
    public final SendMoneyWalletAddNewContactFragment fragment;

    public ContactsCallback(SendMoneyWalletAddNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ConnectionsFromContactsPojo> call, Response<ConnectionsFromContactsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            ConnectionsFromContactsPojo connectionsFromContacts = response.body();
            // The body is turned back into a JSON string because both handleApiResponse and the
            // preference cache take a string.
            String strResponse = new Gson().toJson(connectionsFromContacts);
            if (fragment.handleApiResponse(strResponse, true, false)) {
//                save contacts of this user in shared prefs for later use.
                fragment.prefs.editor.putString("responseContacts", strResponse);
                // commit writes synchronously, so the cached contacts are stored before
                // populateConnections runs.
                fragment.prefs.editor.commit();
                fragment.populateConnections();
            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after the success, 401 and error branches alike, so the spinner is hidden whatever
        // the status.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<ConnectionsFromContactsPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
