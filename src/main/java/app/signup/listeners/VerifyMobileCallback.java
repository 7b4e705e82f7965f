/*
 * Handles the reply to the mobile-number check. When handleApiResponse accepts it, the returned
 * tempId and the entered number go to a new OTP fragment, which replaces the current screen in
 * R.id.frameLayout. A rejection, an error status or a failed call re-enables the continue button
 * instead. A failed call also picks an internet or server error based on current connectivity.
 */
package app.signup.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.VerifyMobilePojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyMobileCallback implements Callback<VerifyMobilePojo> {
    public final SignUpMobileNumberFragment mobileFragment;

    public VerifyMobileCallback(SignUpMobileNumberFragment mobileFragment) {
        this.mobileFragment = mobileFragment;
    }

    @Override
    public void onResponse(Call<VerifyMobilePojo> call, Response<VerifyMobilePojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // handleApiResponse takes JSON text, so the parsed body is serialised back with Gson
            // first.
            String jsonResponse = new Gson().toJson(response.body());
            if (mobileFragment.handleApiResponse(jsonResponse, false, true)) {
                // The reply's temp ID is stored in unusedCounter, then read back into the bundle
                // under "tempId".
                mobileFragment.unusedCounter = response.body().getData().getTempId();
                FragmentManager fragmentManager = mobileFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                SignUpVerifyOtpFragment otpFragment = new SignUpVerifyOtpFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tempId", mobileFragment.unusedCounter);
                // The number is passed as the field's full text, including the dial-code prefix
                // kept by the text watcher.
                bundle.putString("number", mobileFragment.edMobileNumber.getText().toString());
                otpFragment.setArguments(bundle);
                // replace swaps the screen inside frameLayout. This transaction makes no
                // addToBackStack call.
                fragmentTransaction.replace(R.id.frameLayout, otpFragment, null);
                fragmentTransaction.commit();
            } else {
                // Every failure path re-enables fbContinueButton and calls expand() so the user can
                // retry.
                mobileFragment.fbContinueButton.setEnabled(true);
                mobileFragment.fbContinueButton.expand();
            }
        } else {
            // A non-2xx status or a missing body shows a server error, then restores the button.
            mobileFragment.showServerError();
            mobileFragment.fbContinueButton.setEnabled(true);
            mobileFragment.fbContinueButton.expand();
        }
    }

    @Override
    public void onFailure(Call<VerifyMobilePojo> call, Throwable t) {
        mobileFragment.fbContinueButton.setEnabled(true);
        mobileFragment.fbContinueButton.expand();
        // Connectivity is checked after the failure to choose the no-internet message over the
        // server one.
        if (!NetworkUtils.isNetworkAvailable(mobileFragment.getContext())) {
            mobileFragment.showInternetError();
        } else {
            mobileFragment.showServerError();
        }
    }
}
