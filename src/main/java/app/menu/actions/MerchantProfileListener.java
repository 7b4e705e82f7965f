/*
 * On a business-profile change, reloads the merchant side menu's user details first and only
 * afterwards refreshes that menu's profile info.
 */
package app.menu.actions;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;

public class MerchantProfileListener implements BusinessProfileFragment.ProfileCallback {
    public final SideMenuMerchant menu;
    public MerchantProfileListener(SideMenuMerchant menu) { this.menu = menu; }

    @Override
    public void onProfileChanged() {
        menu.loadUserDetails();
        SideMenuMerchant.refreshProfileInfo(menu);
    }
}
