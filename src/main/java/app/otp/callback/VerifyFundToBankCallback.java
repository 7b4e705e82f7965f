/*
 * Handles the server reply to a request started from the OTP screen. On an accepted reply it runs
 * the success hook of the fragment's callback, clears the activity's busy state, and opens the
 * transaction success screen with the amount, charge, beneficiary, invoice id and cashback from
 * the reply. On a rejected reply it runs the callback's failure hook and plays an alert sound. All
 * of the reply handling sits inside a catch that turns any exception into a server error. Both
 * callbacks end by re-enabling the continue button and hiding the loader.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.api.responsePojo.VerifyFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.util.AmountFormatter;

import com.google.gson.Gson;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;

public class VerifyFundToBankCallback implements Callback<VerifyFundToBankPojo> {


    public final VerifyOtpFragment fragment;

    @Override
    public void onResponse(Call<VerifyFundToBankPojo> call, Response<VerifyFundToBankPojo> response) {
        try {


            // Needs both a 2xx status and a non-null body; otherwise a 401 shows a session timeout
            // and any other status shows a server error.
            if (response.isSuccessful() && response.body() != null) {

                Gson gson = new Gson();
                String responseString = gson.toJson(response.body());
                // handleApiResponse gets the JSON form of the body, and its result picks the
                // success or failure hook of the fragment's callback.
                if (this.fragment.handleApiResponse(responseString, true, true)) {

                    // The success hook runs before the success screen is built, so any form or
                    // balance changes it makes happen first.
                    this.fragment.callback.onSuccess();
                    ((HomeActivity) HomeActivity.activityListener).setBusy(false);
                    //show Transaction Success Fragment
                    String dateString;
                    try {
                        // Any exception from formatting the timestamp is caught just below, so the
                        // success screen still opens.
                        dateString = AmountFormatter.formatTimestamp(response.body().getData().getTimeStamp(), AmountFormatter.DATE_INPUT_FORMAT, AmountFormatter.DATE_OUTPUT_FORMAT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // fall back to the current time when the timestamp cannot be formatted
                        dateString = "" + Calendar.getInstance().getTime();
                    }
                    ((HomeActivity) HomeActivity.activityListener).showTransactionSuccess(this.fragment.dbManager.getLanguages("myWallet", "My Wallet"),
                            this.fragment.dbManager.getLanguages("moneySentHeader", "Yay! It's Done"),
                            dateString, this.fragment.dbManager.getLanguages("moneySentCaption", "Your transaction completed successfully."),
                            this.fragment.formatAmount(response.body().getData().getAmount() + ""), this.fragment.formatAmount(response.body().getData().getCharge() + ""),
                            response.body().getData().getBeneficairyName(),
                            response.body().getData().getBeneficiaryDetailOne(),
                            response.body().getData().getInvoiceID() + "", false, response.body().getData().getCashback());

                } else {
                    // On a rejected reply the failure hook runs and "soundAlert" is played; no
                    // success screen is shown.
                    this.fragment.callback.onFailure2();
                    this.fragment.playSound(this.fragment.getContext(), "soundAlert");
                }

            } else {
                if (response.raw().code() == 401) {
                    this.fragment.showSessionTimeout();
                } else {
                    this.fragment.showServerError();
                }
            }
        } catch (Exception ex) {
            // An exception anywhere above, including one from the callback hooks or from building
            // the success screen, is shown as a server error; the button and loader reset below
            // still runs.
            ex.printStackTrace();
            this.fragment.showServerError();
        }
        // Runs after both the normal path and the catch, so the continue button is always usable
        // again once onResponse returns normally.
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
    }

    @Override
    public void onFailure(Call<VerifyFundToBankPojo> call, Throwable t) {
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
        // There is no HTTP reply here, so connectivity at this moment decides between the internet
        // message and the server message.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
            this.fragment.showInternetError();
        } else {
            this.fragment.showServerError();
        }
    }

    public VerifyFundToBankCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }
}
