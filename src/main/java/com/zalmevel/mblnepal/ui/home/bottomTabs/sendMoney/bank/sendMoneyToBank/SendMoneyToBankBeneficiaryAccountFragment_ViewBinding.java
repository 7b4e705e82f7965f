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

import e.b.b_2;
import e.b.c_2;

import app.common.SharedPrefsHelper;
import app.send.bank.transfer.BankTransferCallback;
import app.send.bank.transfer.ConfirmTransferCallback;
import app.send.bank.transfer.MerchantBankTransferCallback;

/**
 * Binds the beneficiary-account views onto the fragment and wires up the transfer and close
 * clicks. The transfer click has three outcomes: send, open load-money, or give error feedback.
 */
public class SendMoneyToBankBeneficiaryAccountFragment_ViewBinding implements Unbinder {

  public SendMoneyToBankBeneficiaryAccountFragment_ViewBinding(SendMoneyToBankBeneficiaryAccountFragment target, View source) {
    target.imgUser = c_2.c(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvFirstLetter = c_2.c(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvName = c_2.c(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccountNo = c_2.c(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvBankName = c_2.c(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBranchName = c_2.c(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.tvAmountHint = c_2.c(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
    target.edAmount = c_2.c(source, R.id.edAmount, "field 'edAmount'", EditText.class);
    target.tvPurposeHint = c_2.c(source, R.id.tvPurposeHint, "field 'tvPurposeHint'", TextView.class);
    target.edPurpose = c_2.c(source, R.id.edPurpose, "field 'edPurpose'", EditText.class);
    // The transfer button is looked up once and used both as the bound field and as the click
    // source.
    View view = c_2.b(source, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'");
    target.fbTransferButton = c_2.a(view, R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        if (target.canTransfer) {
          // Direct transfers send by QR code for merchant sessions and by beneficiary id
          // otherwise. Other transfers confirm an earlier charge quote by its reference ID.
          if (target.isDirectTransfer) {
            if (target.prefs.prefs.getBoolean("isMerchantLogged", false)) {
              // The button is disabled and shows progress before the request starts, so further
              // taps cannot start a second transfer while the call is pending.
              target.fbTransferButton.setBackgroundColor(0);
              target.fbTransferButton.showProgress();
              target.fbTransferButton.setEnabled(false);
              ((HomeActivity) HomeActivity.instance).showLoading();
              String transferType = target.prefs.prefs.getBoolean("isMerchantLogged", false) ? "Wallet To Merchant Bank"
                  : "Wallet To Bank";
              // Spaces and the currency symbol are stripped from the amount. With symbol "NPR",
              // the text "NPR 1 500" becomes "NPR1500" and then "1500".
              target.apiService.sendToBankByQrCode(target.prefs.prefs.getString("userAccessToken", ""),
                  target.edAmount.getText().toString().replaceAll(" ", "").replaceAll(target.currencyDetails.getCurrencySymbol(), ""),
                  target.edPurpose.getText().toString(), target.beneficiary.getQRCode(), transferType)
                  .Z(new MerchantBankTransferCallback(target));
            } else {
              target.fbTransferButton.setBackgroundColor(0);
              target.fbTransferButton.showProgress();
              target.fbTransferButton.setEnabled(false);
              ((HomeActivity) HomeActivity.instance).showLoading();
              target.apiService.sendToBank(target.prefs.prefs.getString("userAccessToken", ""),
                  target.edAmount.getText().toString().replaceAll(" ", "").replaceAll(target.currencyDetails.getCurrencySymbol(), ""),
                  target.edPurpose.getText().toString(), target.beneficiary.getId(), "Wallet To Bank")
                  .Z(new BankTransferCallback(target));
            }
          } else {
            target.fbTransferButton.setBackgroundColor(0);
            target.fbTransferButton.showProgress();
            target.fbTransferButton.setEnabled(false);
            ((HomeActivity) HomeActivity.instance).showLoading();
            SharedPrefsHelper helper = target.prefs;
            String referenceID = target.chargeDetails.getData().getReferenceID();
            // commit() writes synchronously, so the reference ID is already stored before the
            // confirm request is sent.
            helper.editor.putString("TEMP_DETAILS_REFERENCE_ID", referenceID);
            helper.editor.commit();
            String transferType = !target.prefs.prefs.getBoolean("isMerchantLogged", false) ? "Wallet To Bank"
                : "Wallet To Merchant Bank";
            target.apiService.confirmBankTransfer(target.prefs.prefs.getString("userAccessToken", ""),
                target.chargeDetails.getData().getReferenceID(), transferType).Z(new ConfirmTransferCallback(target));
          }
        } else if (target.isBalanceInsufficient) {
          ((HomeActivity) HomeActivity.instance).setTabBarVisible(false);
          ((HomeActivity) HomeActivity.instance).openLoadMoney();
        } else {
          // Reached when the transfer is not allowed and the balance is not insufficient: a 50 ms
          // vibration, an alert sound and a shake of the amount field.
          target.vibrator.vibrate(50L);
          target.playSound(target.d0(), "soundAlert");
          target.shakeView(target.edAmount);
        }
      }
    });
    target.llCharges = c_2.c(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
    target.tvAmountToCreditHint = c_2.c(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
    target.tvAmountToCredit = c_2.c(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
    target.tvServiceChargeHint = c_2.c(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
    target.tvServiceCharge = c_2.c(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvTotalAmountHint = c_2.c(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
    target.tvTotalAmount = c_2.c(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    LinearLayout llCreditAmount = c_2.c(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
    LinearLayout llServiceCharge = c_2.c(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
    LinearLayout llTotalAmount = c_2.c(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
    view = c_2.b(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.t1(false, false);
        target.listener.onClose();
      }
    });
  }
}
