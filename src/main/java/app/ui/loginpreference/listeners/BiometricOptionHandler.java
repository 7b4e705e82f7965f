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
     * Confirm opens nothing itself; it only asks the fragment to refresh its login type selection.
     */
    @Override
    public void onConfirm() {
        LoginPreferenceFragment.refreshLoginTypeSelection(fragment);
    }

    /**
     * Cancel skips the refresh; s1 runs first, then a new ConfigureBiometricFragment is passed to
     * z1 with its tag.
     */
    @Override
    public void onCancel() {
        fragment.dismiss();
        new ConfigureBiometricFragment().show(fragment.requireActivity().getSupportFragmentManager(), "ConfigureBiometricFragment");
    }

}
