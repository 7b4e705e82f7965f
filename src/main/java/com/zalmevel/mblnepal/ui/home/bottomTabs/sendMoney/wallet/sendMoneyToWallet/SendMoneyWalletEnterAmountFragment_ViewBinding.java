/*
 * Binds the amount-entry fragment's views and attaches debounced handlers to its close icon and
 * transfer button. The close handler dismisses the fragment, then calls the listener's onCancel.
 * The transfer handler branches on the fragment's state. An invalid amount either opens the KYC
 * screen, when the no-KYC limit was exceeded, or gives vibration, sound and shake feedback. A
 * valid amount disables the button, shows progress and sends either a transfer-rate request or a
 * fund transfer through the fragment's apiService. TransferRateCallback and TransferFundCallback
 * handle the responses.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.SharedPrefsHelper;
import app.sendmoney.wallet.transfer.TransferFundCallback;
import app.sendmoney.wallet.transfer.TransferRateCallback;
import app.util.text.TextUtil;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendMoneyWalletEnterAmountFragment_ViewBinding implements Unbinder {
    public SendMoneyWalletEnterAmountFragment_ViewBinding(final SendMoneyWalletEnterAmountFragment fragment, View view) {
        fragment.tvFirstLetter = Utils.findRequiredViewAsType(view, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
        fragment.imgUser = Utils.findRequiredViewAsType(view, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        fragment.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        fragment.tvNumber = Utils.findRequiredViewAsType(view, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        fragment.tvCountry = Utils.findRequiredViewAsType(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'imgCloseClick'");
        fragment.imgClose = Utils.castView(view2, R.id.imgClose, "field 'imgClose'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.dismiss();
                // listener must be non-null at this point; it comes from the two-argument
                // constructor and onDetach clears it.
                fragment.listener.onCancel();
            }
        });
        fragment.tvAmountHint = Utils.findRequiredViewAsType(view, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        fragment.edAmount = Utils.findRequiredViewAsType(view, R.id.edAmount, "field 'edAmount'", EditText.class);
        fragment.tvPurposeHint = Utils.findRequiredViewAsType(view, R.id.tvPurposeHint, "field 'tvPurposeHint'", TextView.class);
        fragment.edPurpose = Utils.findRequiredViewAsType(view, R.id.edPurpose, "field 'edPurpose'", EditText.class);
        View fbTransferButton = Utils.findRequiredView(view, R.id.fbTransferButton, "field 'fbTransferButton' and method 'fbTransferButtonClick'");
        fragment.fbTransferButton = Utils.castView(fbTransferButton, R.id.fbTransferButton, "field 'fbTransferButton'", FancyButton.class);
        fbTransferButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!fragment.isAmountValid) {
                    // Hides the send-money view and opens KYC through HomeActivity's static
                    // instance instead of giving error feedback.
                    if (fragment.isKycLimitExceeded) {
                        ((HomeActivity) HomeActivity.instance).setSendMoneyVisible(false);
                        ((HomeActivity) HomeActivity.instance).openKycScreen();
                        return;
                    }
                    // Any other invalid amount, such as one below 1 or over a wallet limit, gets a
                    // 50 ms vibration, an alert sound and a shake of the amount field.
                    fragment.vibrator.vibrate(50L);
                    fragment.playSound(fragment.getContext(), "soundAlert");
                    fragment.shakeView(fragment.edAmount);
                } else if (fragment.useDirectTransfer) {
                    // The button is cleared of colour, shrunk and disabled before the request, so
                    // further taps cannot send a second request while it is outstanding.
                    fragment.fbTransferButton.setBackgroundColor(0);
                    fragment.fbTransferButton.shrink();
                    fragment.fbTransferButton.setEnabled(false);
                    ((HomeActivity) HomeActivity.instance).showProgress();
                    // The amount text has the currency symbol removed before sending. The
                    // recipient is sent by mobile number, along with the stored access token
                    // (empty string if none) and the transfer type "Wallet To Wallet".
                    fragment.apiService.fetchTransferRate(fragment.prefs.prefs.getString("userAccessToken", ""), TextUtil.replaceTextAll(fragment.edAmount, " ", "").replace(fragment.userDetails.getCurrencySymbol(), ""), fragment.edPurpose.getText().toString(), fragment.selectedUser.getMobileNumber(), "Wallet To Wallet").enqueue(new TransferRateCallback(fragment));
                } else {
                    fragment.fbTransferButton.setBackgroundColor(0);
                    fragment.fbTransferButton.shrink();
                    fragment.fbTransferButton.setEnabled(false);
                    ((HomeActivity) HomeActivity.instance).showProgress();
                    SharedPrefsHelper prefs = fragment.prefs;
                    // transferRate must already hold a rate response; its reference ID is read
                    // here and again for the transfer call.
                    String referenceID = fragment.transferRate.getData().getReferenceID();
                    prefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", referenceID);
                    // commit writes the reference ID to preferences synchronously, so it is stored
                    // before the transfer request is queued.
                    prefs.editor.commit();
                    fragment.apiService.transferFundToBank(fragment.prefs.prefs.getString("userAccessToken", ""), fragment.transferRate.getData().getReferenceID(), "Wallet To Wallet").enqueue(new TransferFundCallback(fragment));
                }
            }
        });
        fragment.llCharges = Utils.findRequiredViewAsType(view, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
        fragment.tvAmountToCreditHint = Utils.findRequiredViewAsType(view, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
        fragment.tvAmountToCredit = Utils.findRequiredViewAsType(view, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
        fragment.tvServiceChargeHint = Utils.findRequiredViewAsType(view, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
        fragment.tvServiceCharge = Utils.findRequiredViewAsType(view, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        fragment.tvTotalAmountHint = Utils.findRequiredViewAsType(view, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
        fragment.tvTotalAmount = Utils.findRequiredViewAsType(view, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        // These three layouts are looked up and type-checked but kept only in locals; the fragment
        // gets no reference to them.
        LinearLayout llCreditAmount = Utils.findRequiredViewAsType(view, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
        LinearLayout llServiceCharge = Utils.findRequiredViewAsType(view, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
        LinearLayout llTotalAmount = Utils.findRequiredViewAsType(view, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
