/*
 * Handles the reply to a send-money-to-bank request and, when it is accepted, shows a
 * VerifyOtpFragment in the fragment's OTP container, keyed by the returned temp id. A confirmed
 * OTP subtracts the typed amount from the stored wallet balance, clears the field, saves the
 * details and tells the fragment's listener the transfer is complete. Whatever the outcome, the
 * transfer button is restored, the overlay hidden and the shared loader dismissed.
 */
package app.wallet.sendtobank.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferFundCallback implements Callback<TransferFundToBankPojo> {

    public final SendMoneyToBankAccountFragment fragment;

    public TransferFundCallback(SendMoneyToBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No HTTP reply arrived; the network check picks between the internet and server messages.
     */
    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        fragment.overlayView.hide();

        ((HomeActivity) HomeActivity.instance).hideLoading();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String myJson = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(myJson, true, true)) {

                // The OTP page goes through the parent fragment manager into R.id.layoutOtpPage
                // and is tagged "VerifyOtpFragment".
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layoutOtpPage,
                        new VerifyOtpFragment("otpPageSentMoneyToOwnBankAccount", "" +
                                response.body().getData().getTempId(), fragment.dbManager.getLanguages("myWallet","My Wallet"), new VerifyOtpFragment.OtpCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The amount must be read before the field is cleared on
                                        // the next line, because parsing an empty field would
                                        // throw; for example "<symbol> 150" becomes "150" and a
                                        // balance of 1000.0 drops to 850.0.
                                        fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance() -
                                                Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                                        .replace(fragment.userDetails.getCurrencySymbol(), "")));
                                        fragment.edAmount.setText("");
                                        // The new balance is saved before the listener is told the
                                        // transfer is complete.
                                        fragment.saveUserDetails(fragment.userDetails);
                                        fragment.listener.onComplete();
                                    }

                                    @Override
                                    public void onFailure2() {

                                    }
                                }), "VerifyOtpFragment");
                fragmentTransaction.commit();

                // The form is hidden so that only the OTP page shows.
                fragment.llMain.setVisibility(View.GONE);
                fragment.layoutOtpPage.setVisibility(View.VISIBLE);

            }

        } else {

            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

        }

        // These run after every reply, including accepted ones, so the button is enabled again
        // even while the OTP page is showing.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        fragment.overlayView.hide();

        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
