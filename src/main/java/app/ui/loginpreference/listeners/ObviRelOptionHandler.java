package app.ui.loginpreference.listeners;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference.LoginPreferenceFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;

/**
 * Handler for when ObviRel is the chosen one by the user for logging in. {@link LoginPreferenceFragment}
 */
public class ObviRelOptionHandler implements SimpleActionListener {

    public final LoginPreferenceFragment fragment;

    public ObviRelOptionHandler(LoginPreferenceFragment fragment) {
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
     * Confirm skips the refresh; this page closes first, then a new ChangeObviRelFragment is shown.
     */
    @Override
    public void onConfirm() {
        fragment.dismiss();
        new ChangeObviRelFragment().show(fragment.requireActivity().getSupportFragmentManager(), "ChangeLanguageFragment");
    }

}
