/*
 * Handles the reply to a transfer-rate request. A successful body is turned back into JSON and
 * checked by the fragment's handleApiResponse. When that check passes, the rate is stored on the
 * fragment, the amount to credit, service charge and total debit are filled in, and the button is
 * relabelled Continue. Failed or rejected replies are shown as session-timeout, server or internet
 * errors. Every path then re-enables the transfer button, stops its loading state and hides the
 * activity progress.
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

public class TransferRateCallback implements Callback<TransferRatePojo> {

    public final SendMoneyToBankBeneficiaryAccountFragment fragment;

    public TransferRateCallback(SendMoneyToBankBeneficiaryAccountFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(Call<TransferRatePojo> call, Response<TransferRatePojo> response) {
        // A success code with a null body falls to the else branch, where it is reported as a
        // server error unless the code is 401.
        if (response.isSuccessful() && response.body() != null) {
            String responseJSONString = new Gson().toJson(response.body());

            boolean isCheckingBeforeTopUp = true;
            boolean isFromFillCustomerInfo = true;
            // The body goes back through Gson because handleApiResponse takes a JSON string rather
            // than the typed object.
            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, isFromFillCustomerInfo);
            if (isHandled) {
                // AmountTextWatcher sets serviceChargeEnabled and hides llCharges on every edit;
                // reversing both here marks the shown charges as matching the typed amount.
                fragment.serviceChargeEnabled = false;
                fragment.transferRate = response.body();
                fragment.llCharges.setVisibility(View.VISIBLE);
                StringBuilder amountToCredit = new StringBuilder();
                // Java evaluates the argument before the outer append, so the helper gets this
                // same builder first, and the label shows whatever the builder holds once the
                // formatted text is appended.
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


                // A zero charge overwrites the formatted amount set just above with the localised
                // "Free" in green bold.
                if (response.body().getData().getCharge() == 0) {
                    fragment.tvServiceCharge.setText(fragment.dbManager.getLanguages("free", "Free"));
                    TextUtil.applyBeneficiaryTextColor(fragment, R.color.green, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(fragment.tvServiceCharge.getTypeface(), Typeface.BOLD);
                } else {
                    // Colour and typeface are set again because the same TextView may still be
                    // green and bold from an earlier zero-charge reply.
                    TextUtil.applyBeneficiaryTextColor(fragment, R.color.blackMedium, fragment.tvServiceCharge);
                    fragment.tvServiceCharge.setTypeface(Typeface.create(fragment.tvServiceCharge.getTypeface(), Typeface.NORMAL));
                }

                // AmountTextWatcher sets this back to "Transfer" on the next edit, so Continue
                // shows only while the charges match the input.
                fragment.fbTransferButton.setText(fragment.dbManager.getLanguages("continueStr", "Continue"));
            }

        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(Call<TransferRatePojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        // Connectivity is checked only after the failure, to tell a lost connection apart from any
        // other failed call.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
