/*
 * Merchant side-menu ad-click listener; its constructor takes the menu but keeps no reference to
 * it.
 */
package app.menu.actions;

import app.ads.AdsAdapter;

import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;

public class MerchantEuroCupListener  implements  AdsAdapter.OnAdClickListener{

    public MerchantEuroCupListener(SideMenuMerchant menu) {
    }

    @Override
    public void onItemClick(int position) {

    }
}
