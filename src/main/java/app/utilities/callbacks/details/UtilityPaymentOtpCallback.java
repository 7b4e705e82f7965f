/*
 * Handles the reply to a utility payment OTP request: an accepted response replaces the details
 * container with an OTP verification screen built from the returned temporary id. A 401 triggers a
 * session timeout and other unsuccessful replies a server error. On every response and failure the
 * fragment's pay button is re-enabled and expanded and the home activity's loader hidden, so the
 * user can try again.
 */
package app.utilities.callbacks.details;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentSendOtpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityPaymentOtpCallback implements Callback<UtilityPaymentSendOtpPojo> {
  public final UtilityPaymentBillDetailsFragment fragment;

  public UtilityPaymentOtpCallback(UtilityPaymentBillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<UtilityPaymentSendOtpPojo> call, Response<UtilityPaymentSendOtpPojo> response) {
    if (response.isSuccessful() && response.body() != null) {
      Gson jsonConverter = new Gson();
      String jsonString = jsonConverter.toJson(response.body());

      // Navigation happens only when handleApiResponse accepts the serialized body; a rejected
      // body just restores the pay button below.
      if (fragment.handleApiResponse(jsonString, true, true)) {
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The temp id is made a string by concatenation and the title comes from the fragment's
        // dbManager language lookup; both OTP callbacks are empty, so the verification outcome is
        // not acted on here.
        fragmentTransaction.replace(R.id.innerLayoutDetailsUtility,
                new VerifyOtpFragment("otpPageUtilityPayment", response.body().getData().getTempId() + "",
                        fragment.dbManager.getLanguages("utilityPayments", "Utility Payments"), new VerifyOtpFragment.OtpCallback() {
                  @Override
                  public void onSuccess() {
                    // Empty
                  }

                  @Override
                  public void onFailure2() {
                    // Empty
                  }
                }), "VerifyOtpFragment");
        // The replace is scheduled by commit under the "VerifyOtpFragment" tag, and no back-stack
        // entry is added.
        fragmentTransaction.commit();
      }
    } else if (response.code() == 401)
      fragment.showSessionTimeout();
    else
      fragment.showServerError();

    // The pay button is restored after every outcome, including a successful move to the OTP
    // screen.
    fragment.fbPay.setEnabled(true);
    fragment.fbPay.expand();
    ((HomeActivity) HomeActivity.instance).hideLoader();
  }

  @Override
  public void onFailure(Call<UtilityPaymentSendOtpPojo> call, Throwable t) {
    fragment.fbPay.setEnabled(true);
    fragment.fbPay.expand();
    ((HomeActivity) HomeActivity.instance).hideLoader();

    // Connectivity is checked at failure time to choose between an internet and a server error.
    if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
      fragment.showInternetError();
    else
      fragment.showServerError();
  }
}
