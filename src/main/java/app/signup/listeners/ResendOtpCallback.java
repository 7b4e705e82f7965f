package app.signup.listeners;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.ResendOtpPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles the resend-OTP reply; whatever the outcome, the progress bar is hidden and the resend
 * link shown again.
 */
public class ResendOtpCallback implements d_2<ResendOtpPojo> {
    public final SignUpVerifyOtpFragment verifyFragment;

    public ResendOtpCallback(SignUpVerifyOtpFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onResponse(b_2<ResendOtpPojo> call, n_2<ResendOtpPojo> response) {
        if (response.b() && response.b != null) {
            String jsonResponse = new j_2().f(response.b);
            if (verifyFragment.handleApiResponse(jsonResponse, false, true)) {
                // The new temp id replaces tempId, the OTP field is cleared and the countdown
                // restarts.
                verifyFragment.tempId = response.b.getData().getTempId();
                String message = response.b.getMessage();
                int toastType = f.l.a.a.a.a;
                verifyFragment.showToast(message, 1);
                verifyFragment.edOtp.setText("");
                verifyFragment.startOtpCountdown();
            }
        } else {
            verifyFragment.showServerError();
        }
        verifyFragment.progressBar.setVisibility(View.GONE);
        verifyFragment.tvResendOtp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(b_2<ResendOtpPojo> call, Throwable t) {
        verifyFragment.progressBar.setVisibility(View.GONE);
        verifyFragment.tvResendOtp.setVisibility(View.VISIBLE);
        // Only this failure path touches fbContinueButton; onResponse never re-enables it.
        verifyFragment.fbContinueButton.setEnabled(true);
        verifyFragment.fbContinueButton.b();
        if (!h_2.S(verifyFragment.d0())) {
            verifyFragment.showInternetError();
        } else {
            verifyFragment.showServerError();
        }
    }
}
