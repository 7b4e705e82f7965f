/*
 * Handles the reply to a bank fund-transfer request made from
 * SendMoneyToBankBeneficiaryAccountFragment. A successful HTTP reply is turned back into JSON and
 * checked by the fragment's handleApiResponse. If the check passes, the fragment's listener is
 * told to proceed and an OTP screen replaces the content of sendMoneyInnerLayout2. The wallet
 * balance is lowered and saved only after that OTP succeeds. Each reply and each network failure
 * ends by re-enabling and resetting the transfer button and hiding the activity's loading
 * indicator.
 */
package app.send.bank.transfer;

import androidx.fragment.app.FragmentTransaction;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the fragment, and every outcome is reported back through that fragment's fields and
 * methods.
 */
public class TransferFundToBankCallback implements Callback<TransferFundToBankPojo> {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;

    public TransferFundToBankCallback(SendMoneyToBankBeneficiaryAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {
        // A 2xx reply with a null body also falls to the else branch, and since its code is not
        // 401 it shows the server error.
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            // The fragment decides from the serialised JSON whether the reply counts as accepted;
            // a rejected reply skips the OTP step but still resets the button below.
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            if (isSuccessful) {
                fragment.listener.onProceed();
                // Verify Otp
                FragmentTransaction fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                // The OTP fragment takes the temp id returned by the transfer reply, joined to ""
                // so it is passed as a string, and is tagged "VerifyOtpFragment".
                fragmentTransaction.replace(
                        R.id.sendMoneyInnerLayout2,
                        new VerifyOtpFragment(
                                "otpPageSentMoneyToBankBeneficiary",
                                "" + response.body().getData().getTempId(),
                                fragment.dbManager.getLanguages("sendMoney", "Send Money"),
                                new VerifyOtpFragment.OtpCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The amount is taken from TextUtil.replaceTextAll on
                                        // edAmount with the currency symbol then removed, and what
                                        // is left must parse as a double. For example, if that
                                        // gives "Rs1500" and the symbol is "Rs", 1500.0 is
                                        // subtracted, so a balance of 5000.0 becomes 3500.0.
                                        fragment.userDetails.setWalletBalance(
                                                fragment.userDetails.getWalletBalance()
                                                        - Double.parseDouble(TextUtil.replaceTextAll(
                                                        fragment.edAmount,
                                                        " ",
                                                        ""
                                                ).replace(fragment.userDetails.getCurrencySymbol(), ""))
                                        );
                                        // The field is cleared only after its value has been
                                        // subtracted, because the subtraction above reads the
                                        // amount from this same field.
                                        fragment.edAmount.setText("");
                                        fragment.saveUserDetails(fragment.userDetails);
                                    }

                                    // An OTP failure leaves the balance and the amount field
                                    // unchanged.
                                    @Override
                                    public void onFailure2() {
                                    }
                                }
                        ),
                        "VerifyOtpFragment"
                );
                fragmentTransaction.commit();
            }
        } else {
            // A 401 is shown as a session timeout, and any other failed code as a server error.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        // A thrown request error is shown as an internet error only when no network is available,
        // and otherwise as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
