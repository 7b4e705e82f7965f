/*
 * Handles the reply listing the available languages for the language fragment. An accepted reply
 * fills the fragment's recycler with a two-column grid of LanguageAdapter items and keeps the
 * reply in availableLanguages. HTTP errors and transport failures show a popup instead. In every
 * path the shimmer placeholder is hidden, the list is shown and the progress indicator is hidden.
 */
package app.language.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmevel.mblnepal.api.responsePojo.AvailableLanguagesPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;

import app.language.LanguageAdapter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguagesCallback implements Callback<AvailableLanguagesPojo> {

    private final ChangeLanguageFragment fragment;

    public LanguagesCallback(ChangeLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            Call<AvailableLanguagesPojo> call,
            Response<AvailableLanguagesPojo> response
    ) {
        if (response.isSuccessful() && response.body() != null) {
            String rawResponseJson = new Gson().toJson(response.body());
            boolean tokenExpired = true; boolean addActivityLog = true;
            // The grid and adapter are built only when handleLoginResponse returns true, so each
            // accepted reply replaces the previous adapter, and a rejected reply leaves it as it
            // was.
            if (fragment.handleLoginResponse(rawResponseJson, tokenExpired, addActivityLog)) {
                fragment.recyclerLanguage.setLayoutManager(
                        new GridLayoutManager(fragment.getContext(), 2)
                );
                LanguageAdapter languageAdapter = new LanguageAdapter(
                        fragment.getContext(),
                        response.body().getData(),
                        fragment.languageView
                );
                fragment.recyclerLanguage.setAdapter(languageAdapter);
                // The reply is stored only after the adapter has been built from its data.
                fragment.availableLanguages = response.body();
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
        // Runs after either branch, so a rejected or failed reply still swaps the shimmer for the
        // list, even if no adapter was ever set.
        fragment.shimmerView.setVisibility(View.GONE);
        fragment.recyclerLanguage.setVisibility(View.VISIBLE);
        fragment.networkHelper.hideProgress();
    }

    @Override
    public void onFailure(Call<AvailableLanguagesPojo> call, Throwable t) {
        // Ends the same loading state before choosing between the no internet and server error
        // popups.
        fragment.networkHelper.hideProgress();
        fragment.shimmerView.setVisibility(View.GONE);
        fragment.recyclerLanguage.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
