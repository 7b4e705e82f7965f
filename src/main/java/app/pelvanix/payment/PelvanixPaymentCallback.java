/*
 * Processes the reply to a Pelvanix payment made from the Pelvanix payment screen. An accepted
 * reply (2xx status, a non-null body, and a pass from handleLoginResponse on its JSON form) puts
 * an OTP screen tied to the reply's temp id into the R.id.flScanAndPay container and hides the
 * payment form. That screen's success hook adds the typed amount to the regular wallet balance,
 * saves it and clears the form. Errors show popups on the payment fragment: a session timeout for
 * 401 and a server error for other statuses. Transport failures show a no-internet or server-error
 * popup, depending on connectivity. Both callbacks end by re-enabling the continue button and
 * hiding the loader.
 */
package app.pelvanix.payment;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PelvanixInstantPaymentPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard.PelvanixPaymentFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;

import com.google.gson.Gson;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Pelvanix instant payment response. Success opens OTP verification, and the wallet is
 * credited only after the OTP succeeds.
 */
public class PelvanixPaymentCallback implements Callback<PelvanixInstantPaymentPojo> {


    /**
     * The payment screen that sent the request; its form, user details, button and layout are read
     * or changed here.
     */
    public final PelvanixPaymentFragment fragment;

    @Override
    public void onResponse(Call<PelvanixInstantPaymentPojo> call, Response<PelvanixInstantPaymentPojo> response) {


        // A 2xx reply with an empty body goes to the else branch and, unless its code is 401,
        // shows the server-error popup.
        if (response.isSuccessful() && response.body() != null) {
            Gson gson = new Gson();
            String responseString = gson.toJson(response.body());
            // When handleLoginResponse returns false, the form stays visible and only the reset at
            // the end runs.
            if (this.fragment.handleLoginResponse(responseString, true, true)) {
                FragmentTransaction transaction = this.fragment.getParentFragmentManager().beginTransaction();
                // The OTP screen carries the temp id from this response under the
                // "otpPageInstantPayPelvaNix" page key.
                transaction.replace(R.id.flScanAndPay,
                        new VerifyOtpFragment("otpPageInstantPayPelvaNix", response.body().getData().getTempId() + "",
                                this.fragment.dbManager.getLanguages("pelvaNixPayment", "Pelvanix Payment"), new VerifyOtpFragment.OtpCallback() {
                            @Override
                            public void onSuccess() {
                                // Example: with a wallet balance of 300.0 and the field holding "S
                                // 75.25", the saved balance becomes 375.25. This uses
                                // getWalletBalance, while the send-money Pelvanix path uses the
                                // merchant balance.
                                double balance = PelvanixPaymentCallback.this.fragment.userDetails.getWalletBalance();
                                // The amount is read from the form, so the field must still hold
                                // the entered text when OTP succeeds.
                                final double amount = Double.parseDouble(TextUtil.replaceTextAll(PelvanixPaymentCallback.this.fragment.edAmount, " ", "").replace(PelvanixPaymentCallback.this.fragment.userDetails.getCurrencySymbol(), ""));
                                balance = balance + amount;
                                PelvanixPaymentCallback.this.fragment.userDetails.setWalletBalance(balance);
                                // Emptied only after the amount has been read above; swapping
                                // these two steps would make parseDouble see an empty string.
                                PelvanixPaymentCallback.this.fragment.edAmount.setText("");
                                // Saves the changed userDetails through the fragment, so the new
                                // balance is stored and not only held in memory.
                                PelvanixPaymentCallback.this.fragment.saveUserDetails(PelvanixPaymentCallback.this.fragment.userDetails);
                                PelvanixPaymentCallback.this.fragment.clearForm();
                            }

                            @Override
                            public void onFailure2() {

                            }
                        }), "VerifyOtpFragment");
                transaction.commit();

                // Hides the payment form once the OTP screen has been committed into the
                // container.
                PelvanixPaymentCallback.this.fragment.llBaseLayout.setVisibility(View.GONE);
            }

        } else {
            // A 401 shows the session-timeout popup; any other failing status shows the
            // server-error popup.
            if (response.raw().code() == 401) {
                this.fragment.showSessionTimeoutPopup();
            } else {
                this.fragment.showServerErrorPopup();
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
        // There is no HTTP reply here, so connectivity at this moment decides between the
        // no-internet popup and the server-error popup.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
            this.fragment.showNoInternetPopup();
        } else {
            this.fragment.showServerErrorPopup();
        }
    }

    public PelvanixPaymentCallback(PelvanixPaymentFragment fragment) {
        this.fragment = fragment;
    }
}
