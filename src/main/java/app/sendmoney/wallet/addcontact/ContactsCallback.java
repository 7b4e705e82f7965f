package app.sendmoney.wallet.addcontact;

import com.zalmevel.mblnepal.api.responsePojo.ConnectionsFromContactsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;

import f.g.c.v.h_2;
import f.g.d.Gson;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Loads the user's connections from contacts. On success it caches the response and reloads the
 * list, on 401 it shows the session timeout, and otherwise it shows a server error.
 */
public class ContactsCallback implements Callback<ConnectionsFromContactsPojo> {
    public final SendMoneyWalletAddNewContactFragment fragment;

    public ContactsCallback(SendMoneyWalletAddNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ConnectionsFromContactsPojo> call, Response<ConnectionsFromContactsPojo> response) {
        if (response.isSuccessful() && response.b != null) {
            ConnectionsFromContactsPojo connectionsFromContacts = response.b;
            // The response is serialised back to JSON so one string is both checked and stored as
            // the cached contact list.
            String strResponse = new Gson().f(connectionsFromContacts);
            if (fragment.handleApiResponse(strResponse, true, false)) {
//                save contacts of this user in shared prefs for later use.
                fragment.prefs.editor.putString("responseContacts", strResponse);
                // commit() writes synchronously, so the value is stored before the list is
                // reloaded.
                fragment.prefs.editor.commit();
                fragment.loadSavedContacts();
            }
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs on every response path, so the progress view never stays up after a reply.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<ConnectionsFromContactsPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
