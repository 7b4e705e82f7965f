/*
 * Handles the reply to a bank-transfer OTP verification by turning a 2xx body back into JSON with
 * Gson and letting fragment.handleApiResponse judge it. When the reply is accepted, the receipt is
 * filled from the reply's data and shown through the shared static HomeActivity.actionCallback.
 * That field is cast to HomeActivity, so it must hold one. Rejected replies call
 * callback.onFailure2() and play the alert sound, a 401 shows the session timeout, and other
 * statuses or transport failures show an error message.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for bank transfer OTP verification — navigates to transaction
 * receipt.
 */
public class BankTransferReceiptCallback implements Callback<VerifyFundToBankPojo> {
    /**
     * The OTP screen whose views, dbManager, callback and helpers every branch reads; it is set
     * once in the constructor.
     */
    public final VerifyOtpFragment fragment;

    public BankTransferReceiptCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VerifyFundToBankPojo> call, Response<VerifyFundToBankPojo> response) {
        // isSuccessful() covers statuses 200–299, so a 204 with no body falls to the else branch
        // and, not being 401, shows the server error.
        if (response.isSuccessful() && response.body() != null) {
            VerifyFundToBankPojo verifyResponse = response.body();
            String jsonResponse = new Gson().toJson(verifyResponse);

            if (fragment.handleApiResponse(jsonResponse, true, true)) {
                // Here callback.onSuccess() runs before the receipt is requested, unlike the wallet top-up
                // receipt.
                fragment.callback.onSuccess();
                ((HomeActivity) HomeActivity.actionCallback).setProgressVisible(false);

                // This relies on getData() being non-null once handleApiResponse has accepted the
                // reply; the timestamp is reformatted from AmountFormatter.inputPattern to
                // outputPattern.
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
                        verifyResponse.getData().getBeneficiaryDetailOne(),
                        "" + verifyResponse.getData().getInvoiceID(),
                        false,
                        verifyResponse.getData().getCashback());
            } else {
                fragment.callback.onFailure2();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // raw().code() is the HTTP status of the underlying OkHttp response, and only 401 gets
            // its own screen.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs on every response path, and overlayView.hide() runs here and in onFailure alike.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        fragment.overlayView.hide();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
    }

    @Override
    public void onFailure(Call<VerifyFundToBankPojo> call, Throwable t) {
        // Retrofit calls this when no HTTP reply arrived at all, for example on a timeout or a
        // dropped connection, and the same reset as onResponse runs before any message.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        fragment.overlayView.hide();
        ((HomeActivity) HomeActivity.actionCallback).dismissProgress();
        // The device's connectivity picks the message: with no network the internet error is
        // shown, otherwise the failure is treated as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
