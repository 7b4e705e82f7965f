/*
 * Attaches SendMoneyWalletTopUpFragment's views and click handlers, using required-view lookups
 * that throw when an id is missing. The transfer button runs a two-step flow chosen by
 * isWalletToWallet. The first step requests a rate with the cleaned amount, the purpose and the
 * recipient number. The second sends the transfer with the reference ID from transferRate. Each
 * reply goes to a callback that receives the fragment. An invalid amount stops the flow before any
 * request is made. unbind is empty.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import walletTopUp.listeners.doTopUp.TransferFundCallback;
import walletTopUp.listeners.doTopUp.TransferRateCallback;

public class SendMoneyWalletTopUpFragment_ViewBinding implements Unbinder {


    public SendMoneyWalletTopUpFragment_ViewBinding(final SendMoneyWalletTopUpFragment target, View source) {

        target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgCloseClick'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // The dialog is dismissed before the listener is told, so listener must be
                // non-null at the moment of the tap.
                target.dismiss();
                target.listener.onClose();
            }
        });
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        target.tvPurposeHint = Utils.findRequiredViewAsType(source, R.id.tvPurposeHint, "field 'tvPurposeHint'", TextView.class);
        target.edPurpose = Utils.findRequiredViewAsType(source, R.id.edPurpose, "field 'edPurpose'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'");
        target.fbTransferButton = Utils.castView(view2, R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // No request is ever made unless checkAmount last reported a valid amount.
                if (target.isAmountValid) {
                    if (target.isWalletToWallet) {
                        // The button is cleared, shrunk and disabled before the request so it
                        // cannot be tapped again while the call is pending. The same happens in
                        // the second branch.
                        target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
                        target.fbTransferButton.shrink();
                        target.fbTransferButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showLoading();
                        // The amount is cleaned in three steps: spaces removed, the currency
                        // symbol removed, then commas removed. With symbol "Rs", "Rs 1,250.50"
                        // becomes "Rs1,250.50", then "1,250.50", then "1250.50". The purpose is
                        // sent as typed, with the recipient's number and the fixed type "Wallet To
                        // Wallet".
                        target.apiService.fetchMerchantTransferRate(target.prefs.preferences.getString("userAccessToken", ""), target.edAmount.getText().toString().replaceAll(" ", "").replace(target.userDetails.getCurrencySymbol(), "").replace(",", ""), target.edPurpose.getText().toString(), target.userData.getMobileNumber(), "Wallet To Wallet").enqueue(new TransferRateCallback(target));
                    } else {
                        target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
                        target.fbTransferButton.shrink();
                        target.fbTransferButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showLoading();
                        // commit() writes synchronously, so the reference ID is stored before the
                        // transfer request starts.
                        target.prefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.transferRate.getData().getReferenceID());
                        target.prefs.editor.commit();
                        target.apiService.transferFundToBank(target.prefs.preferences.getString("userAccessToken", ""), target.transferRate.getData().getReferenceID(), "Wallet To Wallet").enqueue(new TransferFundCallback(target));
                    }
                } else {
                    // With an amount error flagged, the tap ends any loading state and opens the
                    // wallet screen in place of the usual warning.
                    if (target.hasAmountError) {
                        ((HomeActivity) HomeActivity.instance).setLoading(false);
                        ((HomeActivity) HomeActivity.instance).openWallet();
                    } else {
                        // Same warning as the number search screen: a 50 ms vibration, an alert
                        // sound and a shake of the amount field.
                        target.vibrator.vibrate(50);
                        target.playSound(target.getContext(), "soundAlert");
                        target.shakeView(target.edAmount);
                    }
                }
            }
        });
        target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
        target.tvAmountToCreditHint = Utils.findRequiredViewAsType(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
        target.tvAmountToCredit = Utils.findRequiredViewAsType(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
        target.tvServiceChargeHint = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvTotalAmountHint = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        LinearLayout llCreditAmount = Utils.findRequiredViewAsType(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
        LinearLayout llServiceCharge = Utils.findRequiredViewAsType(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
        LinearLayout llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);

    }

    @Override
    public void unbind() {
    }
}
