/*
 * Forwards inner-tab clicks to the send-money home fragment, which switches to the tab at the
 * clicked position.
 */
package app.sendmoney.home;

import android.view.View;

import app.ui.innertabs.InnerTabAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;

public class SendMoneyHomeItemClickListener implements InnerTabAdapter.OnInnerTabClickListener {

    public final SendMoneyHomeFragment fragment;

    public SendMoneyHomeItemClickListener(SendMoneyHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the position is passed on and used as the tab index; v and _id are not read.
     */
    @Override public void onTabClick(View v, int position, int _id) {
        SendMoneyHomeFragment.showInnerTab(fragment, position);
    }
}
