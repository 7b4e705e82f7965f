/*
 * Handles the reply to a card-load OTP verification. A 2xx body is re-serialised with Gson and
 * passed to fragment.handleApiResponse. On acceptance, callback.onSuccess() runs and then an
 * LMTPopup success dialog opens. Rejections call onFailure2() and play the alert sound, a 401
 * shows the session timeout, and other statuses show the server error. Both onResponse and
 * onFailure end by re-enabling and expanding the continue button and dismissing progress through
 * HomeActivity.actionCallback, and neither touches the overlay view.
 */
package app.otp.callback;

import app.common.IndexedClickListener;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for card-load OTP verification.
 */
public class CardLoadCallback implements Callback<JsonObject> {
    public final VerifyOtpFragment fragment;

    public CardLoadCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String jsonResponse = new Gson().toJson(response.body());
            // A reply can be a 2xx and still be refused here; only what handleApiResponse decides
            // from the JSON picks success or failure.
            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                fragment.callback.onSuccess();
                // Every label comes from dbManager.getLanguages with a key and a default string.
                // Both buttons dismiss the OTP fragment, so either choice leaves the screen.
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("cardLoadedHeader", "Congratulations!"),
                        fragment.dbManager.getLanguages("cardLoadedMessage", "Money loaded successfully to your Acme Card."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"),
                        true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int index) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onSecondaryClick(int index) {
                        fragment.dismiss();
                    }
                }).show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                fragment.callback.onFailure2();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // This runs after every onResponse branch, the popup path included, so the button comes
        // back even while the dialog is open.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // Without a network the internet error is shown; otherwise the transport failure is
        // reported as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
