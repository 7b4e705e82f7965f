/*
 * Handles the reply to the wallet top-up transfer request. An accepted reply notifies the
 * fragment's listener and opens a one-time-password screen for the returned temporary id. Only
 * after that OTP is verified is the entered amount taken from the merchant or personal wallet
 * balance, which is then saved and the flow closed. HTTP errors show a session-timeout or server
 * message. All paths re-enable the transfer button and hide HomeActivity's loader.
 */
package walletTopUp.listeners.doTopUp;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferFundCallback implements Callback<TransferFundToBankPojo> {

    public final SendMoneyWalletTopUpFragment fragment;

    public TransferFundCallback(SendMoneyWalletTopUpFragment sendMoneyWalletTopUpFragment) {
        fragment = sendMoneyWalletTopUpFragment;
    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {
        if (response.isSuccessful() && null != response.body()) {
            String responseString = new Gson().toJson(response.body());
            boolean isSuccess = fragment.handleApiResponse(responseString, true, true);
            if (isSuccess) {
                // The listener hears that the flow is going ahead before the OTP screen is added.
                fragment.listener.onProceed();
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The tempId from the reply links the OTP check to this transfer; adding "" makes
                // it a String.
                VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment("otpPageSentMoneyWalletTopUp",
                        response.body().getData().getTempId() + "", fragment.dbManager.getLanguages("sendMoney", "Send Money"),
                        new VerifyOtpFragment.OtpCallback() {
                            @Override
                            public void onSuccess() {
                                // The isMerchantLogged preference picks which balance is reduced;
                                // the amount is read from edAmount with spaces and the currency
                                // symbol removed, so a field reading the symbol, a space and "250"
                                // subtracts 250.
                                if (fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                                    fragment.userDetails.setMerchantWalletBalance(fragment.userDetails.getMerchantWalletBalance()
                                            - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                            .replace(fragment.userDetails.getCurrencySymbol(), "")));
                                } else {
                                    fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance()
                                            - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                            .replace(fragment.userDetails.getCurrencySymbol(), "")));
                                }
                                // The field is cleared only after the amount has been parsed from
                                // it; clearing it first would make the parse fail.
                                fragment.edAmount.setText("");
                                // The reduced balance is saved so it outlasts this screen.
                                fragment.saveUserDetails(fragment.userDetails);
                                // An exception from onClose is printed and swallowed, so the
                                // balance update above still stands.
                                try {
                                    fragment.listener.onClose();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure2() {
                            }
                        });
                // hideClose decides where the OTP screen goes: it is added on top in
                // containerBottom, or it replaces the contents of sendMoneyInnerLayout2.
                if (fragment.hideClose)
                    ft.add(R.id.containerBottom, verifyOtpFragment, "VerifyOtpFragment");
                else
                    ft.replace(R.id.sendMoneyInnerLayout2, verifyOtpFragment, "VerifyOtpFragment");
                ft.commit();
            }
        } else {
            // A 401 shows the session-timeout message; any other code, or a missing body, shows
            // the server error.
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Runs after every response, including a rejected but successful reply, so the button
        // never stays disabled.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // The no-network check decides whether the failure is shown as an internet error or a
        // server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
