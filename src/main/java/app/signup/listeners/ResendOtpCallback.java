/*
 * Handles the reply to a new-OTP request. On acceptance it stores the fresh tempId, shows the
 * server message, clears the typed code and restarts the countdown. Whatever the outcome, the
 * progress bar is hidden and the resend link reappears.
 */
package app.signup.listeners;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.ResendOtpPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.shashank.sony.fancytoastlib.FancyToast;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendOtpCallback implements Callback<ResendOtpPojo> {
    public final SignUpVerifyOtpFragment verifyFragment;

    public ResendOtpCallback(SignUpVerifyOtpFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String jsonResponse = new Gson().toJson(response.body());
            if (verifyFragment.handleApiResponse(jsonResponse, false, true)) {
                // The new tempId replaces the old one, so the later verify step sends the ID from
                // the latest resend.
                verifyFragment.tempId = response.body().getData().getTempId();
                String message = response.body().getMessage();
                int toastType = FancyToast.SUCCESS;
                verifyFragment.showToast(message, 1);
                // Clearing the field discards any code typed for the previous OTP.
                verifyFragment.edOtp.setText("");
                verifyFragment.startOtpCountdown();
            }
        } else {
            verifyFragment.showServerError();
        }
        // These lines run after every response, accepted or not, so the resend link becomes usable
        // again.
        verifyFragment.progressBar.setVisibility(View.GONE);
        verifyFragment.tvResendOtp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
        verifyFragment.progressBar.setVisibility(View.GONE);
        verifyFragment.tvResendOtp.setVisibility(View.VISIBLE);
        // Only this failure path also re-enables and expands the continue button.
        verifyFragment.fbContinueButton.setEnabled(true);
        verifyFragment.fbContinueButton.expand();
        if (!NetworkUtils.isNetworkAvailable(verifyFragment.getContext())) {
            verifyFragment.showInternetError();
        } else {
            verifyFragment.showServerError();
        }
    }
}
