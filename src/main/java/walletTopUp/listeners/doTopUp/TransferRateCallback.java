/*
 * Shows the charges for a wallet top-up once the server returns the transfer rate. An accepted
 * reply switches the fragment out of wallet-to-wallet mode and stores the rate object. It also
 * fills the credit amount, service charge and debit total, each with the currency symbol, and
 * changes the button label to "Continue". AmountTextWatcher undoes this mode on the next edit.
 * Every outcome re-enables the transfer button and hides HomeActivity's loader.
 */
package walletTopUp.listeners.doTopUp;

import android.graphics.Typeface;
import android.view.View;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRateCallback implements Callback<TransferRatePojo> {

    public final SendMoneyWalletTopUpFragment fragment;

    public TransferRateCallback(SendMoneyWalletTopUpFragment sendMoneyWalletTopUpFragment) {
        fragment = sendMoneyWalletTopUpFragment;
    }

    @Override
    public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {
        if (response.isSuccessful() && null != response.body()) {
            String responseString = new Gson().toJson(response.body());
            boolean isSuccess = fragment.handleApiResponse(responseString, true, true);
            if (isSuccess) {
                // Clearing isWalletToWallet and storing the reply mark that charges are now known,
                // so the next button press can act on this rate.
                fragment.isWalletToWallet = false;
                fragment.transferRate = response.body();
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountBuilder = new StringBuilder();
                // Each amount is built the same way: currency text from the user details, a space,
                // then the value, formatted by AmountFormatter.format before it is shown.
                fragment.tvAmountToCredit.setText(amountBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails,
                        amountBuilder, " ")
                        .append(response.body().getData().getTotalAmount()).append("").toString())).toString());
                StringBuilder chargeBuilder = new StringBuilder();
                fragment.tvServiceCharge.setText(chargeBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails,
                        chargeBuilder, " ")
                        .append(response.body().getData().getCharge()).append("").toString())).toString());
                StringBuilder totalBuilder = new StringBuilder();
                fragment.tvTotalAmount.setText(totalBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails,
                        totalBuilder, " ")
                        .append(response.body().getData().getDebitingTotal()).append("").toString())).toString());
                // A zero charge is shown as "Free" in bold green instead of a formatted zero.
                if (response.body().getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.green));
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // The non-zero branch sets colour and weight back explicitly, because the view
                    // keeps the green bold style from an earlier free result.
                    fragment.tvServiceCharge.setTextColor(fragment.getContext().getColor(R.color.blackMedium));
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }
                // The label changes to "Continue" here; AmountTextWatcher sets it back to
                // "Transfer" when the amount is edited.
                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
            }
        } else {
            // When response.code() is 401, the session-timeout message is shown; any other value, or
            // an empty body, shows the server error.
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Runs after accepted, rejected and HTTP-error replies alike, so the button is usable
        // again.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<TransferRatePojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // With no network the internet error is shown; any other failure is reported as a server
        // error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
