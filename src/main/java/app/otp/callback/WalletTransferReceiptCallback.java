/*
 * Handles the reply to a wallet-transfer OTP verification. A 2xx body is kept, re-serialised with
 * Gson and judged by fragment.handleApiResponse. On acceptance, the receipt is built from the
 * reply's data and shown through HomeActivity.actionCallback. Rejections call onFailure2() and
 * play the alert sound. A 401 shows the session timeout, other statuses the server error, and
 * transport failures pick between the internet and server errors by connectivity. Besides
 * restoring the continue button, both methods make the resend-OTP text visible and hide the
 * fragment's progress bar before dismissing the activity's progress.
 */
package app.otp.callback;

import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.TransferFundToWalletPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for wallet transfer OTP verification — navigates to transaction
 * receipt.
 */
public class WalletTransferReceiptCallback implements Callback<TransferFundToWalletPojo> {
    /**
     * The OTP screen that owns the button, resend text, progress bar, dbManager and callback used
     * below; it is fixed at construction.
     */
    public final VerifyOtpFragment fragment;

    public WalletTransferReceiptCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferFundToWalletPojo> call, Response<TransferFundToWalletPojo> response) {
        // isSuccessful() is true for 200–299, and a null body sends even those statuses to the
        // error branch.
        if (response.isSuccessful() && response.body() != null) {
            TransferFundToWalletPojo verifyResponse = response.body();
            String jsonResponse = new Gson().toJson(verifyResponse);

            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                // callback.onSuccess() runs before the receipt is requested.
                fragment.callback.onSuccess();
                ((HomeActivity) HomeActivity.actionCallback).setProgressVisible(false);

                // This relies on getData() being present once the reply is accepted; the reply's
                // timestamp goes from AmountFormatter.inputPattern to outputPattern.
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
            } else {
                // The receipt is not shown on rejection; the callback and the alert sound are the
                // only feedback.
                fragment.callback.onFailure2();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // HTTP 401 opens the session-timeout flow, and any other status shows the server
            // error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // This runs after every onResponse branch, the receipt path included.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        // The resend link and progress bar are reset here and likewise in onFailure.
        fragment.tvResendOtp.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<TransferFundToWalletPojo> call, Throwable t) {
        // The same UI reset as in onResponse runs before the error message, since no reply
        // arrived.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        fragment.tvResendOtp.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // With no network the internet error is shown; otherwise the failure is shown as a server
        // error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
