/*
 * Reacts to a business-profile change by reloading the merchant side menu's user details and then
 * refreshing its profile info, in that order.
 */
package app.menu.actions;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;

public class MerchantProfileAltListener implements BusinessProfileFragment.ProfileCallback {
    public final SideMenuMerchant menu;
    public MerchantProfileAltListener(SideMenuMerchant menu) { this.menu = menu; }

    @Override
    public void onProfileChanged() {
        menu.loadUserDetails();
        SideMenuMerchant.refreshProfileInfo(menu);
    }
}
