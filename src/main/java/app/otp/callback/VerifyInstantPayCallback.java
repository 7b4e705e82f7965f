/*
 * Receives the typed reply to an OTP-confirmed instant pay from a VerifyOtpFragment. When the body
 * is present and handleApiResponse accepts its JSON form, it signals completion, notifies
 * HomeActivity of the finished transaction, and shows a money-sent success screen built from the
 * reply's data. Rejected, unauthorized, failed and unreachable requests each get their own
 * display. The continue button and the loader are reset on every path.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyInstantPayPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyInstantPayCallback implements Callback<VerifyInstantPayPojo> {

    public final VerifyOtpFragment fragment;

    public VerifyInstantPayCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VerifyInstantPayPojo> call, Response<VerifyInstantPayPojo> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The JSON text feeds only handleApiResponse, and its boolean result picks the branch.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                ((HomeActivity) HomeActivity.actionCallback).onTransactionComplete(false);
                // The timestamp goes through AmountFormatter's input and output formats, and
                // getData() must be non-null for every read in this block. Unlike the utility
                // callback, beneficiaryDetailOne is also concatenated with an empty string, so a
                // null shows as "null".
                String timeStamp = AmountFormatter.format(response.body().getData().getTimeStamp(), AmountFormatter.inputFormat, AmountFormatter.outputFormat);
                ((HomeActivity) HomeActivity.actionCallback).showTransactionSuccess(
                        fragment.dbManager.getLanguages("myWallet", "My Wallet"),
                        fragment.dbManager.getLanguages("moneySentHeader", "Yay! It's Done"),
                        timeStamp,
                        fragment.dbManager.getLanguages("moneySentCaption", "Your transaction completed successfully."),
                        fragment.formatAmount("" + response.body().getData().getAmount()),
                        fragment.formatAmount("" + response.body().getData().getCharge()),
                        response.body().getData().getBeneficairyName(),
                        "" + response.body().getData().getBeneficiaryDetailOne(),
                        "" + response.body().getData().getInvoiceID(),
                        false,
                        response.body().getData().getCashback()
                );
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {

            // Raw code 401 on an unsuccessful or empty reply means the session has expired.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Shared tail, run on every branch of onResponse.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<VerifyInstantPayPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // With connectivity present, a failed call is treated as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
