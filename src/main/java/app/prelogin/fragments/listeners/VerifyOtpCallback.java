/*
 * Handles the forgot-password OTP verification reply. A failed status or missing body shows a
 * server error, with no separate 401 handling. A reply that handleResponse accepts advances the
 * activity's step and swaps the mobile and OTP section for the change-password section, relabels
 * the button "Change" and fades the new parts in. The continue button is restored on every path.
 */
package app.prelogin.fragments.listeners;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpForgotPasswordPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpCallback implements Callback<VerifyOtpForgotPasswordPojo> {

    public final ForgotPasswordActivity activity;

    public VerifyOtpCallback(ForgotPasswordActivity forgotPasswordActivity) {
        activity = forgotPasswordActivity;
    }

    @Override
    public void onResponse(Call<VerifyOtpForgotPasswordPojo> call, Response<VerifyOtpForgotPasswordPojo> response) {
        if (! response.isSuccessful() || response.body() == null) {
            activity.showServerErrorPopup();
        } else {
            final String res = new Gson().toJson(response.body());
            boolean isValid = activity.handleResponse(res, true, true);
            if (isValid) {
                // Incremented once per accepted reply, before the screen switches to the
                // new-password step.
                activity.step++;
                activity.tvForgotPasswordHintMessage.setText("It's a good idea to create a new strong password that you don't use elsewhere.");
                activity.fbContinueButton.setText("Change");
                // GONE frees the section's space so the change-password section takes its place.
                activity.llMobileAndOtp.setVisibility(View.GONE);
                activity.llChangePassword.setVisibility(View.VISIBLE);
                activity.llChangePassword.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                activity.tvForgotPasswordHintMessage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                activity.fbContinueButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }

        }
        // Runs whether or not the OTP was accepted, so a rejected code can be retried.
        activity.fbContinueButton.setEnabled(true);
        activity.fbContinueButton.expand();
    }

    @Override
    public void onFailure(Call<VerifyOtpForgotPasswordPojo> call, Throwable t) {
        // Restored before the code chooses which popup to show.
        activity.fbContinueButton.setEnabled(true);
        activity.fbContinueButton.expand();
        if (! NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }

}
