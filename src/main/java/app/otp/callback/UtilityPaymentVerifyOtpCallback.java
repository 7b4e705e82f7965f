/*
 * Receives the typed reply to an OTP-confirmed utility payment from a VerifyOtpFragment. An
 * accepted reply, judged by handleApiResponse on the body's JSON form, signals completion,
 * notifies HomeActivity of the finished transaction and opens a success screen titled for utility
 * payments with the reply's amounts, beneficiary, invoice and cashback. Rejections play an alert
 * sound, and HTTP and transport failures map to session-timeout, server or internet errors. Every
 * path re-enables the continue button and hides the loader.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentVerifyOtpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityPaymentVerifyOtpCallback implements Callback<UtilityPaymentVerifyOtpPojo> {

    public final VerifyOtpFragment fragment;

    public UtilityPaymentVerifyOtpCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UtilityPaymentVerifyOtpPojo> call, Response<UtilityPaymentVerifyOtpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The typed body is serialized back to JSON only for the acceptance check.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                ((HomeActivity) HomeActivity.actionCallback).onTransactionComplete(false);
                // The timestamp is converted with AmountFormatter.inputFormat and outputFormat.
                // Amount and charge are concatenated into strings before formatAmount, so a null
                // value would be passed as "null". getData() must be non-null here.
                String timeStamp = AmountFormatter.format(response.body().getData().getTimeStamp(), AmountFormatter.inputFormat, AmountFormatter.outputFormat);
                ((HomeActivity) HomeActivity.actionCallback).showTransactionSuccess(
                        fragment.dbManager.getLanguages("utilityPayments", "Utility Payments"),
                        fragment.dbManager.getLanguages("debitReportTitleUtility", "Paid for Utility"),
                        timeStamp,
                        fragment.dbManager.getLanguages("moneySentCaption", "Your transaction completed successfully."),
                        fragment.formatAmount("" + response.body().getData().getAmount()),
                        fragment.formatAmount("" + response.body().getData().getCharge()),
                        response.body().getData().getBeneficairyName(),
                        response.body().getData().getBeneficiaryDetailOne(),
                        "" + response.body().getData().getInvoiceID(),
                        false,
                        response.body().getData().getCashback()
                );
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {

            // Reached only for an unsuccessful or empty reply whose raw code is 401. A 200 with a
            // null body goes to showServerError.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Common tail, run after every onResponse branch.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<UtilityPaymentVerifyOtpPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // A failure while online is reported as a server error, not a connectivity one.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
