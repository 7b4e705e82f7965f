/*
 * Connects the fragment's fields to views in its layout and installs two debounced click handlers.
 * Each required view is looked up by id and cast, and the lookup fails if the layout lacks the
 * view or it has another type. At click time the transfer button handler reads amountValid,
 * useWalletTransfer and kycLimitExceeded from the fragment. It then either starts a network
 * request or reacts to an invalid amount. The close icon dismisses the fragment and tells the
 * interaction listener.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.sendmoney.cashpickup.ui.TransferFundToBankCallback;
import app.sendmoney.cashpickup.ui.TransferRateCallback;

public class SendMoneyForCashPickUpAccountFragment_ViewBinding implements Unbinder {
    public SendMoneyForCashPickUpAccountFragment_ViewBinding(final SendMoneyForCashPickUpAccountFragment target, View source) {
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", TextView.class);
        target.tvAgentBranch = Utils.findRequiredViewAsType(source, R.id.tvAgentBranch, "field 'tvAgentBranch'", TextView.class);
        target.tvAgentNumber = Utils.findRequiredViewAsType(source, R.id.tvAgentNumber, "field 'tvAgentNumber'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        target.tvPurposeHint = Utils.findRequiredViewAsType(source, R.id.tvPurposeHint, "field 'tvPurposeHint'", TextView.class);
        target.edPurpose = Utils.findRequiredViewAsType(source, R.id.edPurpose, "field 'edPurpose'", EditText.class);
        View view;
        // The button is kept as a plain View in view as well, so the same reference can take the
        // click listener after being cast into the field.
        target.fbTransferButton = Utils.castView(view = Utils.findRequiredView(source, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'"), R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
        // DebouncingOnClickListener drops clicks that come too soon after one it has handled, so a
        // quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.amountValid) {
                    if (target.useWalletTransfer) {
                        // The button is collapsed and disabled and the loader is shown before the
                        // request goes out, so it cannot be pressed again while waiting.
                        target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
                        target.fbTransferButton.shrink();
                        target.fbTransferButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showLoader();
                        // The amount is sent as digits only: with "$" as the symbol, "$ 250.50"
                        // becomes "$250.50" after removing spaces and then "250.50". The token,
                        // the purpose, the beneficiary's QR code and the fixed "Wallet To
                        // CashPickUp" type go with it, and TransferRateCallback receives the
                        // fragment.
                        target.apiService.fetchTransferRate(target.prefs.prefs.getString("userAccessToken", ""), target.edAmount.getText().toString().replaceAll(" ", "").replace(target.userDetails.getCurrencySymbol(), ""), target.edPurpose.getText().toString(), target.accountDetails.getQrCode(), "Wallet To CashPickUp").enqueue(new TransferRateCallback(target));
                    } else {
                        target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
                        target.fbTransferButton.shrink();
                        target.fbTransferButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showLoader();
                        // The reference ID is written and committed synchronously before the
                        // transfer request, so it is persisted before the request is sent.
                        // transferRate must already be set, or this line throws.
                        target.prefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.transferRate.getData().getReferenceID());
                        target.prefs.editor.commit();
                        target.apiService.transferFundToBank(target.prefs.prefs.getString("userAccessToken", ""), target.transferRate.getData().getReferenceID(), "Wallet To CashPickUp").enqueue(new TransferFundToBankCallback(target));
                    }
                } else {
                    // An invalid amount either goes through KYC handling, which hides the bottom
                    // bar and loader, or gives a 50 ms vibration, an alert sound and a shake of
                    // the amount field.
                    if (target.kycLimitExceeded) {
                        ((HomeActivity) HomeActivity.instance).setBottomBarVisible(false);
                        ((HomeActivity) HomeActivity.instance).hideLoader();
                    } else {
                        target.vibrator.vibrate(50);
                        target.playSound(target.getContext(), "soundAlert");
                        target.shakeView(target.edAmount);
                    }
                }
            }

        });
        // The handler above reads none of the views bound from here on, so binding them after the
        // listener has no effect on it.
        target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
        target.tvAmountToCreditHint = Utils.findRequiredViewAsType(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
        target.tvAmountToCredit = Utils.findRequiredViewAsType(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
        target.tvServiceChargeHint = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvTotalAmountHint = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        // These views are only required to be present; they are not kept on the fragment
        Utils.findRequiredViewAsType(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
        // The close icon gets no field, only a click handler. onCancel runs after dismiss, so the
        // target is told once the dismissal has been requested.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
                target.interactionListener.onCancel();
            }

        });
    }

    @Override
    public void unbind() {
        // Nothing is released here
    }
}
