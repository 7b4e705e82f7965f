/*
 * Handles the reply to a transfer-rate request for cash pickup. When the fragment's common handler
 * accepts it, the fragment leaves wallet-transfer mode, keeps the reply in transferRate and shows
 * the charges panel. The panel has the amount to credit, the service charge and the total, each
 * prefixed with the user's currency and passed through AmountFormatter. A zero charge is shown as
 * a green, bold "Free" label, and the button becomes "Continue". AmountTextWatcher undoes these
 * changes on the next edit. HTTP 401 shows the session timeout, other failures a server or
 * connection error, and every path re-enables the button and hides the loaders.
 */
package app.sendmoney.cashpickup.ui;

import android.graphics.Typeface;
import android.view.View;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp.SendMoneyForCashPickUpAccountFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRateCallback implements Callback<TransferRatePojo> {

    public final SendMoneyForCashPickUpAccountFragment fragment;

    public TransferRateCallback(SendMoneyForCashPickUpAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson converter = new Gson();
            String json = converter.toJson(response.body());
            boolean success = fragment.handleApiResponse(json, true, true);
            if (success) {
                // These two fields stay set until the next amount edit, when AmountTextWatcher
                // sets useWalletTransfer back to true.
                fragment.useWalletTransfer = false;
                fragment.transferRate = response.body();
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountToCreditBuilder = new StringBuilder();
                // AmountFormatter receives the whole prefixed string, and its result is appended
                // to the same builder that TextUtil wrote into, so what is shown depends on what
                // appendCurrencyAndReset leaves there.
                fragment.tvAmountToCredit.setText(amountToCreditBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, amountToCreditBuilder, " ").append(response.body().getData().getTotalAmount()).append("").toString())).toString());
                StringBuilder serviceChargeBuilder = new StringBuilder();
                fragment.tvServiceCharge.setText(serviceChargeBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, serviceChargeBuilder, " ").append(response.body().getData().getCharge()).append("").toString())).toString());
                StringBuilder totalAmountBuilder = new StringBuilder();
                // The total line adds the charge to getTotalAmount(), the same value shown as the
                // amount to credit.
                fragment.tvTotalAmount.setText(totalAmountBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, totalAmountBuilder, " ").append(response.body().getData().getTotalAmount() + response.body().getData().getCharge()).append("").toString())).toString());
                // A zero charge replaces the formatted charge just set with the localized "Free"
                // text.
                if (response.body().getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.green));
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // The same view may have been styled green and bold by an earlier free quote,
                    // so a paid charge restores the color and a normal typeface.
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.blackMedium));
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }
                // The button changes from "Transfer" to "Continue" only when the quote is
                // accepted; AmountTextWatcher sets it back on the next edit.
                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
            }
        } else {
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs for accepted, rejected and error replies, so the button comes back after any reply.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<TransferRatePojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // The network check separates being offline from server-side failures.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
