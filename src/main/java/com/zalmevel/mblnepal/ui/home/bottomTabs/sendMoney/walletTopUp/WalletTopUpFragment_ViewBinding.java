/*
 * Attaches WalletTopUpFragment's views to its fields and installs its click handlers;
 * ButterKnife.bind in the fragment creates it. Each lookup uses ButterKnife's required-view
 * helpers, which throw if an id is missing from the layout or has the wrong type. The handlers
 * toggle the torch, search for a customer by typed mobile number, close the dialog, and request
 * camera and storage permissions before GalleryPermissionListener takes over. unbind is empty, so
 * the fields and click listeners stay in place after the view is gone.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import walletTopUp.listeners.GalleryPermissionListener;
import walletTopUp.listeners.SearchCustomerCallback;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class WalletTopUpFragment_ViewBinding implements Unbinder {


    public WalletTopUpFragment_ViewBinding(final WalletTopUpFragment target, View source) {

        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.mScannerView, "field 'mScannerView'", ZXingScannerView.class);
        View view = Utils.findRequiredView(source, R.id.imgFlash, "field 'imgFlash' and method 'imgFlashClick'");
        target.imgFlash = Utils.castView(view, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous one is
        // handled, so a fast double tap toggles the torch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Flips flashOn, shows the icon for the new state, and then applies that state to
                // the scanner, keeping the icon and the torch in step.
                if (target.flashOn) {
                    target.imgFlash.setImageResource(R.mipmap.flash_off);
                    target.flashOn = false;
                } else {
                    target.imgFlash.setImageResource(R.mipmap.flash_on);
                    target.flashOn = true;
                }
                target.mScannerView.setFlash(target.flashOn);

            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
        target.tvGalleryHint = Utils.findRequiredViewAsType(source, R.id.tvGalleryHint, "field 'tvGalleryHint'", TextView.class);
        target.rlPelvanixEnterNumberLayout = Utils.findRequiredViewAsType(source, R.id.rlPelvanixEnterNumberLayout, "field 'rlPelvanixEnterNumberLayout'", RelativeLayout.class);
        target.tvPelvanixNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixNumberHint, "field 'tvPelvanixNumberHint'", TextView.class);
        target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.fbLoginButton, "field 'fbLoginButton' and method 'fbLoginButtonClick'");
        target.fbLoginButton = Utils.castView(view2, R.id.fbLoginButton, "field 'fbLoginButton'", FancyButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // The count is taken after trimming and includes any plus sign and spaces. For
                // example, "+977 98" (7 characters) passes, while "981234" (6) fails.
                int len = target.edMobileNumber.getText().toString().trim().length();
                if (len > 6) {
                    // Disabling and shrinking the button stops a second search from starting while
                    // this request is pending.
                    target.fbLoginButton.setBackgroundColor(Color.TRANSPARENT);
                    target.fbLoginButton.setEnabled(false);
                    target.fbLoginButton.shrink();
                    // The camera is stopped because the typed number replaces scanning.
                    target.mScannerView.stopCamera();
                    target.hideKeyboard(target.edMobileNumber);

                    String mobileNumber = target.edMobileNumber.getText().toString().trim();

                    ((HomeActivity) HomeActivity.instance).showLoading();
                    // The path drops every plus sign and space from the number, so "+977
                    // 9812345678" becomes "searchCustomerwithmnumberOrqr/9779812345678". The
                    // stored access token is sent with it, or "" if none is saved, and
                    // SearchCustomerCallback gets the fragment to handle the reply.
                    target.apiService.getCustomerWithNumberOrQr(new StringBuilder().append("searchCustomerwithmnumberOrqr/").append(mobileNumber.replaceAll("\\+", "").replaceAll(" ", "")).toString(), target.prefs.preferences.getString("userAccessToken", "")).enqueue(new SearchCustomerCallback(target));
                } else {
                    // A number that is too short gets a 50 ms vibration, an alert sound and a
                    // shake of the field, and no request is made.
                    target.vibrator.vibrate(50);
                    target.playSound(target.getContext(), "soundAlert");
                    target.shakeView(target.edMobileNumber);
                }
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismiss();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.llGallery, "method 'llGalleryClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // Both permissions are requested together, and GalleryPermissionListener decides
                // what happens once the user answers.
                Dexter.withActivity(target.requireActivity())
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new GalleryPermissionListener(target)).check();

            }
        });

    }

    /**
     * Does nothing, so nothing is released when the view is destroyed.
     */
    @Override
    public void unbind() {
    }
}
