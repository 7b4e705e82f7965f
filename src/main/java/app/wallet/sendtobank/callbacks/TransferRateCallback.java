/*
 * Handles the reply to a transfer-rate request. When the reply is accepted, it stores the rate on
 * the fragment, fills the credit, charge and total views with currency-prefixed formatted amounts,
 * and relabels the transfer button "Continue". Setting qrTransfer to false marks that a rate is on
 * screen; AmountTextWatcher sets it back to true and hides the charges on the next edit. The
 * button, overlay and shared loader are restored after every reply.
 */
package app.wallet.sendtobank.callbacks;

import android.graphics.Typeface;
import android.view.View;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRateCallback implements Callback<TransferRatePojo> {

    public final SendMoneyToBankAccountFragment fragment;

    public TransferRateCallback(SendMoneyToBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Without a reply the button is re-enabled so the user can ask again, and the network check
     * picks the message shown.
     */
    @Override
    public void onFailure(Call<TransferRatePojo> call, Throwable t) {

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        fragment.overlayView.hide();

        ((HomeActivity)HomeActivity.instance).hideLoading();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String myJson = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(myJson, true, true)) {
                fragment.qrTransfer = false;

                fragment.transferRate = response.body();
                fragment.llCharges.setVisibility(View.VISIBLE);
                // Each view gets its own builder: TextUtil.appendCurrencyAndReset writes the
                // currency prefix, the server amount is appended, and AmountFormatter.format turns
                // the joined text into the displayed string.
                StringBuilder creditBuilder = new StringBuilder();
                fragment.tvAmountToCredit.setText(creditBuilder.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, creditBuilder, " ")
                        .append(response.body().getData().getTotalAmount()).append("").toString())).toString());
                StringBuilder chargeBuilder = new StringBuilder();
                fragment.tvServiceCharge.setText(chargeBuilder.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, chargeBuilder, " ")
                        .append(response.body().getData().getCharge()).append("").toString())).toString());
                StringBuilder totalBuilder = new StringBuilder();
                fragment.tvTotalAmount.setText(totalBuilder.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, totalBuilder, " ")
                        .append(response.body().getData().getDebitingTotal()).append("").toString())).toString());

                // An exact zero charge replaces the formatted amount written above with a green,
                // bold "Free" label.
                if (response.body().getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.green));
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // The else branch resets colour and weight because the same view may still
                    // carry the green bold style from an earlier zero-charge reply;
                    // Typeface.create derives a face with NORMAL style from the current one.
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.blackMedium));
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }

                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr","Continue"));

            }

        } else {

            // A 401 reports an expired session; other HTTP errors show the server message, and any
            // earlier transferRate stays in place.
            if (response.code() ==401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

        }

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        fragment.overlayView.hide();

        ((HomeActivity)HomeActivity.instance).hideLoading();

    }

}
