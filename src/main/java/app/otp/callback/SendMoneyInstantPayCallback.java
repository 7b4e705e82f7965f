/*
 * Handles the server reply to an instant payment started from the send-money sheet. A successful
 * body is turned back into JSON for the fragment's handleLoginResponse check. If that check
 * passes, the reply's otpVerificationRequired string decides the next step: either the success
 * screen is shown at once, or an OTP screen is swapped in whose success hook deducts the amount
 * from the stored wallet balance. HTTP errors map 401 to a session-timeout popup and any other
 * status to a server error. Both callbacks end by re-enabling the continue button and hiding the
 * activity loader.
 */
package app.otp.callback;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.InstantPayPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.google.gson.Gson;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMoneyInstantPayCallback implements Callback<InstantPayPojo> {


    public final SendMoneyBottomSheetFragment fragment;

    @Override
    public void onResponse(Call<InstantPayPojo> call, Response<InstantPayPojo> response) {


        // Needs both a 2xx status and a non-null body; a 2xx reply with an empty body goes to the
        // else branch, where a code other than 401 shows a server error.
        if (response.isSuccessful() && response.body() != null) {
            Gson gson = new Gson();
            // handleLoginResponse takes a JSON string rather than the object, so the body is
            // serialized again with Gson first.
            String responseString = gson.toJson(response.body());
            // When this returns false, nothing more happens here apart from the button and loader
            // reset at the end.
            if (this.fragment.handleLoginResponse(responseString, true, true)) {
                // The check is a case-insensitive string compare: only "false" skips OTP, and any
                // other value, "true" included, opens the OTP screen.
                if (response.body().getData().getOtpVerificationRequired().equalsIgnoreCase("false")) {
                    // The form is cleared before the success screen is shown; the stored balance
                    // is not changed on this path.
                    this.fragment.clearForm();

                    // Converts the server timestamp from DATE_INPUT_FORMAT to DATE_OUTPUT_FORMAT;
                    // unlike the fund-to-bank callback, this call has no try/catch fallback around
                    // it.
                    String dateString = AmountFormatter.formatTimestamp(response.body().getData().getTimeStamp(), AmountFormatter.DATE_INPUT_FORMAT, AmountFormatter.DATE_OUTPUT_FORMAT);

                    ((HomeActivity) HomeActivity.activityListener).showTransactionSuccess(this.fragment.dbManager.getLanguages("scanAndPay", "Scan & Pay"),
                            this.fragment.dbManager.getLanguages("moneySentHeader", "Yay! It's Done"),
                            dateString,
                            this.fragment.dbManager.getLanguages("moneySentCaption", "Your transaction completed successfully."),
                            this.fragment.formatAmount(response.body().getData().getAmount() + ""),
                            this.fragment.formatAmount(response.body().getData().getCharge() + ""),
                            response.body().getData().getBeneficairyName(),
                            response.body().getData().getBeneficiaryDetailOne(), response.body().getData().getInvoiceID() + "", false, response.body().getData().getCashback());

                } else {
                    // Puts the OTP screen in the R.id.flScanAndPay container and passes the
                    // reply's temp id, so verification is tied to this payment.
                    FragmentTransaction transaction = this.fragment.getParentFragmentManager().beginTransaction();
                    transaction.replace(R.id.flScanAndPay, new VerifyOtpFragment("otpPageInstantPay", response.body().getData().getTempId() + "",
                            this.fragment.dbManager.getLanguages("scanAndPay", "Scan & Pay"), new VerifyOtpFragment.OtpCallback() {
                        @Override
                        public void onSuccess() {
                            // Runs only after OTP succeeds. The hook gets no amount, so the amount
                            // is read again from the amount field, which still holds the user's
                            // input.
                            double balance = SendMoneyInstantPayCallback.this.fragment.userDetails.getWalletBalance();
                            // Removes spaces and then the symbol: "S 250.00" becomes "250.00",
                            // which is 250.0. With a balance of 1000.0, the stored balance becomes
                            // 750.0.
                            final double amount = Double.parseDouble(TextUtil.replaceTextAll(SendMoneyInstantPayCallback.this.fragment.edAmount, " ", "").replace(SendMoneyInstantPayCallback.this.fragment.userDetails.getCurrencySymbol(), ""));
                            balance = balance - amount;
                            SendMoneyInstantPayCallback.this.fragment.userDetails.setWalletBalance(balance);
                            // The field is emptied only after the amount has been read from it, so
                            // these steps must stay in this order.
                            SendMoneyInstantPayCallback.this.fragment.edAmount.setText("");
                            // Saves the changed userDetails through the fragment, so the lower
                            // balance is stored and not only held in memory.
                            SendMoneyInstantPayCallback.this.fragment.saveUserDetails(SendMoneyInstantPayCallback.this.fragment.userDetails);
                            SendMoneyInstantPayCallback.this.fragment.clearForm();
                        }

                        @Override
                        public void onFailure2() {

                        }
                    }), "VerifyOtpFragment");
                    transaction.commit();
                    // Hides the form's base layout while the OTP screen fills the container.
                    this.fragment.llBaseLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // raw() gives the underlying HTTP response; a 401 shows the session-timeout popup
            // instead of the generic error.
            if (response.raw().code() == 401) {
                this.fragment.showSessionTimeoutPopup();
            } else {
                this.fragment.showServerError();
            }
        }
        // Reached after every branch above, so the button can be used again even when
        // handleLoginResponse rejects the reply.
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
    }

    @Override
    public void onFailure(Call<InstantPayPojo> call, Throwable t) {
        this.fragment.fbContinueButton.setEnabled(true);
        this.fragment.fbContinueButton.stopLoading();
        ((HomeActivity) HomeActivity.activityListener).hideLoader();
        // onFailure means there was no HTTP reply at all; connectivity is checked at this moment
        // to choose between the internet message and the server message.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
            this.fragment.showInternetError();
        } else {
            this.fragment.showServerError();
        }
    }

    public SendMoneyInstantPayCallback(SendMoneyBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
