/*
 * Receives the typed reply to an OTP-confirmed creation request from a VerifyOtpFragment. When the
 * body is present and handleApiResponse accepts its JSON form, it flags userDetails, saves them
 * and stores the reply's data object under "lastCreatedPelvaNix" before calling onComplete. Other
 * outcomes lead to an alert sound, a session timeout, a server error or an internet error, and
 * every path restores the continue button and hides the loader.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyCreatePelvaNixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to PelvaNix creation. Unlike the payment callbacks, it shows no success
 * screen. It records the card and reports completion.
 */
public class VerifyCreatePelvaNixCallback implements Callback<VerifyCreatePelvaNixPojo> {

    public final VerifyOtpFragment fragment;

    public VerifyCreatePelvaNixCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VerifyCreatePelvaNixPojo> call, Response<VerifyCreatePelvaNixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {

            // One Gson instance serializes both the whole body for the check and its data object
            // for storage.
            Gson converter = new Gson();
            String data = converter.toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                // Local state is written before onComplete, so anything reacting to completion can
                // already read the saved details and the stored JSON.
                fragment.userDetails.setPelvanixExists(true);
                fragment.saveUserDetails(fragment.userDetails);
                // Keep the created card locally as JSON
                fragment.prefs.editor.putString("lastCreatedPelvaNix", converter.toJson(response.body().getData()));
                fragment.prefs.editor.commit();
                fragment.callback.onComplete();
            } else {
                // A rejected reply changes no local state and only reports the error and plays the
                // alert.
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {
            // Only for an unsuccessful or empty reply with raw code 401. Any other code, including
            // a 200 with no body, shows a server error.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after whichever branch above was taken.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<VerifyCreatePelvaNixPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // Picks the internet error when offline and the server error otherwise.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
