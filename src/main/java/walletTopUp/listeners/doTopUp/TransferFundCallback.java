package walletTopUp.listeners.doTopUp;

import c.o.d.a0;
import c.o.d.r;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * When a transfer request is accepted, it notifies the listener and opens OTP verification for the
 * returned temp id. Balances change only after the OTP succeeds.
 */
public class TransferFundCallback implements d_2<TransferFundToBankPojo> {

    public final SendMoneyWalletTopUpFragment fragment;

    public TransferFundCallback(SendMoneyWalletTopUpFragment sendMoneyWalletTopUpFragment) {
        fragment = sendMoneyWalletTopUpFragment;
    }

    @Override
    public void onResponse(b_2<TransferFundToBankPojo> call, n_2<TransferFundToBankPojo> response) {
        if (response.b() && null != response.b) {
            String responseString = new j_2().f(response.b);
            boolean isSuccess = fragment.handleApiResponse(responseString, true, true);
            if (isSuccess) {
                fragment.listener.onTransferRequested();
                r fragmentManager = com.zalmevel.mblnepal.R().k();
                a0 ft = new c.o.d.a(fragmentManager);
                // The temp id is passed as a String by appending "".
                VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment("otpPageSentMoneyWalletTopUp",
                        response.b.getData().getTempId() + "", fragment.dbManager.getLanguages("sendMoney", "Send Money"),
                        new VerifyOtpFragment.OtpCallback() {
                            @Override
                            public void onSuccess() {
                                // The amount comes from edAmount with spaces and symbol removed,
                                // so with symbol S, "S 200" gives 200. It is taken off the
                                // merchant balance when isMerchantLogged is set, otherwise off the
                                // wallet balance.
                                if (fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                                    fragment.userDetails.setMerchantWalletBalance(fragment.userDetails.getMerchantWalletBalance()
                                            - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                            .replaceAll(fragment.userDetails.getCurrencySymbol(), "")));
                                } else {
                                    fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance()
                                            - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                            .replaceAll(fragment.userDetails.getCurrencySymbol(), "")));
                                }
                                // Cleared only after the balance update, because that update reads
                                // the amount from this field.
                                fragment.edAmount.setText("");
                                // Saves the reduced balance before the listener is told.
                                fragment.saveUserDetails(fragment.userDetails);
                                // An exception from onTransferCompleted is only printed, so it
                                // does not escape the OTP success callback.
                                try {
                                    fragment.listener.onTransferCompleted();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure2() {
                            }
                        });
                // hideClose decides whether containerBottom or sendMoneyInnerLayout2 receives the
                // OTP fragment, which is tagged "VerifyOtpFragment" in both cases.
                if (fragment.hideClose)
                    ft.h(R.id.containerBottom, verifyOtpFragment, "VerifyOtpFragment", 1);
                else
                    ft.j(R.id.sendMoneyInnerLayout2, verifyOtpFragment, "VerifyOtpFragment");
                ft.d();
            }
        } else {
            if (response.a.d == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Re-enabled on every response so the user can retry.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.b();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(b_2<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.b();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
