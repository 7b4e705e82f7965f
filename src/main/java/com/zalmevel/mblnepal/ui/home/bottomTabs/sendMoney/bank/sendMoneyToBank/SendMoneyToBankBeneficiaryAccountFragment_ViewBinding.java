/*
 * Binds the bank-transfer beneficiary screen's views into the fragment and wires its transfer and
 * close buttons. A transfer tap branches on the fragment's flags: a valid amount either requests a
 * rate quote or performs the transfer. A pending amount opens the load-money screen instead, and
 * anything else gives error feedback. Every network call passes the access token stored in shared
 * preferences and hands the response to a callback class built with the fragment. The transfer
 * branch reads target.transferRate, so it needs a rate response already stored on the fragment.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.common.SharedPrefsHelper;
import app.send.bank.transfer.TransferRateCallback;
import app.send.bank.transfer.TransferFundToBankCallback;
import app.send.bank.transfer.TransferRateFeeCallback;

public class SendMoneyToBankBeneficiaryAccountFragment_ViewBinding implements Unbinder {

  public SendMoneyToBankBeneficiaryAccountFragment_ViewBinding(SendMoneyToBankBeneficiaryAccountFragment target, View source) {
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
    target.tvPurposeHint = Utils.findRequiredViewAsType(source, R.id.tvPurposeHint, "field 'tvPurposeHint'", TextView.class);
    target.edPurpose = Utils.findRequiredViewAsType(source, R.id.edPurpose, "field 'edPurpose'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'");
    target.fbTransferButton = Utils.castView(view, R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // amountValid is checked first, so amountPending only matters when the amount is not
        // valid.
        if (target.amountValid) {
          // When serviceChargeEnabled is set, the tap only fetches a quote; when it is clear, the
          // tap commits the transfer using the reference ID from the stored quote.
          if (target.serviceChargeEnabled) {
            // Merchant sessions use the merchant rate endpoint and identify the beneficiary by QR
            // code; other sessions use the regular endpoint and the beneficiary id.
            if (target.prefs.prefs.getBoolean("isMerchantLogged", false)) {
              // The button turns transparent, shows its spinner and is disabled, so further taps
              // cannot start a second request while this one runs.
              target.fbTransferButton.setBackgroundColor(0);
              target.fbTransferButton.showProgress();
              target.fbTransferButton.setEnabled(false);
              ((HomeActivity) HomeActivity.instance).showLoading();
              // This branch was entered only after the same flag read true, so the ternary picks
              // the merchant type unless the preference changed between the two reads.
              String transferType = target.prefs.prefs.getBoolean("isMerchantLogged", false) ? "Wallet To Merchant Bank"
                  : "Wallet To Bank";
              // The amount sent is the field text with all spaces and then the currency symbol
              // removed; with a symbol "Rs", "Rs 1 500" becomes "Rs1500" and then "1500".
              target.apiService.fetchMerchantTransferRate(target.prefs.prefs.getString("userAccessToken", ""),
                  target.edAmount.getText().toString().replaceAll(" ", "").replace(target.userDetails.getCurrencySymbol(), ""),
                  target.edPurpose.getText().toString(), target.beneficiary.getQRCode(), transferType)
                  .enqueue(new TransferRateFeeCallback(target));
            } else {
              target.fbTransferButton.setBackgroundColor(0);
              target.fbTransferButton.showProgress();
              target.fbTransferButton.setEnabled(false);
              ((HomeActivity) HomeActivity.instance).showLoading();
              // The type is fixed to "Wallet To Bank" here because this branch is reached only
              // when the merchant flag is false.
              target.apiService.fetchTransferRate(target.prefs.prefs.getString("userAccessToken", ""),
                  target.edAmount.getText().toString().replaceAll(" ", "").replace(target.userDetails.getCurrencySymbol(), ""),
                  target.edPurpose.getText().toString(), target.beneficiary.getId(), "Wallet To Bank")
                  .enqueue(new TransferRateCallback(target));
            }
          } else {
            target.fbTransferButton.setBackgroundColor(0);
            target.fbTransferButton.showProgress();
            target.fbTransferButton.setEnabled(false);
            ((HomeActivity) HomeActivity.instance).showLoading();
            // The reference ID is written with a synchronous commit before the transfer request is
            // queued, so it is already stored when the callback runs.
            SharedPrefsHelper helper = target.prefs;
            String referenceID = target.transferRate.getData().getReferenceID();
            helper.editor.putString("TEMP_DETAILS_REFERENCE_ID", referenceID);
            helper.editor.commit();
            // The flag is negated here, so false gives "Wallet To Bank" and true gives the
            // merchant type, the same mapping as in the quote branch.
            String transferType = !target.prefs.prefs.getBoolean("isMerchantLogged", false) ? "Wallet To Bank"
                : "Wallet To Merchant Bank";
            // The transfer sends only the token, the quote's reference ID and the type; the amount
            // and purpose are not sent again and come from the earlier quote.
            target.apiService.transferFundToBank(target.prefs.prefs.getString("userAccessToken", ""),
                target.transferRate.getData().getReferenceID(), transferType).enqueue(new TransferFundToBankCallback(target));
          }
        } else if (target.amountPending) {
          ((HomeActivity) HomeActivity.instance).setTabBarVisible(false);
          ((HomeActivity) HomeActivity.instance).openLoadMoney();
        } else {
          // An invalid amount gives a 50 ms vibration, an alert sound and a shake of the amount
          // field, and nothing is sent.
          target.vibrator.vibrate(50L);
          target.playSound(target.getContext(), "soundAlert");
          target.shakeView(target.edAmount);
        }
      }
    });
    // These lookups run after the listener is attached; this is harmless because the listener
    // reads the fragment's fields only when tapped.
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
    // Closing dismisses the fragment first and then reports the cancel through the fragment's
    // listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
        target.listener.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
