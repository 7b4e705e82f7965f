/*
 * Receives a transfer-rate reply and, once handleApiResponse accepts its JSON form, saves it as
 * the fragment's transferRate and shows the credit amount, charge and debit total with the
 * currency prefix. Unsuccessful codes become a session-timeout or server error, and transport
 * failures become an internet or server error depending on connectivity. The button's enabled and
 * loading state and the activity progress are restored on every outcome.
 */
package app.send.bank.transfer;

import app.util.text.TextUtil;

import android.graphics.Typeface;
import android.view.View;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;

import app.ui.util.AmountFormatter;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRateFeeCallback implements Callback<TransferRatePojo> {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;

    public TransferRateFeeCallback(SendMoneyToBankBeneficiaryAccountFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {
        // Both conditions must hold. A 200 with an empty body is therefore treated like a non-401
        // error.
        if (response.isSuccessful() && response.body() != null) {
            String responseJSONString = new Gson().toJson(response.body());

            boolean isCheckingBeforeTopUp = true;
            boolean isFromFillCustomerInfo = true;
            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, isFromFillCustomerInfo);
            // Only an accepted reply touches the charge views, so a rejected one leaves them
            // hidden as AmountTextWatcher left them.
            if (isHandled) {
                // False here marks the rate as fresh; the amount watcher sets it true again when
                // the user edits.
                fragment.serviceChargeEnabled = false;
                fragment.transferRate = response.body();
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountToCredit = new StringBuilder();
                // The builder is passed into appendCurrencyAndReset before the outer append runs,
                // so its final text depends on what that helper leaves in it plus the formatted
                // string.
                fragment.tvAmountToCredit.setText(amountToCredit.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, amountToCredit, " ")
                        .append(response.body().getData().getTotalAmount())
                        .append("")
                        .toString())).toString());
                StringBuilder serviceCharge = new StringBuilder();
                fragment.tvServiceCharge.setText(serviceCharge.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, serviceCharge, " ")
                        .append(response.body().getData().getCharge())
                        .append("")
                        .toString())).toString());
                StringBuilder totalAmount = new StringBuilder();
                fragment.tvTotalAmount.setText(totalAmount.append(AmountFormatter.format(
                        TextUtil.appendCurrencyAndReset(fragment.userDetails, totalAmount, " ")
                        .append(response.body().getData().getDebitingTotal())
                        .append("")
                        .toString())).toString());


                // Free transfers show a localised word in bold green instead of a zero amount.
                if (response.body().getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    TextUtil.applyBeneficiaryTextColor(fragment, R.color.green, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // This explicit reset is needed because a later non-zero charge would
                    // otherwise keep the bold green styling from a previous free one.
                    TextUtil.applyBeneficiaryTextColor(fragment, R.color.blackMedium, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }

                // Continue is shown only after the charges are displayed; editing the amount
                // restores "Transfer".
                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
            }

        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // These run after the success and error branches alike, so the button never stays
        // disabled.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(Call<TransferRatePojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
