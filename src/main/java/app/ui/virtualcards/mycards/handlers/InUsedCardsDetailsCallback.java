/*
 * Handles the reply carrying the in-use card list. The body is turned back into JSON, stored under
 * the "inUsedRemiCards" preference key, and the fragment's card list is then refreshed. A 401
 * reply shows the session timeout and other errors show the server error. A failed call shows an
 * internet or server error depending on current connectivity, and progress indicators are hidden
 * on every path.
 */
package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InUsedCardsDetailsCallback implements Callback<RemicardsDetailsPojo> {

    public final InUsedCardsFragment fragment;

    public InUsedCardsDetailsCallback(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RemicardsDetailsPojo> call, Response<RemicardsDetailsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());

            // Both outcomes of handleApiResponse write the same cached value, so the cache is
            // updated for any successful body.
            if (fragment.handleApiResponse(strResponse, true, false)) {
                fragment.prefs.editor.putString("inUsedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            } else {
                fragment.prefs.editor.putString("inUsedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            }

            // Runs after the cache is written, whichever way handleApiResponse answered.
            InUsedCardsFragment.refreshCardList(fragment);
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();

    }

    @Override
    public void onFailure(Call<RemicardsDetailsPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
