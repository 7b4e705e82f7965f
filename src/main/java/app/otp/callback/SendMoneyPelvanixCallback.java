/*
 * Processes the server reply to a Pelvanix payment made from the send-money sheet. An accepted
 * reply (2xx status, a non-null body, and a pass from the fragment's handleLoginResponse on its
 * JSON form) swaps the OTP screen into R.id.flScanAndPay and hides the form. The OTP screen's
 * success hook later reads the amount back from the form and saves the updated user details.
 * Non-2xx replies show a session-timeout popup for 401 and a server error otherwise. Transport
 * failures show an internet error or a server error, depending on connectivity at that moment.
 * Both callbacks end by re-enabling the continue button and hiding the loader.
 */
package app.otp.callback;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixInstantPaymentPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;

import com.google.gson.Gson;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pelvanix payment started from the send-money sheet. It always goes through OTP and, after
 * success, credits the merchant wallet balance rather than the regular wallet balance.
 */
public class SendMoneyPelvanixCallback implements Callback<PelvanixInstantPaymentPojo> {


    /**
     * The sheet that sent the request; its form fields, user details, button and layout are all
     * read or changed here.
     */
    public final SendMoneyBottomSheetFragment fragment;

    @Override
    public void onResponse(Call<PelvanixInstantPaymentPojo> call, Response<PelvanixInstantPaymentPojo> response) {


        // A 2xx reply with an empty body goes to the else branch and, unless its code is 401,
        // shows a server error.
        if (response.isSuccessful() && response.body() != null) {
            Gson gson = new Gson();
            String responseString = gson.toJson(response.body());
            // When handleLoginResponse returns false, the sheet stays as it is apart from the
            // button and loader reset at the end.
            if (this.fragment.handleLoginResponse(responseString, true, true)) {
                FragmentTransaction transaction = this.fragment.getParentFragmentManager().beginTransaction();
                // The "otpPageInstantPayPelvaNixHome" page key is separate from the one used by
                // PelvanixPaymentCallback, and the temp id ties the OTP to this payment.
                transaction.replace(R.id.flScanAndPay, new VerifyOtpFragment("otpPageInstantPayPelvaNixHome", response.body().getData().getTempId() + "",
                        this.fragment.dbManager.getLanguages("pelvaNixPayment", "Pelvanix Payment"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
                        // Example: with a merchant balance of 500.0 and the field holding "S 120",
                        // the saved merchant balance becomes 620.0.
                        double balance = SendMoneyPelvanixCallback.this.fragment.userDetails.getMerchantWalletBalance();
                        // The amount comes from the form, so the field must still hold the entered
                        // text when OTP succeeds; it is cleared only after this read.
                        final double amount = Double.parseDouble(TextUtil.replaceTextAll(SendMoneyPelvanixCallback.this.fragment.edAmount, " ", "").replace(SendMoneyPelvanixCallback.this.fragment.userDetails.getCurrencySymbol(), ""));
                        balance = balance + amount;
                        SendMoneyPelvanixCallback.this.fragment.userDetails.setMerchantWalletBalance(balance);
                        SendMoneyPelvanixCallback.this.fragment.edAmount.setText("");
                        // Saves userDetails after the balance change, so the new merchant balance
                        // is stored through the fragment.
                        SendMoneyPelvanixCallback.this.fragment.saveUserDetails(SendMoneyPelvanixCallback.this.fragment.userDetails);
                        SendMoneyPelvanixCallback.this.fragment.clearForm();
                    }

                    @Override
                    public void onFailure2() {

                    }
                }), "VerifyOtpFragment");
                transaction.commit();

                // Hides the sheet form once the OTP screen has been committed into the container.
                this.fragment.llBaseLayout.setVisibility(View.GONE);
            }

        } else {
            // A 401 shows the session-timeout popup; any other failing status shows a server
            // error.
            if (response.raw().code() == 401) {
                this.fragment.showSessionTimeoutPopup();
            } else {
                this.fragment.showServerError();
            }
        }
        // Reached after every branch, so the continue button can be used again whatever the reply
        // was.
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
    }

    @Override
    public void onFailure(Call<PelvanixInstantPaymentPojo> call, Throwable t) {
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
        // There is no HTTP reply here, so connectivity decides between the internet message and
        // the server message.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
            this.fragment.showInternetError();
        } else {
            this.fragment.showServerError();
        }
    }

    public SendMoneyPelvanixCallback(SendMoneyBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
