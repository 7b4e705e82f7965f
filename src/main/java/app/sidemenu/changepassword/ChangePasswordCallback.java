/*
 * Handles the reply to a change-password request for ChangePasswordFragment. An accepted response
 * swaps the password fields for a VerifyOtpFragment in the fragment's inner container, seeded with
 * the tempId from the response, and a verified OTP dismisses the fragment. HTTP 401 shows the
 * session-timeout popup, and other errors show the server-error or no-internet popup. Every path
 * re-enables the change button and stops its loading.
 */
package app.sidemenu.changepassword;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ChangePasswordPojo;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword.ChangePasswordFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ChangePasswordPojo> {
    private final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ChangePasswordPojo> call, Response<ChangePasswordPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            if (fragment.handleLoginResponse(json, true, true)) {
                FragmentManager fm = fragment.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // tempId is turned into a String by concatenation. The verify screen goes into the
                // child fragment manager under the tag VerifyOtpFragment, so it is tied to this
                // fragment rather than to the activity.
                ft.replace(R.id.innerFragment, new VerifyOtpFragment("otpPageChangePassword", response.body().getData().getTempId() + "",
                        fragment.dbManager.getLanguages("changePassword", "Change Password"),
                        new VerifyOtpFragment.OtpCallback() {
                            @Override
                            public void onSuccess() {
                                // A verified OTP dismisses the whole change-password fragment; an
                                // OTP failure takes no action here.
                                fragment.dismiss();
                            }

                            @Override
                            public void onFailure() {

                            }
                        }), "VerifyOtpFragment");
                ft.commit();
                // Hiding the password fields and showing innerFragment leaves the OTP screen as
                // the only visible content.
                fragment.llPasswordFields.setVisibility(View.GONE);
                fragment.innerFragment.setVisibility(View.VISIBLE);

            }
        } else {
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        // Runs for every HTTP response, so the button is usable again even when the OTP step did
        // not open.
        fragment.fbChangeButton.setEnabled(true);
        fragment.fbChangeButton.stopLoading();

    }

    @Override
    public void onFailure(Call<ChangePasswordPojo> call, Throwable t) {
        fragment.fbChangeButton.setEnabled(true);
        fragment.fbChangeButton.stopLoading();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
