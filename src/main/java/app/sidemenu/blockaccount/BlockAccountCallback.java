/*
 * Handles the server's reply to the block-account request sent by BlockAccountPresenter and
 * reports the outcome through BlockAccountFragment. A successful body is turned back into JSON
 * with Gson and passed to the fragment's handleLoginResponse. When that accepts it, a success
 * popup appears whose primary button clears the saved user preferences and restarts the app at
 * StartupActivity. HTTP 401 leads to the session-timeout popup and other failures to the
 * server-error or no-internet popup. Every outcome re-enables the block button, stops its loading
 * and hides the HomeActivity loader, undoing the busy state set by onConfirm.
 */
package app.sidemenu.blockaccount;

import android.content.Intent;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount.BlockAccountFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.common.IndexedClickListener;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class BlockAccountCallback implements Callback<JsonObject> {
    private final BlockAccountFragment fragment;

    public BlockAccountCallback(BlockAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            // handleLoginResponse takes a JSON string rather than the parsed object, so the body
            // is serialized first; the success popup appears only when it returns true.
            if (fragment.handleLoginResponse(json, true, true)) {
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("success",
                                "Success"), fragment.dbManager.getLanguages("blockCompleteAlert",
                                "Your account has been temporarily disabled. You will be able to restore your account by contacting customer support."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"), true, true,
                        false, false,
                        100, new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {
                                // Sign out and restart from the startup screen
                                fragment.userPrefs.editor.clear();
                                // The editor is cleared and committed before the startup screen is
                                // launched, so the stored userAccessToken is gone when that screen
                                // opens.
                                fragment.userPrefs.editor.commit();
                                Intent intent = new Intent(fragment.getContext(), StartupActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes the existing
                                // activities from the task, so Back cannot return to the signed-in
                                // screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                fragment.startActivity(intent);
                                fragment.requireActivity().finish();
                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        }).show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            // Reached for an unsuccessful status or an empty body; only 401 is treated as an
            // expired session.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        // Runs after every HTTP response, accepted or not, so the button disabled in onConfirm
        // becomes usable again.
        fragment.fbBlockButton.setEnabled(true);
        fragment.fbBlockButton.stopLoading();
        // The loader shown by onConfirm is reached through the static HomeActivity.instance, cast
        // to HomeActivity.
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbBlockButton.setEnabled(true);
        fragment.fbBlockButton.stopLoading();
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
        // A failed call is sorted by current connectivity: no network gives the no-internet popup,
        // and anything else gives the server-error popup.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
