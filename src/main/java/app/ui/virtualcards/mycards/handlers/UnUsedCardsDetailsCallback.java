/*
 * Handles the reply carrying the unused card list. The body is turned back into JSON and cached
 * under "unusedRemiCards" whatever handleApiResponse returns, and the fragment's cards are then
 * refreshed. A 401 reply shows the session timeout and other errors show the server error.
 * Progress indicators are hidden on every path.
 */
package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnUsedCardsDetailsCallback implements Callback<RemicardsDetailsPojo> {
    public final UnUsedCardsFragment fragment;

    public UnUsedCardsDetailsCallback(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RemicardsDetailsPojo> call, Response<RemicardsDetailsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {

            String strResponse = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(strResponse, true, false)) {
                fragment.prefs.editor.putString("unusedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            } else {
                fragment.prefs.editor.putString("unusedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            }


            // Called with false as its flag, after the cache has been written on either branch.
            UnUsedCardsFragment.refreshCards(fragment, false);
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
        // Unlike the reply path, a failed call always shows the server error, with no connectivity
        // check.
        fragment.showServerError();
    }
}
