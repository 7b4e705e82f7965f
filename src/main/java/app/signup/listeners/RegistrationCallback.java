/*
 * Handles the reply to the profile registration request. An accepted reply marks the referral code
 * as used and moves to the success screen. A rejection, an error status or a failed call
 * re-enables the continue button so the form can be sent again.
 */
package app.signup.listeners;

import com.zalmevel.mblnepal.api.responsePojo.CustomerRegistrationPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationCallback implements Callback<CustomerRegistrationPojo> {
    public final SignUpProfileCompleteFragment profileFragment;

    public RegistrationCallback(SignUpProfileCompleteFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(Call<CustomerRegistrationPojo> call, Response<CustomerRegistrationPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // handleApiResponse works on JSON text, so the parsed body is serialised back with
            // Gson. Only a true result leads to success.
            String jsonResponse = new Gson().toJson(response.body());
            if (profileFragment.handleApiResponse(jsonResponse, false, true)) {
                // The referral flag and code change only once the registration is accepted.
                profileFragment.globalPrefs.editor.putBoolean("isReferralCodeUsed", true);
                // Each preference write is committed on its own, so the used flag is saved before
                // the stored code is cleared.
                profileFragment.globalPrefs.editor.commit();
                profileFragment.globalPrefs.editor.putString("userReferralCode", "");
                profileFragment.globalPrefs.editor.commit();
                SignUpProfileCompleteFragment.navigateToSuccess(profileFragment);
            } else {
                // On rejection or error the continue button is re-enabled and expand() is called so the
                // user can retry.
                profileFragment.fbContinueButton.setEnabled(true);
                profileFragment.fbContinueButton.expand();
            }
        } else {
            // A non-2xx status or a missing body is treated as a server error. The button is also
            // restored for a retry.
            profileFragment.showServerError();
            profileFragment.fbContinueButton.setEnabled(true);
            profileFragment.fbContinueButton.expand();
        }
    }

    @Override
    public void onFailure(Call<CustomerRegistrationPojo> call, Throwable t) {
        // The button is restored before any message, so a retry is possible whatever caused the
        // failure.
        profileFragment.fbContinueButton.setEnabled(true);
        profileFragment.fbContinueButton.expand();
        // Current connectivity decides between the no-internet and the server error message.
        if (!NetworkUtils.isNetworkAvailable(profileFragment.getContext())) {
            profileFragment.showInternetError();
        } else {
            profileFragment.showServerError();
        }
    }
}
