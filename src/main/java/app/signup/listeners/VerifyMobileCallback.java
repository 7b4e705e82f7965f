package app.signup.listeners;

import android.os.Bundle;

import c.o.d.a0;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.VerifyMobilePojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles the verify-mobile reply: if accepted, frameLayout switches to the OTP screen; otherwise
 * the continue button is restored.
 */
public class VerifyMobileCallback implements d_2<VerifyMobilePojo> {
    public final SignUpMobileNumberFragment mobileFragment;

    public VerifyMobileCallback(SignUpMobileNumberFragment mobileFragment) {
        this.mobileFragment = mobileFragment;
    }

    @Override
    public void onResponse(b_2<VerifyMobilePojo> call, n_2<VerifyMobilePojo> response) {
        if (response.b() && response.b != null) {
            String jsonResponse = new j_2().f(response.b);
            if (mobileFragment.handleApiResponse(jsonResponse, false, true)) {
                // The reply's temp id is stored in unusedCounter and handed to the OTP screen as
                // "tempId", with the entered number.
                mobileFragment.unusedCounter = response.b.getData().getTempId();
                c.o.d.r fragmentManager = com.zalmevel.mblnepal.R().k();
                a0 fragmentTransaction = new c.o.d.a(fragmentManager);
                SignUpVerifyOtpFragment otpFragment = new SignUpVerifyOtpFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tempId", mobileFragment.unusedCounter);
                bundle.putString("number", mobileFragment.edMobileNumber.getText().toString());
                otpFragment.i1(bundle);
                fragmentTransaction.j(R.id.frameLayout, otpFragment, null);
                fragmentTransaction.d();
            } else {
                // Every failure path re-enables fbContinueButton and calls b() so the user can
                // retry.
                mobileFragment.fbContinueButton.setEnabled(true);
                mobileFragment.fbContinueButton.b();
            }
        } else {
            mobileFragment.showServerError();
            mobileFragment.fbContinueButton.setEnabled(true);
            mobileFragment.fbContinueButton.b();
        }
    }

    @Override
    public void onFailure(b_2<VerifyMobilePojo> call, Throwable t) {
        mobileFragment.fbContinueButton.setEnabled(true);
        mobileFragment.fbContinueButton.b();
        // When h_2.S is false the internet error is shown, otherwise the server error.
        if (!h_2.S(mobileFragment.d0())) {
            mobileFragment.showInternetError();
        } else {
            mobileFragment.showServerError();
        }
    }
}
