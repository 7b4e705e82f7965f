/*
 * Handles a tap on a language card. It reads the chosen id from the fragment's own language list
 * and sends it to the server when a connection is available, or else shows a no-internet dialog.
 * It then saves the id in the fragment's user details and in the adapter's copy, and redraws the
 * list.
 */
package app.language;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.AvailableLanguagesPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;

import util.network.NetworkUtils;
import app.language.callbacks.ChangeLanguageListener;
import app.language.callbacks.SetLanguageCallback;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        ChangeLanguageListener listener = adapter.listener;
        // The adapter's listener must be a ChangeLanguageFragment, or this cast throws
        // ClassCastException.
        ChangeLanguageFragment fragment = (ChangeLanguageFragment) listener;
        int languageId = ((AvailableLanguagesPojo.DataBean) fragment.availableLanguages.getData().get(position)).getId();
        // The new language is sent to the server only when a connection is available
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetDialog();
        } else {
            fragment.progressDialog.show(false);
            // The access token comes from preferences, empty if none is saved, and
            // SetLanguageCallback receives the fragment to handle the reply.
            fragment.apiInterface.updateLanguage(fragment.sharedPrefsHelper.prefs.getString("userAccessToken", ""), languageId).enqueue(new SetLanguageCallback(fragment));
        }
        // These local updates run even when offline, so the highlight and the saved language
        // change without a server call.
        fragment.userDetails.setLanguageId(((AvailableLanguagesPojo.DataBean) fragment.availableLanguages.getData().get(position)).getId());
        fragment.saveUserDetails(fragment.userDetails);
        adapter.userDetails.setLanguageId(adapter.items.get(position).getId());
        adapter.notifyDataSetChanged();
    }
}
