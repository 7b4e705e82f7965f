/*
 * Binds the sheet's views and wires two clicks: imgClose dismisses the sheet, and the continue
 * button acts on the flags set on the fragment. When canProceed is set, it disables and shrinks
 * the button and shows HomeActivity's progress. It then saves the amount and reference id to
 * shared preferences and enqueues a repository call whose callback receives the fragment:
 * merchants use the Pelvanix endpoint with their user type, customers the instant-pay endpoint.
 * Otherwise it opens the KYC dialog when limitExceeded is set, or signals an invalid amount.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.SharedPrefsHelper;
import app.otp.callback.SendMoneyInstantPayCallback;
import app.otp.callback.SendMoneyPelvanixCallback;
import app.util.text.TextUtil;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class SendMoneyBottomSheetFragment_ViewBinding implements Unbinder {

    public SendMoneyBottomSheetFragment_ViewBinding(final SendMoneyBottomSheetFragment target, View source) {
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        // One lookup serves both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                SendMoneyBottomSheetFragment sendMoneyBottomSheetFragment = target;
                // canProceed is checked before limitExceeded, so an amount that passed is
                // submitted even if limitExceeded was left set.
                if (sendMoneyBottomSheetFragment.canProceed) {
                    if (target.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                        // Shrinking and disabling the button stops a second submit while the
                        // request is in flight; DebouncingOnClickListener only filters taps that
                        // come close together.
                        target.fbContinueButton.setBackgroundColor(0);
                        target.fbContinueButton.shrink();
                        target.fbContinueButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showProgress();
                        SharedPrefsHelper sharedPrefsHelper = target.userPrefs;
                        // Spaces and the currency symbol are stripped before the amount is saved
                        // and sent. The symbol is removed as literal text. commit()
                        // writes synchronously, so the value is stored before the request begins.
                        sharedPrefsHelper.editor.putString("TEMP_DETAILS_AMOUNT", TextUtil.replaceTextAll(target.edAmount, " ", "").replace(target.userDetails.getCurrencySymbol(), "")).commit();
                        target.userPrefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.referenceId).commit();
                        String userType = target.getUserType();
                        // Commas are stripped for the request but not for the saved value above.
                        // For example, "Rs 1,250.00" with symbol "Rs" is saved as "1,250.00" and
                        // sent as "1250.00".
                        target.repository.pelvanixPaymentFromInstantPay(target.userPrefs.prefs.getString("userAccessToken", ""), target.referenceId, TextUtil.replaceTextAll(target.edAmount, " ", "").replaceAll(",", "").replace(target.userDetails.getCurrencySymbol(), ""), userType).enqueue(new SendMoneyPelvanixCallback(target));
                    } else {
                        target.fbContinueButton.setBackgroundColor(0);
                        target.fbContinueButton.shrink();
                        target.fbContinueButton.setEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showProgress();
                        SharedPrefsHelper sharedPrefsHelper3 = target.userPrefs;
                        // replaceAll takes a regex, but " " and "," match themselves. Both the
                        // saved and the sent value lose spaces, commas and the symbol, so "Rs
                        // 1,250.00" becomes "1250.00".
                        sharedPrefsHelper3.editor.putString("TEMP_DETAILS_AMOUNT", target.edAmount.getText().toString().replaceAll(" ", "").replaceAll(",", "").replace(target.userDetails.getCurrencySymbol(), "")).commit();
                        target.userPrefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.referenceId).commit();
                        target.repository.instantPayCustomer(target.userPrefs.prefs.getString("userAccessToken", ""), target.referenceId, target.edAmount.getText().toString().replaceAll(" ", "").replaceAll(",", "").replace(target.userDetails.getCurrencySymbol(), "")).enqueue(new SendMoneyInstantPayCallback(target));
                    }
                } else if (target.limitExceeded) {
                    ((HomeActivity) HomeActivity.instance).closeSheets(false);
                    ((HomeActivity) HomeActivity.instance).showKycDialog();
                } else {
                    // An invalid amount gives a 50 ms vibration, the alert sound and a shake of
                    // the amount field.
                    target.vibrator.vibrate(50);
                    target.playSound(target.getContext(), "soundAlert");
                    target.shakeView(target.edAmount);
                }
            }
        });
        // Binding this after the listener is harmless, because the listener only runs on a later
        // click.
        target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
