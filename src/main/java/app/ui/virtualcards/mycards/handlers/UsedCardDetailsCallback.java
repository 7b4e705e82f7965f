/*
 * Receives the used-cards details reply. It stores the reply as JSON in shared preferences under
 * usedRemiCards, and UsedCardsFragment.reloadUsedCards redraws the cards. Failures and error
 * statuses show an internet, session or server error. Every path hides the progress view and
 * re-enables interaction.
 */
package app.ui.virtualcards.mycards.handlers;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;

import app.common.SharedPrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles API callbacks and responses.
 */
public class UsedCardDetailsCallback implements Callback<RemicardsDetailsPojo> {

    // Hosting fragment reference
    public final UsedCardsFragment fragment;


    public UsedCardDetailsCallback(UsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<RemicardsDetailsPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
        if(!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }

    @Override
    public void onResponse(Call<RemicardsDetailsPojo> call, Response<RemicardsDetailsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String cardsDet = jsonConverter.toJson(response.body());
            // The handler's result is ignored, so the reply is stored and the cards reloaded even
            // if the handler rejects it.
            fragment.handleApiResponse(cardsDet,true,false);
            SharedPrefsHelper prefsHelper = fragment.prefs;
            prefsHelper.editor.putString("usedRemiCards", cardsDet);
            // commit writes synchronously, so the JSON is stored before reloadUsedCards runs.
            prefsHelper.editor.commit();
            UsedCardsFragment.reloadUsedCards(fragment);
        } else {
            // A 401 shows the session timeout. Any other unsuccessful status, or a missing body,
            // shows a server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
    }
}
