/*
 * Reacts to a profile action by reloading the customer side menu's user details first and only
 * then refreshing that menu's header.
 */
package app.menu.actions;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;

public class CustomerProfileListener implements ProfileFragment.ActionListener {
    public final SideMenuCustomer menu;
    public CustomerProfileListener(SideMenuCustomer menu) { this.menu = menu; }

    @Override
    public void onAction() {
        menu.loadUserDetails();
        SideMenuCustomer.refreshHeaderOf(menu);
    }
}
