/*
 * Handles the reply to a language change request from the language fragment. An accepted reply
 * calls languagePresenter.doFetchLanguage with the saved access token and "1", then returns
 * without hiding the progress indicator. Every other outcome ends with the progress hidden.
 */
package app.language.callbacks;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetLanguageCallback implements Callback<JsonObject> {

    private final ChangeLanguageFragment fragment;

    public SetLanguageCallback(ChangeLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            Call<JsonObject> call,
            Response<JsonObject> response
    ) {
        if (response.isSuccessful() && response.body() != null) {
            String rawResponseJson = new Gson().toJson(response.body());
            boolean tokenExpired = true; boolean addActivityLog = true;
            if (fragment.handleLoginResponse(rawResponseJson, tokenExpired, addActivityLog)) {
                fragment.languagePresenter.doFetchLanguage(
                        fragment.userPrefs.sharedPreferences.getString("userAccessToken", ""),
                        "1"
                );
                // The early return leaves the progress indicator showing while the follow-up fetch
                // runs; hiding it is left to whatever handles that fetch.
                return;
            }
        } else {
            // 401 gives the session timeout popup. Other failed statuses, and a successful reply
            // with no body, give the server error popup.
            if (response.code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        // Reached on a rejected reply, an HTTP error or a missing body, and each of these ends the
        // loading state here.
        fragment.networkHelper.hideProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The progress is hidden before a popup is chosen: no internet when the network is
        // missing, otherwise server error.
        fragment.networkHelper.hideProgress();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
