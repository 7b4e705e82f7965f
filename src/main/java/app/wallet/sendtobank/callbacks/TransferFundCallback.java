package app.wallet.sendtobank.callbacks;

import android.view.View;

import c.o.d.a0;
import c.o.d.r;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Handles the transfer request. An accepted reply opens the OTP page, and only OTP success changes
 * the stored wallet balance.
 */
public class TransferFundCallback implements Callback<TransferFundToBankPojo> {

    public final SendMoneyToBankAccountFragment fragment;

    public TransferFundCallback(SendMoneyToBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.b();
        fragment.overlayView.a();

        ((HomeActivity) HomeActivity.instance).hideLoading();

        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {

        if (response.b() && response.b != null) {

            String myJson = new j_2().f(response.b);

            if (fragment.handleApiResponse(myJson, true, true)) {

                r fragmentManager = fragment.c0();
                a0 fragmentTransaction = new c.o.d.a(fragmentManager);
                // The OTP page gets the transfer's tempId as a string and replaces whatever is in
                // layoutOtpPage.
                fragmentTransaction.j(R.id.layoutOtpPage,
                        new VerifyOtpFragment("otpPageSentMoneyToOwnBankAccount", "" +
                                response.b.getData().getTempId(), fragment.dbManager.getLanguages("myWallet","My Wallet"), new VerifyOtpFragment.OtpCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The amount must be parsed before the field is cleared,
                                        // or the parse would see an empty string. Example: balance
                                        // 5000 and field "Rs 1500" gives 3500.
                                        fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance() -
                                                Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                                                        .replaceAll(fragment.userDetails.getCurrencySymbol(), "")));
                                        fragment.edAmount.setText("");
                                        // The reduced balance is saved right after it is set. An
                                        // OTP failure leaves it unchanged.
                                        fragment.saveUserDetails(fragment.userDetails);
                                        fragment.listener.o();
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                }), "VerifyOtpFragment");
                fragmentTransaction.d();

                // The form is hidden while the OTP page is shown in its place.
                fragment.llMain.setVisibility(View.GONE);
                fragment.layoutOtpPage.setVisibility(View.VISIBLE);

            }

        } else {

            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

        }

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.b();
        fragment.overlayView.a();

        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
