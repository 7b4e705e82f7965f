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
 * Same handling as TransferRateCallback. It fills amount to credit, charge and debiting total,
 * then switches the button to "Continue" when the response is handled.
 */
public class TransferRateFeeCallback implements d_2<TransferRatePojo> {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;

    public TransferRateFeeCallback(SendMoneyToBankBeneficiaryAccountFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(b_2<TransferRatePojo> call, n_2<TransferRatePojo> response) {
        if (response.b() && response.b != null) {
            String responseJSONString = new j_2().f(response.b);

            boolean isCheckingBeforeTopUp = true;
            boolean isFromFillCustomerInfo = true;
            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, isFromFillCustomerInfo);
            if (isHandled) {
                // Cleared here and set to true again by AmountTextWatcher on the next edit, which
                // also hides llCharges.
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


                // Has to follow the formatted charge text above, since it overwrites it with the
                // "Free" label.
                if (response.b.getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    f.c.a.a.a.A(fragment, R.color.green, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // A non-zero charge restores colour and weight that an earlier free response
                    // may have left bold and green.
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

        // Reached on every response path, and mirrored in onFailure, so the button is never left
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
