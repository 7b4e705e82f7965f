/*
 * Turns each FingerprintManager authentication callback into an AuthState plus a fixed message for
 * the listener. The listener is cast to VerifyBiometricsDialog, so it must be one. The system's
 * error and help codes and strings are dropped.
 */
package app.ui.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zalmevel.mblnepal.ui.home.common.VerifyBiometricsDialog;

public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    private AuthResultListener listener;
    private Context context;

    /**
     * None of the callbacks here sends CANCELLED.
     */
    public enum AuthState {SUCCESS, FAILED, HELP, ERROR, CANCELLED}

    public FingerprintCallback(Context context, AuthResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * This fires once authentication has stopped, unlike HELP and FAILED, which can repeat while
     * the sensor stays active.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        ((VerifyBiometricsDialog) listener).onAuthenticationResult(AuthState.ERROR, "Fingerprint Authentication error");
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        ((VerifyBiometricsDialog) listener).onAuthenticationResult(AuthState.HELP, "Fingerprint Authentication help");
    }

    @Override
    public void onAuthenticationFailed() {
        ((VerifyBiometricsDialog) listener).onAuthenticationResult(AuthState.FAILED, "Fingerprint Authentication failed");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        ((VerifyBiometricsDialog) listener).onAuthenticationResult(AuthState.SUCCESS, "Fingerprint Authentication succeeded.");
    }

    public interface AuthResultListener {
        void onAuthenticationResult(AuthState state, String message);
    }
}
