/*
 * Links the load-money layout's views to LoadMoneyToCardFragment's fields by id and installs the
 * load button's click handler. Each required lookup fails when its id is missing, or when its view
 * is not of the requested type. The handler depends on validateAmount having set amountValid and
 * kycRequired beforehand. unbind clears nothing, so the fields keep their views.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaVex.TopUpPelvanixCallback;

public class LoadMoneyToCardFragment_ViewBinding implements Unbinder {
    public LoadMoneyToCardFragment_ViewBinding(final LoadMoneyToCardFragment target, View source) {
        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.fbLoadButton, "field 'fbLoadButton' and method 'fbLoadButtonClick'");
        target.fbLoadButton = Utils.castView(view, R.id.fbLoadButton, "field 'fbLoadButton'", FancyButton.class);
        // A debouncing listener, so a burst of repeated taps is handled as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // amountValid is checked before kycRequired, so a valid amount always sends the
                // request, even if kycRequired is still set.
                if (target.amountValid) {
                    // The button is disabled and shows its loader before the request is queued, so
                    // it cannot be tapped again while the call is pending. TopUpPelvanixCallback
                    // receives the fragment to handle the reply.
                    target.fbLoadButton.setBackgroundColor(0);
                    target.fbLoadButton.setEnabled(false);
                    target.fbLoadButton.showLoading();
                    ((HomeActivity) HomeActivity.instance).showProgress();
                    // The card number is sent without spaces. The amount text has its spaces and
                    // currency symbol removed, so "<symbol> 250.00" is sent as "250.00". The
                    // access token defaults to an empty string.
                    target.apiService.topUpPelvanix(("" + target.pelvaNix.getCardNumber()).replaceAll(" ", ""),
                            target.edAmount.getText().toString().replaceAll(" ", "").replace(target.userDetails.getCurrencySymbol(), ""),
                            target.prefs.sharedPreferences.getString("userAccessToken", "")).enqueue(new TopUpPelvanixCallback(target));
                } else if (target.kycRequired) {
                    // Amount is above the limit without KYC: send the user to KYC
                    ((HomeActivity) HomeActivity.instance).setBottomBarVisible(false);
                    ((HomeActivity) HomeActivity.instance).openKycVerification();
                } else {
                    // Reached when the amount is invalid and no KYC is required: a 50 ms
                    // vibration, an alert sound and a shake of the field.
                    target.vibrator.vibrate(50L);
                    target.playSound(target.getContext(), "soundAlert");
                    target.shakeView(target.edAmount);
                }
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.innerLayoutOtp = Utils.findRequiredViewAsType(source, R.id.innerLayoutOtp, "field 'innerLayoutOtp'", FrameLayout.class);
    }

    public void unbind() {
    }
}
