/*
 * Handles a wallet top-up OTP verification reply and reports only pass or fail to the fragment's
 * callback. A 2xx body is re-serialised with Gson and handed to fragment.handleApiResponse, which
 * picks between onSuccess() and onFailure2() plus the alert sound. HTTP errors split into session
 * timeout for 401 and server error otherwise. Transport failures split on network availability.
 * Both methods restore the continue button and dismiss progress through the static
 * HomeActivity.actionCallback.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpWalletTopUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for wallet top-up OTP verification.
 */
public class WalletTopUpStatusCallback implements Callback<VerifyOtpWalletTopUpPojo> {
    public final VerifyOtpFragment fragment;

    public WalletTopUpStatusCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VerifyOtpWalletTopUpPojo> call, Response<VerifyOtpWalletTopUpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // An empty body with a 2xx status skips this block and is handled as an HTTP error.
            VerifyOtpWalletTopUpPojo verifyResponse = response.body();
            String jsonResponse = new Gson().toJson(verifyResponse);

            // The body is read only for this check; no data from it is shown, so success just
            // calls callback.onSuccess().
            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                fragment.callback.onSuccess();
            } else {
                fragment.callback.onFailure2();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // Only 401 is singled out as a session timeout; all other HTTP failures show the
            // server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // This reset follows every onResponse outcome, so the user can submit again.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<VerifyOtpWalletTopUpPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // Connectivity at the moment of failure decides whether the internet or the server error
        // appears.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
