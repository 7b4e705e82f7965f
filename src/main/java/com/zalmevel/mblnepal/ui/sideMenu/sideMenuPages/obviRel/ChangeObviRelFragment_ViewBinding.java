/*
 * Wires ChangeObviRelFragment's views and handles its two clicks. The constructor, run by
 * ButterKnife.bind, looks up each required view by id and assigns it to the matching public field,
 * so a layout lacking any of them fails at bind time. The set button's handler validates both pin
 * fields. When they are valid, no request is flagged in HomeActivity and a network is available,
 * it disables the button and posts the new pin through apiService, with ChangeObviRelCallback
 * receiving the reply. The back image dismisses the dialog.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel;

import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import util.network.NetworkUtils;
import app.obvirel.ui.ChangeObviRelCallback;

public class ChangeObviRelFragment_ViewBinding implements Unbinder {
    public ChangeObviRelFragment_ViewBinding(final ChangeObviRelFragment target, View source) {
        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvPinHint = Utils.findRequiredViewAsType(source, R.id.tvPinHint, "field 'tvPinHint'", TextView.class);
        target.tvConfirmPinHint = Utils.findRequiredViewAsType(source, R.id.tvConfirmPinHint, "field 'tvConfirmPinHint'", TextView.class);
        target.pinEntryEdPin = Utils.findRequiredViewAsType(source, R.id.pinEntryEdPin, "field 'pinEntryEdPin'", PinEntryEditText.class);
        target.pinEntryEdConfirmPin = Utils.findRequiredViewAsType(source, R.id.pinEntryEdConfirmPin, "field 'pinEntryEdConfirmPin'", PinEntryEditText.class);
        // Found as a plain View first, so the same instance can be cast into the field and also
        // given the click listener.
        View view = Utils.findRequiredView(source, R.id.fbSetButton, "field 'fbSetButton' and method 'fbSetButtonClick'");
        target.fbSetButton = Utils.castView(view, R.id.fbSetButton, "field 'fbSetButton'", FancyButton.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // posted through, so a quick double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // both pins need at least 4 digits and must match
                boolean valid = true;
                // The checks run in sequence with no early exit, so every failing field shakes;
                // for example, pin 12 with confirm 1234 shakes the pin for length and the confirm
                // field for mismatch.
                if (target.pinEntryEdPin.getText().toString().length() < 4) {
                    target.showFieldError(target.pinEntryEdPin);
                    valid = false;
                }
                if (target.pinEntryEdConfirmPin.getText().toString().length() < 4) {
                    target.showFieldError(target.pinEntryEdConfirmPin);
                    valid = false;
                }
                // Confirm 123 against pin 1234 shakes the confirm field twice, once for length and
                // once here.
                if (!target.pinEntryEdConfirmPin.getText().toString()
                        .equals(target.pinEntryEdPin.getText().toString())) {
                    target.showFieldError(target.pinEntryEdConfirmPin);
                    valid = false;
                }
                // When the input is valid but a request is already flagged in HomeActivity,
                // neither branch runs and the tap is ignored without feedback.
                if (valid && !HomeActivity.requestInProgress) {
                    if (!NetworkUtils.isNetworkAvailable(target.getContext())) {
                        target.showNoConnection();
                    } else if (!HomeActivity.requestInProgress) {
                        // The button is disabled before the request, so further taps cannot
                        // start a second request while this one is pending.
                        target.fbSetButton.setBackgroundColor(0);
                        target.fbSetButton.setEnabled(false);
                        target.fbSetButton.showProgress();
                        // The device id is the fixed prefix followed by the value stored under the
                        // ANDROID_ID key of Settings.Secure.
                        String deviceId = "RT-Android-UNICODE"
                                + Settings.Secure.getString(target.getContext().getContentResolver(), "android_id");
                        // Both fields hold the same text at this point, so sending the first
                        // field's pin is enough; the access token is read from the fragment's
                        // prefs.
                        target.apiService.setFixedPin(target.prefs.prefs.getString("userAccessToken", ""),
                                target.pinEntryEdPin.getText().toString(), "Android", Build.BRAND, deviceId)
                                .enqueue(new ChangeObviRelCallback(target));
                    }
                } else if (!valid) {
                    // Invalid input plays the alert sound and vibrates for 50 ms, in addition to
                    // the field shakes above.
                    target.playSound(target.getContext(), "soundAlert");
                    target.vibrator.vibrate(50L);
                }
            }
        });
        target.llPinView = Utils.findRequiredViewAsType(source, R.id.llPinView, "field 'llPinView'", LinearLayout.class);
        target.innerFragment = Utils.findRequiredViewAsType(source, R.id.innerFragment, "field 'innerFragment'", FrameLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        // The back click is bound to R.id.imgBack, which is looked up here separately from the
        // imgv_back field.
        View view2 = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
