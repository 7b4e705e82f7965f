/*
 * Handles the result of submitting feedback from WriteFeedbackFragment. A successful body is
 * re-serialized with Gson and passed to the fragment's handleLoginResponse, and the thank-you
 * popup is shown only when that returns true; its primary button dismisses the fragment. A 401
 * leads to the session-timeout popup and any other HTTP error to the server-error popup. A
 * transport failure picks the no-internet or server-error popup by checking connectivity. Both
 * paths re-enable and expand the continue button and hide the progress bar of the shared
 * HomeActivity instance.
 */
package app.feedback;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback.WriteFeedbackFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the feedback submit request of WriteFeedbackFragment.
 */
public class FeedbackSubmitCallback implements Callback<JsonObject> {

    /**
     * Fragment whose popups, language lookups and continue button this callback drives; it must
     * still be attached when a successful response arrives, because requireActivity is called
     * then.
     */
    public final WriteFeedbackFragment fragment;

    public FeedbackSubmitCallback(WriteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        {
            if (response.isSuccessful() && response.body() != null) {
                String json = new Gson().toJson(response.body());
                if (fragment.handleLoginResponse(json,true,true)) {
                    LMTPopup popupSuccess = new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("feedbackThanks", "Thank You for your feedback."),
                            fragment.dbManager.getLanguages("feedbackThanksMessage", "We appreciate your time and we honestly value your opinions."),
                            fragment.dbManager.getLanguages("ok", "Ok"),
                            fragment.dbManager.getLanguages("notNow", "Not Now"), true, true,
                            false, false, 100, new IndexedClickListener() {
                        @Override
                        public void onPrimaryClick(int requestID) {
                            fragment.dismiss();
                        }

                        @Override
                        public void onSecondaryClick(int requestID) {

                        }
                    });
                    popupSuccess.show(fragment.requireActivity().getSupportFragmentManager(), "");
                }

            } else {
                // raw().code() is the HTTP status, and only 401 is treated as an expired session,
                // so a 500, for example, falls to the server-error popup.
                if (response.raw().code() == 401) {
                    fragment.showSessionTimeoutPopup();

                } else {
                    fragment.showServerErrorPopup();
                }
            }
            // Runs after every response branch, so the button is usable again even after an error
            // popup.
            fragment.fbContinueButton.setEnabled(true);
            fragment.fbContinueButton.expand();
            ((HomeActivity) HomeActivity.instance).hideProgressBar();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.instance).hideProgressBar();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else
            fragment.showServerErrorPopup();
    }
}
