/*
 * Binds the views of PelvanixPaymentFragment and holds its two click handlers. The continue
 * handler reads the flags set by getAmountHint. With a valid amount it locks the button, saves the
 * amount and reference id to userPrefs and sends the payment, whose result goes to
 * PelvanixPaymentCallback. With an invalid amount it shows the limit info or rejects the entry.
 * The close icon dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard;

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

import app.pelvanix.payment.PelvanixPaymentCallback;

public class PelvanixPaymentFragment_ViewBinding implements Unbinder {

    public PelvanixPaymentFragment_ViewBinding(final PelvanixPaymentFragment target, View source) {

        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.isAmountValid) {

                    // The button is shrunk and disabled before the request so a second tap cannot
                    // send the same payment twice.
                    target.fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
                    target.fbContinueButton.shrink();
                    target.fbContinueButton.setEnabled(false);
                    ((HomeActivity) HomeActivity.instance).showProgress();

                    // The amount is saved with spaces and the currency symbol removed, e.g. the
                    // symbol followed by "250.00" is saved as "250.00". Each value is committed
                    // right away, so both are written before the request goes out.
                    target.userPrefs.editor.putString("TEMP_DETAILS_AMOUNT", target.edAmount.getText().toString().replaceAll(" ", "")
                            .replace(target.userDetails.getCurrencySymbol(), ""));
                    target.userPrefs.editor.commit();
                    target.userPrefs.editor.putString("TEMP_DETAILS_REFERENCE_ID", target.referenceId);
                    target.userPrefs.editor.commit();

                    // The amount is cleaned the same way again for the request, so it matches the
                    // saved value.
                    String userType = target.getUserType();
                    target.apiService.pelvanixPaymentFromInstantPay(target.prefs.prefs.getString("userAccessToken", ""),
                            target.referenceId,
                            target.edAmount.getText().toString().replaceAll(" ", "")
                                    .replace(target.userDetails.getCurrencySymbol(), ""),
                            userType).enqueue(new PelvanixPaymentCallback(target));
                } else {
                    // An amount over the limit disables the home tabs and shows the limit info;
                    // any other invalid amount vibrates for 50 ms, plays the alert sound and
                    // shakes the field.
                    if (target.isLimitExceeded) {
                        ((HomeActivity) HomeActivity.instance).setTabsEnabled(false);
                        ((HomeActivity) HomeActivity.instance).showLimitInfo();
                    } else {
                        target.vibrator.vibrate(50L);
                        target.playSound(target.getContext(), "soundAlert");
                        target.shakeView(target.edAmount);
                    }
                }
            }
        });
        // Every lookup uses the same source view, so binding this layout after the click handler
        // is fine.
        target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeScreen();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
