/*
 * Retrofit callback for a biometric registration request from the configure-biometrics fragment.
 * When handleLoginResponse accepts the body, it puts a VerifyOtpFragment, carrying the returned
 * temp id, into the fragment's innerFragment container, hides the PIN view and shows that
 * container. A successful OTP check dismisses the configure fragment; an OTP failure does nothing.
 * Every response or failure re-enables the enroll button, hides its progress and hides the home
 * activity's loader, undoing what BiometricEnrollListener set.
 */
package app.menu.actions.biometrics;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddBiometricPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiometricAddCallback implements Callback<AddBiometricPojo> {

    public final ConfigureBiometricFragment fragment;
    public BiometricAddCallback(ConfigureBiometricFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Call<AddBiometricPojo> call, Response<AddBiometricPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());
            if (fragment.handleLoginResponse(strResponse, true, true)) {
                // The child fragment manager places the OTP page inside this fragment's own layout
                // rather than the activity's.
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The temp id is turned into text by string concatenation; the title comes from
                // dbManager with "Configure Biometrics" as its fallback.
                ft.replace(R.id.innerFragment, new VerifyOtpFragment(
                        "otpPageBiometric",
                        "" + response.body().getData().getTempId(),
                        fragment.dbManager.getLanguages("configureBiometrics", "Configure Biometrics"),
                        new VerifyOtpFragment.OtpCallback() {
                            @Override public void onSuccess() { fragment.dismiss(); }
                            @Override public void onFailure() {}
                        }), "VerifyOtpFragment");
                ft.commit();
                // The PIN view and inner container are swapped only on an accepted body; otherwise
                // the PIN view stays visible.
                fragment.llPinView.setVisibility(View.GONE);
                fragment.innerFragment.setVisibility(View.VISIBLE);
            }
        } else {
            // 401 means session timeout; any other failing status, or a 2xx with a null body,
            // shows the server-error popup.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        fragment.fbEnrollButton.setEnabled(true);
        fragment.fbEnrollButton.hideProgress();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<AddBiometricPojo> call, Throwable t) {
        fragment.fbEnrollButton.setEnabled(true);
        fragment.fbEnrollButton.hideProgress();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
