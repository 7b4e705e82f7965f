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
     * Confirm opens nothing itself; it only asks the fragment to refresh its login type selection.
     */
    @Override
    public void onConfirm() {
        LoginPreferenceFragment.refreshLoginTypeSelection(fragment);
    }

    /**
     * Cancel skips the refresh; s1 runs first, then a new ChangeObviRelFragment is passed
     * to z1 with the tag string shown.
     */
    @Override
    public void onCancel() {
        fragment.dismiss();
        new ChangeObviRelFragment().show(fragment.requireActivity().getSupportFragmentManager(), "ChangeLanguageFragment");
    }

}
