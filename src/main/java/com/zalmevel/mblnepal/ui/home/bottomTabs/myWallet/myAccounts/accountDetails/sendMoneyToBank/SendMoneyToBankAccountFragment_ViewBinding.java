/*
 * Looks up each of the fragment's views in the inflated layout, stores them in the public fields
 * and attaches the transfer button's click handler. The handler branches on the fragment's state.
 * With a valid amount and qrTransfer set, it requests a transfer rate. With a valid amount and
 * qrTransfer cleared, it sends the transfer using the stored rate's reference ID. With an invalid
 * amount, it returns home if the limit was exceeded and otherwise gives vibration, sound and shake
 * feedback. The constructor must run on the inflated layout, because each required lookup fails
 * when an id is missing.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.wallet.sendtobank.callbacks.TransferFundCallback;
import app.wallet.sendtobank.callbacks.TransferRateCallback;
import app.util.text.TextUtil;

public class SendMoneyToBankAccountFragment_ViewBinding implements Unbinder {
  public SendMoneyToBankAccountFragment_ViewBinding(final SendMoneyToBankAccountFragment target, View source) {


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

    // The button is found as a plain View, so the same object can take the click listener and then
    // be cast to FancyButton.
    View view = Utils.findRequiredView(source, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'");
    target.fbTransferButton = Utils.castView(view, R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, which adds
    // to the button being disabled below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        if (target.amountValid) {
          if (target.qrTransfer) {
            // The button is shrunk and disabled and the loader is shown before the request;
            // nothing in this handler enables the button again.
            target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
            target.fbTransferButton.shrink();
            target.fbTransferButton.setEnabled(false);
            target.overlayView.setOverlayVisible(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            // Merchant sessions are sent as a merchant-bank transfer and all others as a
            // customer-bank transfer.
            String transactionType;
            if (target.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
              transactionType = "Wallet To Merchant Bank";
            } else {
              transactionType = "Wallet To Customer Bank";
            }

            // The amount is sent as text with spaces and the currency symbol removed: with symbol
            // "Rs", "Rs 250.50" becomes "250.50". The access token defaults to an empty string
            // when none is stored, and the reply goes to TransferRateCallback with the fragment.
            target.apiService.fetchTransferRate(target.prefs.sharedPreferences.getString("userAccessToken", ""),
                TextUtil.replaceTextAll(target.edAmount, " ", "").replace(target.userDetails.getCurrencySymbol(), ""),
                target.edPurpose.getText().toString(), target.accountDetails.getQrCode(), transactionType).enqueue(new TransferRateCallback(target));

          } else {
            target.fbTransferButton.setBackgroundColor(Color.TRANSPARENT);
            target.fbTransferButton.shrink();
            target.fbTransferButton.setEnabled(false);
            target.overlayView.setOverlayVisible(false);
            ((HomeActivity) HomeActivity.instance).showLoader();

            // The reference ID is written with commit, which saves it synchronously before the
            // transfer request is made.
            target.prefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.transferRate.getData().getReferenceID());
            target.prefs.editor.commit();


            String transactionType;
            if (target.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
              transactionType = "Wallet To Merchant Bank";
            } else {
              transactionType = "Wallet To Customer Bank";
            }

            // This request carries only the rate's reference ID and the transaction type; the
            // amount and purpose were sent with the rate request.
            target.apiService.transferFundToBank(target.prefs.sharedPreferences.getString("userAccessToken", ""),
                target.transferRate.getData().getReferenceID(), transactionType).enqueue(new TransferFundCallback(target));
          }
        } else {
          // An over-limit amount turns off swiping on the home screen and goes back to home
          // instead of retrying.
          if (target.limitExceeded) {
            ((HomeActivity) HomeActivity.instance).setSwipeEnabled(false);
            ((HomeActivity) HomeActivity.instance).navigateToHome();
          } else {
            // Vibrates for 50 ms, then plays the alert sound and shakes the amount field to mark
            // the invalid amount.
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

    // These three layouts are kept only as locals, but they are still required lookups, so the
    // layout must contain them.
    LinearLayout llCreditAmount = Utils.findRequiredViewAsType(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);

    LinearLayout llServiceCharge = Utils.findRequiredViewAsType(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);

    LinearLayout llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);

    target.layoutOtpPage = Utils.findRequiredViewAsType(source, R.id.layoutOtpPage, "field 'layoutOtpPage'", FrameLayout.class);

  }


  /**
   * Does nothing, so the fragment's view fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
