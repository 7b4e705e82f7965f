/*
 * Once OTP entry completes, puts the enroll button into a disabled progress state, shows the home
 * loader and sends a biometric registration whose outcome BiometricAddCallback handles,
 * re-enabling the button.
 */
package app.menu.actions.biometrics;

import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import app.otp.callback.OtpCompletionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;

public class BiometricEnrollListener implements OtpCompletionListener {

    public final ConfigureBiometricFragment fragment;
    public BiometricEnrollListener(ConfigureBiometricFragment fragment) { this.fragment = fragment; }

    @Override
    public void onComplete() {
        fragment.fbEnrollButton.setBackgroundColor(Color.TRANSPARENT);
        fragment.fbEnrollButton.showProgress();
        fragment.fbEnrollButton.setEnabled(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // The device name is a fixed prefix followed by this device's ANDROID_ID; the token, a
        // "Touch ID" type, "Android" platform and Build.BRAND are sent with it.
        String deviceName = "RT-Android-UNICODE" + Settings.Secure.getString(
                fragment.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        fragment.repository.registerBiometric(
                fragment.userPrefs.prefs.getString("userAccessToken", ""),
                deviceName, "Touch ID", "Android", Build.BRAND
        ).enqueue(new BiometricAddCallback(fragment));
    }
}
