package app.menu.actions.biometrics;

import android.graphics.Color;
import android.provider.Settings;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;

public class BiometricEnableListener implements SimpleActionListener {
    public final ConfigureBiometricFragment fragment;
    public BiometricEnableListener(ConfigureBiometricFragment fragment) { this.fragment = fragment; }

    @Override public void onDismiss() {}

    @Override public void onConfirm() {
        // Confirm triggers biometric removal; the button stays disabled with progress shown until
        // BiometricRemoveCallback re-enables it on a response or a failure.
        fragment.fbEnrollButton.setBackgroundColor(Color.TRANSPARENT);
        fragment.fbEnrollButton.showProgress();
        fragment.fbEnrollButton.setEnabled(false);
        ((HomeActivity) HomeActivity.instance).showLoader();
        // The device id is read here but not sent with the removal request.
        Settings.Secure.getString(
                fragment.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing access token is sent as an empty string.
        fragment.repository.removeBiometric(
                fragment.userPrefs.prefs.getString("userAccessToken", "")
        ).enqueue(new BiometricRemoveCallback(fragment));
    }
}
