package app.send.bank.transfer;

import android.graphics.Typeface;
import android.view.View;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;

import app.ui.util.AmountFormatter;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Fills the charges panel from the rate response. A handled response switches the button to
 * "Continue", which undoes what AmountTextWatcher does on each edit.
 */
public class TransferRateCallback implements d_2<TransferRatePojo> {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;

    public TransferRateCallback(SendMoneyToBankBeneficiaryAccountFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(b_2<TransferRatePojo> call, n_2<TransferRatePojo> response) {
        if (response.b() && response.b != null) {
            String responseJSONString = new j_2().f(response.b);

            boolean isCheckingBeforeTopUp = true;
            boolean isFromFillCustomerInfo = true;
            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, isFromFillCustomerInfo);
            if (isHandled) {
                // Stays false until the amount is edited again. At that point AmountTextWatcher
                // sets it to true and hides llCharges.
                fragment.serviceChargeEnabled = false;
                fragment.transferRate = response.b;
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountToCredit = new StringBuilder();
                fragment.tvAmountToCredit.setText(amountToCredit.append(AmountFormatter.format(
                        f.c.a.a.a.o(fragment.userDetails, amountToCredit, " ")
                        .append(response.b.getData().getTotalAmount())
                        .append("")
                        .toString())).toString());
                StringBuilder serviceCharge = new StringBuilder();
                fragment.tvServiceCharge.setText(serviceCharge.append(AmountFormatter.format(
                        f.c.a.a.a.o(fragment.userDetails, serviceCharge, " ")
                        .append(response.b.getData().getCharge())
                        .append("")
                        .toString())).toString());
                StringBuilder totalAmount = new StringBuilder();
                fragment.tvTotalAmount.setText(totalAmount.append(AmountFormatter.format(
                        f.c.a.a.a.o(fragment.userDetails, totalAmount, " ")
                        .append(response.b.getData().getDebitingTotal())
                        .append("")
                        .toString())).toString());


                // Must come after the formatted charge is set above, because it replaces that text
                // with the "Free" label.
                if (response.b.getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    f.c.a.a.a.A(fragment, R.color.green, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // Colour and weight are reset because the same view may still be green and
                    // bold from an earlier free response.
                    f.c.a.a.a.A(fragment, R.color.blackMedium, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL);
                }

                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
            }

        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // The button is re-enabled on every response path, and in onFailure, so it never stays
        // disabled or loading.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(b_2<TransferRatePojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
