package app.ui.loginpreference.listeners;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference.LoginPreferenceFragment;

/**
 * Handler for when Biometric is the chosen one by the user for logging in. {@link LoginPreferenceFragment}
 */
public class BiometricOptionHandler implements SimpleActionListener {

    public final LoginPreferenceFragment fragment;

    public BiometricOptionHandler(LoginPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Not Now opens nothing; it only asks the fragment to refresh its login type selection.
     */
    @Override
    public void onDismiss() {
        LoginPreferenceFragment.refreshLoginTypeSelection(fragment);
    }

    /**
     * Confirm skips the refresh; this page closes first, then a new ConfigureBiometricFragment is shown.
     */
    @Override
    public void onConfirm() {
        fragment.dismiss();
        new ConfigureBiometricFragment().show(fragment.requireActivity().getSupportFragmentManager(), "ConfigureBiometricFragment");
    }

}
