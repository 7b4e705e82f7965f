/*
 * Receives the typed reply to an OTP-confirmed instant payment for the VerifyOtpFragment that
 * issued it. When the body is present and handleApiResponse accepts its JSON form, it signals
 * completion and notifies HomeActivity that a transaction finished. It then passes the reply's
 * timestamp, amount, charge, beneficiary, invoice and cashback values to showTransactionSuccess.
 * Other outcomes fall through to the session-timeout, server-error or internet-error displays, and
 * every path restores the continue button and hides the loader.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.PelvanixInstantPaymentOtpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a PelvaNix instant payment confirmed by OTP. On success it shows a
 * payment-received screen and not a money-sent one.
 */
public class PelvanixInstantPaymentOtpCallback implements Callback<PelvanixInstantPaymentOtpPojo> {

    public final VerifyOtpFragment fragment;

    public PelvanixInstantPaymentOtpCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PelvanixInstantPaymentOtpPojo> call, Response<PelvanixInstantPaymentOtpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The JSON text is used only for the handleApiResponse check. The values shown later
            // are read from the typed body.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                ((HomeActivity) HomeActivity.actionCallback).onTransactionComplete(false);
                // The timestamp is passed with AmountFormatter's inputFormat and outputFormat pair
                // before display, and getData() must be non-null here. Numbers become text by
                // concatenation with an empty string before formatAmount, so a null would arrive
                // as the text "null". This call passes true as the tenth argument, where the other
                // transfer callbacks in this package pass false.
                String timeStamp = AmountFormatter.format(response.body().getData().getTimeStamp(), AmountFormatter.inputFormat, AmountFormatter.outputFormat);
                ((HomeActivity) HomeActivity.actionCallback).showTransactionSuccess(
                        fragment.dbManager.getLanguages("pelvanix", "Pelvanix"),
                        fragment.dbManager.getLanguages("paymentReceivedHeader", "Payment Received"),
                        timeStamp,
                        fragment.dbManager.getLanguages("paymentReceivedMessage", "Your wallet has been successfully credited"),
                        fragment.formatAmount("" + response.body().getData().getAmount()),
                        fragment.formatAmount("" + response.body().getData().getCharge()),
                        response.body().getData().getBeneficairyName(),
                        response.body().getData().getBeneficiaryDetailOne(),
                        "" + response.body().getData().getInvoiceID(),
                        true,
                        response.body().getData().getCashback()
                );
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {

            // Only an unsuccessful or empty reply with raw code 401 lands here. For example, a 500
            // goes to showServerError.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Shared tail of every branch, so the button and loader are reset even after a rejection.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<PelvanixInstantPaymentOtpPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // A failed call with connectivity still present counts as a server error, not an internet
        // one.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
