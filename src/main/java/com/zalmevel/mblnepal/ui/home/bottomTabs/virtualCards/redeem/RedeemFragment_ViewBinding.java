/*
 * Binds the fields of RedeemFragment to its layout and wires two debounced click handlers, so
 * rapid repeated taps run a handler only once. The redeem button sends the typed number only when
 * its length matches the formatted form. The gallery row asks for permissions first and leaves the
 * next step to RedeemPermissionListener. Every lookup here is required, so a layout lacking one of
 * these ids throws during binding.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.pelvanix.redeem.RedeemPermissionListener;

public class RedeemFragment_ViewBinding implements Unbinder {

    public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {

        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
        target.tvPelvanixNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixNumberHint, "field 'tvPelvanixNumberHint'", TextView.class);
        target.edPelvanixNumber = Utils.findRequiredViewAsType(source, R.id.edPelvanixNumber, "field 'edPelvanixNumber'", EditText.class);
        target.tvGalleryHint = Utils.findRequiredViewAsType(source, R.id.tvGalleryHint, "field 'tvGalleryHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fbRedeemButton, "field 'fbRedeemButton' and method 'fbRedeemButtonClick'");
        target.fbRedeemButton = Utils.castView(view, R.id.fbRedeemButton, "field 'fbRedeemButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Example: "1234 5678 9012 3456" is 19 characters and is sent as "1234567890123456".
            // Any other length vibrates for 50 ms, plays the alert sound and shakes the field
            // instead.
            @Override
            public void doClick(View v) {
                // A formatted card number is 16 digits plus 3 spaces
                if (target.edPelvanixNumber.getText().toString().length() == 19) {
                    target.redeemCard(target.edPelvanixNumber.getText().toString().replaceAll(" ", ""));
                } else {
                    target.vibrator.vibrate(50L);
                    target.playSound(target.getContext(), "soundAlert");
                    target.shakeView(target.edPelvanixNumber);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.llGallery, "method 'llGalleryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Camera and storage permissions are checked first; the listener gets the fragment
                // and decides what happens once the user answers.
                Dexter.withActivity(target.getActivity())
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new RedeemPermissionListener(target))
                        .check();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
