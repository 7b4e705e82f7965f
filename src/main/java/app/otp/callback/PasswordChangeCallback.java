/*
 * Handles the reply to a change-password OTP verification. The 2xx body is re-serialised with Gson
 * and judged by fragment.handleApiResponse. On acceptance, callback.onSuccess() runs first and
 * then an LMTPopup confirming the new password opens, and either of its buttons dismisses the
 * fragment. Rejections call onFailure2() with the alert sound, a 401 shows the session timeout,
 * other statuses show the server error, and transport failures pick their message by connectivity.
 * The continue button and the shared progress state are restored on every path.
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
 * Callback for the change password OTP verification.
 */
public class PasswordChangeCallback implements Callback<JsonObject> {
    public final VerifyOtpFragment fragment;

    public PasswordChangeCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String jsonResponse = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                fragment.callback.onSuccess();
                // The title and message come from dbManager.getLanguages, with a default string
                // used for each key. The popup is shown on the hosting activity's support fragment
                // manager with an empty tag, so the fragment must still be attached here.
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("pwdChangeAlertTitle", "Password Updated"),
                        fragment.dbManager.getLanguages("pwdChangeAlertMessage",
                                "Your password has changed successfully. Use your new password next time to log in."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"),
                        true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int index) {
                        // Primary and secondary clicks both close the OTP fragment.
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
            // Only 401 is treated as an expired session; every other non-2xx status, or a 2xx with
            // no body, shows the server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // This runs on every onResponse path after the branch-specific UI has been shown.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // The choice between the internet and server messages depends only on whether a network is
        // available now.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
