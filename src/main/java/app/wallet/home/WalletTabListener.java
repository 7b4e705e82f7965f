/*
 * Forwards inner-tab clicks to MyWalletHomeFragment.showTab with the clicked position;
 * dataPosition is ignored, so tabs are chosen only by that position.
 */
package app.wallet.home;

import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.MyWalletHomeFragment;

import app.ui.innertabs.InnerTabAdapter;

public class WalletTabListener implements InnerTabAdapter.OnInnerTabClickListener {
    private final MyWalletHomeFragment fragment;

    public WalletTabListener(MyWalletHomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onTabClick(View view, int position, int dataPosition) {
        fragment.showTab(position);
    }
}
