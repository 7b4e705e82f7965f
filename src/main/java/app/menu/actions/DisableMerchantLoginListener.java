package app.menu.actions;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;

public class DisableMerchantLoginListener implements SimpleActionListener {

    public final SideMenuMerchant menu;
    public DisableMerchantLoginListener(SideMenuMerchant menu) { this.menu = menu; }
    @Override public void onCancel() {

    }

    @Override public void onConfirm() {
        // Confirm clears the merchant login flag; commit() completes before the side menu is
        // rebuilt.
        menu.userPrefs.editor.putBoolean("isMerchantLogged", false).commit();
        ((HomeActivity) HomeActivity.instance).refreshSideMenu();
    }
}
