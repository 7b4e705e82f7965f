/*
 * Confirm/cancel listener for the customer side menu that switches the stored isMerchantLogged
 * preference on and has the home activity rebuild its side menu.
 */
package app.menu.actions;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;

public class EnableMerchantLoginListener implements SimpleActionListener {

    public final SideMenuCustomer menu;
    public EnableMerchantLoginListener(SideMenuCustomer menu) { this.menu = menu; }

    /**
     * Cancelling leaves the stored flag and the side menu unchanged.
     */
    @Override public void onCancel() {}

    /**
     * Confirm switches on merchant login; commit() finishes before the side menu is
     * rebuilt.
     */
    @Override public void onConfirm() {
        menu.userPrefs.editor.putBoolean("isMerchantLogged", true).commit();
        ((HomeActivity) HomeActivity.instance).refreshSideMenu();
    }
}
