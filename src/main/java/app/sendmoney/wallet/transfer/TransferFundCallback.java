/*
 * Handles the reply to the send-to-wallet transfer request. An accepted reply leads to OTP
 * verification: a VerifyOtpFragment built with the reply's temporary id replaces one of two
 * containers. Only after OTP success is the entered amount deducted from the locally stored wallet
 * balance. A 401 ends the session, and other statuses or transport failures show an error. Every
 * path re-enables and stops the transfer button and tells HomeActivity the call finished.
 */
package app.sendmoney.wallet.transfer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;
import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferFundCallback implements Callback<TransferFundToBankPojo> {
    public final SendMoneyWalletEnterAmountFragment fragment;

    public TransferFundCallback(SendMoneyWalletEnterAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            TransferFundToBankPojo transferFund = response.body();
            String strResponse = new Gson().toJson(transferFund);

            if (fragment.handleApiResponse(strResponse, true, true)) {
//                        verify user for conformation
                fragment.listener.onProceed();
                FragmentManager fragManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragRoom = fragManager.beginTransaction();
                // The temporary id from the reply is turned into a string by concatenation and
                // passed to the OTP screen.
                VerifyOtpFragment verifyOTPScreen = new VerifyOtpFragment("otpPageSentMoneyToWallet", transferFund.getData().getTempId() + "", fragment.dbManager.getLanguages("sendMoney", "Send Money"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
//                                update credits and activity
                        try {
                            // Any exception from the listener is printed and ignored, so the
                            // balance update below still runs.
                            fragment.listener.onCancel();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Must run before the field is cleared below. Example: "SYM 250" loses its
                        // spaces to become "SYM250", then the symbol to become "250"; a balance of
                        // 1000 becomes 750.
                        fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance() - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "").replace(fragment.userDetails.getCurrencySymbol(), "")));
                        fragment.edAmount.setText("");
                        fragment.saveUserDetails(fragment.userDetails);
                    }

                    // Failed verification changes nothing here, so the balance stays as it was.
                    @Override
                    public void onFailure2() {
                    }
                });
                // hideClose decides which container hosts the OTP screen; in that branch onProceed
                // is called a second time.
                if (fragment.hideClose) {
                    fragment.listener.onProceed();
                    fragRoom.replace(R.id.containerBottom, verifyOTPScreen, "VerifyOtpFragment");
                } else {
                    fragRoom.replace(R.id.sendMoneyInnerLayout2, verifyOTPScreen, "VerifyOtpFragment");
                }
                fragRoom.commit();
            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after every onResponse branch, so the button can be pressed again whatever the
        // status.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
