/*
 * Handles the reply to the transfer-rate request for the entered amount. An accepted reply is
 * stored on the fragment as the current quote and switches it away from direct transfer. It also
 * fills the charges panel with the credited amount, service charge and debiting total, each after
 * the user's currency. A 401 ends the session and other failures show an error. Every path
 * re-enables the transfer button and tells HomeActivity the call finished.
 */
package app.sendmoney.wallet.transfer;

import android.graphics.Typeface;
import android.view.View;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;
import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRateCallback implements Callback<TransferRatePojo> {
    public final SendMoneyWalletEnterAmountFragment fragment;

    public TransferRateCallback(SendMoneyWalletEnterAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            TransferRatePojo transferRate = response.body();
            String strResponse = new Gson().toJson(transferRate);

            if (fragment.handleApiResponse(strResponse, true, true)) {
//                show ui with data
                fragment.useDirectTransfer = false;
                fragment.transferRate = transferRate;
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountBuilder = new StringBuilder();
                // Each of the three values gets its own builder holding the currency prefix and
                // the value, and the text passes through AmountFormatter before display.
                fragment.tvAmountToCredit.setText(amountBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, amountBuilder, " ").append(transferRate.getData().getTotalAmount()).append("").toString())).toString());
                StringBuilder chargeBuilder = new StringBuilder();
                fragment.tvServiceCharge.setText(chargeBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, chargeBuilder, " ").append(transferRate.getData().getCharge()).append("").toString())).toString());
                StringBuilder totalBuilder = new StringBuilder();
                fragment.tvTotalAmount.setText(totalBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, totalBuilder, " ").append(transferRate.getData().getDebitingTotal()).append("").toString())).toString());
                // An exact zero charge replaces the formatted value with the localized Free label
                // in green bold.
                if (transferRate.getData().getCharge() == 0d) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.green));
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // Colour and weight are set back explicitly because the same view keeps the
                    // green bold style from an earlier zero-charge reply.
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.blackMedium));
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }
                // The button now reads Continue; AmountTextWatcher restores the Transfer label
                // when the amount changes.
                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));

            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after every onResponse branch, so the button is usable again whatever the status.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<TransferRatePojo> call, Throwable t) {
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
