/*
 * When an OTP flow reports completion, starts biometric login by passing the stored login activity
 * to its static biometric-login method.
 */
package app.login;

import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

import app.otp.callback.OtpCompletionListener;

public class LoginActionListener implements OtpCompletionListener {
    public final EasyLoginActivity activity;

    public LoginActionListener(EasyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        EasyLoginActivity.loginWithBiometric(this.activity);
    }
}
