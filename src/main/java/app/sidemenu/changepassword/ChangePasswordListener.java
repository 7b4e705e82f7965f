/*
 * Implements IndexedClickListener with a constructor that keeps no reference to the given fragment
 * and click handlers that take no action, so either button press leaves all state unchanged.
 */
package app.sidemenu.changepassword;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword.ChangePasswordFragment;

import app.common.IndexedClickListener;

public class ChangePasswordListener implements IndexedClickListener {
    public ChangePasswordListener(ChangePasswordFragment fragment) {

    }

    @Override
    public void onPrimaryClick(int position) {

    }

    @Override
    public void onSecondaryClick(int position) {

    }
}
