package app.signup.listeners;

import com.zalmevel.mblnepal.api.responsePojo.CustomerRegistrationPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles the registration reply; if handleApiResponse accepts it, the success screen follows.
 */
public class RegistrationCallback implements d_2<CustomerRegistrationPojo> {
    public final SignUpProfileCompleteFragment profileFragment;

    public RegistrationCallback(SignUpProfileCompleteFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(b_2<CustomerRegistrationPojo> call, n_2<CustomerRegistrationPojo> response) {
        if (response.b() && response.b != null) {
            // The referral flag and code are written before handleApiResponse runs, so they change
            // even when it rejects the reply.
            profileFragment.globalPrefs.editor.putBoolean("isReferralCodeUsed", true);
            profileFragment.globalPrefs.editor.commit();
            profileFragment.globalPrefs.editor.putString("userReferralCode", "");
            profileFragment.globalPrefs.editor.commit();
            String jsonResponse = new j_2().f(response.b);
            if (profileFragment.handleApiResponse(jsonResponse, false, true)) {
                SignUpProfileCompleteFragment.navigateToSuccess(profileFragment);
            } else {
                // On rejection or error the continue button is re-enabled and b() is called so the
                // user can retry.
                profileFragment.fbContinueButton.setEnabled(true);
                profileFragment.fbContinueButton.b();
            }
        } else {
            profileFragment.showServerError();
            profileFragment.fbContinueButton.setEnabled(true);
            profileFragment.fbContinueButton.b();
        }
    }

    @Override
    public void onFailure(b_2<CustomerRegistrationPojo> call, Throwable t) {
        profileFragment.fbContinueButton.setEnabled(true);
        profileFragment.fbContinueButton.b();
        // When h_2.S is false the internet error is shown, otherwise the server error.
        if (!h_2.S(profileFragment.d0())) {
            profileFragment.showInternetError();
        } else {
            profileFragment.showServerError();
        }
    }
}
