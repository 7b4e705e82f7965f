/*
 * Handles the reply to a match prediction sent from MatchFragment. When handleApiResponse accepts
 * the body, the match is marked as participated and the voting controls give way to the
 * already-voted notice. The match is then rebound and a success popup appears whose buttons take
 * no further action. HTTP 401, other errors and network failures map to the fragment's
 * session-timeout, server-error and internet-error messages. Every outcome hides the progress view
 * and the HomeActivity loader.
 */
package app.sidemenu.eurocup;

import android.view.View;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.MatchFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.common.IndexedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchPredictionCallback implements Callback<JsonObject> {
    private final MatchFragment fragment;

    public MatchPredictionCallback(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            if (fragment.handleApiResponse(json, true, true)) {
                // isParticipate holds a string, so it is set to the text true before bindMatch is
                // called.
                fragment.matchData.setIsParticipate("true");
                fragment.llVoting.setVisibility(View.GONE);
                fragment.tvAlready.setVisibility(View.VISIBLE);
                fragment.bindMatch();
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("predictionSuccessTitle",
                                "Thank you for participating Euro Cup Predict & Win"),
                        fragment.dbManager.getLanguages("predictionSuccessMessage",
                                "We have recieved your prediction, Good luck!"),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"), true, true,
                        false, false,
                        100, new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {

                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        }).show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Reached for every HTTP response, whether or not it was accepted.
        fragment.progressView.hide();
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.progressView.hide();
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
        // A failure while the network is available is reported as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
