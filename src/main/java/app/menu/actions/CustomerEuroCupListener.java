/*
 * When a customer side-menu ad item is clicked, shows a new EuroCupFragment through the menu's
 * activity fragment manager; the click position is not used.
 */
package app.menu.actions;

import app.ads.AdsAdapter;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.EuroCupFragment;

public class CustomerEuroCupListener implements AdsAdapter.OnAdClickListener {
    public final SideMenuCustomer menu;
    public CustomerEuroCupListener(SideMenuCustomer menu) { this.menu = menu; }

    @Override
    public void onItemClick(int position) {
        new EuroCupFragment()
                .show(menu.requireActivity().getSupportFragmentManager(), "EuroCupFragment");
    }
}
