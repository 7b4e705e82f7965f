package app.signup.listeners;

import android.os.Bundle;

import c.o.d.a0;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles the OTP check reply; if accepted, it shows the reply message and switches frameLayout to
 * the profile screen.
 */
public class VerifyOtpCallback implements d_2<VerifyOtpPojo> {
    public final SignUpVerifyOtpFragment verifyFragment;

    public VerifyOtpCallback(SignUpVerifyOtpFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void onResponse(b_2<VerifyOtpPojo> call, n_2<VerifyOtpPojo> response) {
        if (response.b() && response.b != null) {
            String jsonResponse = new j_2().f(response.b);
            if (verifyFragment.handleApiResponse(jsonResponse, false, true)) {
                // resendCount receives the verification id and is passed on as "verificationId",
                // alongside "number" and "tempId".
                verifyFragment.resendCount = response.b.getData().getVerificationId();
                String message = response.b.getMessage();
                int toastType = f.l.a.a.a.a;
                verifyFragment.showToast(message, 1);
                c.o.d.r fragmentManager = com.zalmevel.mblnepal.R().k();
                a0 fragmentTransaction = new c.o.d.a(fragmentManager);
                SignUpProfileCompleteFragment profileFragment = new SignUpProfileCompleteFragment();
                Bundle bundle = new Bundle();
                bundle.putString("number", verifyFragment.edMobileNumber.getText().toString());
                bundle.putInt("tempId", verifyFragment.tempId);
                bundle.putInt("verificationId", verifyFragment.resendCount);
                profileFragment.i1(bundle);
                fragmentTransaction.j(R.id.frameLayout, profileFragment, null);
                fragmentTransaction.d();
            } else {
                // The button is re-enabled only when the reply is rejected; on success the screen
                // is replaced.
                verifyFragment.fbContinueButton.setEnabled(true);
                verifyFragment.fbContinueButton.b();
            }
        } else {
            verifyFragment.showServerError();
            verifyFragment.fbContinueButton.setEnabled(true);
            verifyFragment.fbContinueButton.b();
        }
    }

    @Override
    public void onFailure(b_2<VerifyOtpPojo> call, Throwable t) {
        verifyFragment.fbContinueButton.setEnabled(true);
        verifyFragment.fbContinueButton.b();
        // When h_2.S is false the internet error is shown, otherwise the server error.
        if (!h_2.S(verifyFragment.d0())) {
            verifyFragment.showInternetError();
        } else {
            verifyFragment.showServerError();
        }
    }
}
