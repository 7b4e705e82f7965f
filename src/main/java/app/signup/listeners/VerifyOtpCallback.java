/*
 * Handles the reply to the OTP check. On acceptance it stores the verification ID, shows the
 * server message and replaces the OTP screen with the profile-completion fragment. The number,
 * tempId and verification ID are passed on as arguments. A rejection, an error status or a failed
 * call re-enables the continue button for another try.
 */
package app.signup.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.shashank.sony.fancytoastlib.FancyToast;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpCallback implements Callback<VerifyOtpPojo> {
    public final SignUpVerifyOtpFragment verifyFragment;

    public VerifyOtpCallback(SignUpVerifyOtpFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String jsonResponse = new Gson().toJson(response.body());
            if (verifyFragment.handleApiResponse(jsonResponse, false, true)) {
                // The verification ID is kept in resendCount. It must be set here, before the
                // bundle reads it under "verificationId".
                verifyFragment.resendCount = response.body().getData().getVerificationId();
                String message = response.body().getMessage();
                int toastType = FancyToast.SUCCESS;
                verifyFragment.showToast(message, 1);
                FragmentManager fragmentManager = verifyFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                SignUpProfileCompleteFragment profileFragment = new SignUpProfileCompleteFragment();
                Bundle bundle = new Bundle();
                // The number is taken from this screen's edMobileNumber. tempId is the latest
                // value, which ResendOtpCallback may have replaced after a resend.
                bundle.putString("number", verifyFragment.edMobileNumber.getText().toString());
                bundle.putInt("tempId", verifyFragment.tempId);
                bundle.putInt("verificationId", verifyFragment.resendCount);
                profileFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.frameLayout, profileFragment, null);
                // commit only schedules the fragment swap; it runs later on the main thread.
                fragmentTransaction.commit();
            } else {
                // A rejected body only restores the button; no message is shown here.
                verifyFragment.fbContinueButton.setEnabled(true);
                verifyFragment.fbContinueButton.expand();
            }
        } else {
            // A non-2xx status or a missing body counts as a server error.
            verifyFragment.showServerError();
            verifyFragment.fbContinueButton.setEnabled(true);
            verifyFragment.fbContinueButton.expand();
        }
    }

    @Override
    public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
        verifyFragment.fbContinueButton.setEnabled(true);
        verifyFragment.fbContinueButton.expand();
        // The no-internet message is chosen when no network is available, and the server message
        // otherwise.
        if (!NetworkUtils.isNetworkAvailable(verifyFragment.getContext())) {
            verifyFragment.showInternetError();
        } else {
            verifyFragment.showServerError();
        }
    }
}
