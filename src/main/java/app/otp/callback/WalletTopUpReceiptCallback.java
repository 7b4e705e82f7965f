/*
 * Handles a wallet top-up OTP verification reply by showing a transaction receipt. A 2xx body is
 * kept, re-serialised with Gson and judged by fragment.handleApiResponse. On acceptance, progress
 * visibility is turned off, the receipt is built from the reply's data through
 * HomeActivity.actionCallback, and then callback.onSuccess() runs. Rejections call onFailure2()
 * and play the alert sound, and HTTP errors and transport failures end in the session-timeout,
 * server or internet message. Every path restores the continue button and dismisses progress.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyOtpWalletTopUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for wallet top-up OTP verification — shows the transaction receipt.
 */
public class WalletTopUpReceiptCallback implements Callback<VerifyOtpWalletTopUpPojo> {
    public final VerifyOtpFragment fragment;

    public WalletTopUpReceiptCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VerifyOtpWalletTopUpPojo> call, Response<VerifyOtpWalletTopUpPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The typed body is kept in a local because the receipt reads its data fields after
            // the JSON check.
            VerifyOtpWalletTopUpPojo verifyResponse = response.body();
            String jsonResponse = new Gson().toJson(verifyResponse);

            // The progress state is cleared before the receipt opens, and callback.onSuccess() runs only
            // after the receipt has been requested.
            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                ((HomeActivity) HomeActivity.actionCallback).setProgressVisible(false);

                // This assumes getData() is non-null after acceptance; the time is converted from
                // AmountFormatter.inputPattern to outputPattern.
                String formattedTime = AmountFormatter.formatTimestamp(
                        verifyResponse.getData().getTimeStamp(),
                        AmountFormatter.inputPattern,
                        AmountFormatter.outputPattern);

                ((HomeActivity) HomeActivity.actionCallback).showTransactionReceipt(
                        fragment.dbManager.getLanguages("myWallet", "My Wallet"),
                        fragment.dbManager.getLanguages("moneySentHeader", "Yay! It's Done"),
                        formattedTime,
                        fragment.dbManager.getLanguages("moneySentCaption", "Your transaction completed successfully."),
                        fragment.formatAmount("" + verifyResponse.getData().getAmount()),
                        fragment.formatAmount("" + verifyResponse.getData().getCharge()),
                        verifyResponse.getData().getBeneficairyName(),
                        "" + verifyResponse.getData().getBeneficiaryDetailOne(),
                        "" + verifyResponse.getData().getInvoiceID(),
                        false,
                        verifyResponse.getData().getCashback());

                // This order differs from the bank and wallet transfer callbacks, which call
                // callback.onSuccess() before the receipt.
                fragment.callback.onSuccess();
            } else {
                // On a rejected reply the receipt is skipped, so onSuccess() is never called on
                // this path.
                fragment.callback.onFailure2();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // A 401 means the session has timed out; other statuses, including a 2xx with an empty
            // body, show the server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // This runs after the receipt, the rejection and the HTTP-error branches alike.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<VerifyOtpWalletTopUpPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // With no network the internet error is shown; otherwise the transport failure is shown as
        // a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
