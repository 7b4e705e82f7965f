package app.sendmoney.wallet.transfer;

import c.o.d.BackStackRecord;
import c.o.d.FragmentManager;
import c.o.d.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import app.util.text.TextUtil;
import f.g.c.v.h_2;
import f.g.d.Gson;

import n.Call;
import n.Callback;
import n.Response;

/**
 * When the transfer request is accepted, opens the OTP screen with the returned temp id. The
 * wallet balance is reduced only after the OTP succeeds.
 */
public class TransferFundCallback implements Callback<TransferFundToBankPojo> {
    public final SendMoneyWalletEnterAmountFragment fragment;

    public TransferFundCallback(SendMoneyWalletEnterAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {
        if (response.isSuccessful() && response.b != null) {
            TransferFundToBankPojo transferFund = response.b;
            String strResponse = new Gson().f(transferFund);

            if (fragment.handleApiResponse(strResponse, true, true)) {
//                        verify user for conformation
                fragment.listener.onOtpRequested();
                FragmentManager fragManager = com.zalmevel.mblnepal.R().k();
                FragmentTransaction fragRoom = new BackStackRecord(fragManager);
                // The temp id is passed as a string and ties the OTP check to this transfer
                // request.
                VerifyOtpFragment verifyOTPScreen = new VerifyOtpFragment("otpPageSentMoneyToWallet", transferFund.getData().getTempId() + "", fragment.dbManager.getLanguages("sendMoney", "Send Money"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
//                                update credits and activity
                        try {
                            // Exceptions from the listener are swallowed so the balance update
                            // below still runs.
                            fragment.listener.onOtpVerified();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The deducted amount is re-read from the field with spaces and the
                        // currency symbol stripped. The field must still hold the sent amount when
                        // verification succeeds, and it is cleared only afterwards.
                        fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance() - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "").replaceAll(fragment.userDetails.getCurrencySymbol(), "")));
                        fragment.edAmount.setText("");
                        fragment.saveUserDetails(fragment.userDetails);
                    }

                    @Override
                    public void onFailure2() {
                    }
                });
                // hideClose picks the host container: containerBottom when set, otherwise the
                // inner send-money layout.
                if (fragment.hideClose) {
                    fragment.listener.onOtpRequested();
                    fragRoom.j(R.id.containerBottom, verifyOTPScreen, "VerifyOtpFragment");
                } else {
                    fragRoom.j(R.id.sendMoneyInnerLayout2, verifyOTPScreen, "VerifyOtpFragment");
                }
                fragRoom.d();
            }
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs on every response branch, so the button never stays disabled or loading after a
        // reply.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
