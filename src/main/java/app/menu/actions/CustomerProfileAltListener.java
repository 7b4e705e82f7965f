/*
 * Reacts to a profile-page action by reloading the customer side menu's user details and then
 * refreshing that menu's header, in that order.
 */
package app.menu.actions;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;

public class CustomerProfileAltListener implements ProfileFragment.ActionListener {
    public final SideMenuCustomer menu;
    public CustomerProfileAltListener(SideMenuCustomer menu) { this.menu = menu; }

    @Override
    public void onAction() {
        menu.loadUserDetails();
        SideMenuCustomer.refreshHeaderOf(menu);
    }
}
