/*
 * Forwards an inner tab click to VirtualCardsHomeFragment.openTab with the clicked position. The
 * clicked view and the id are not used.
 */
package app.cards.home;

import android.view.View;

import app.ui.innertabs.InnerTabAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;

public class CardsHomeListener implements InnerTabAdapter.OnInnerTabClickListener {
    public final VirtualCardsHomeFragment fragment;

    public CardsHomeListener(VirtualCardsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(View v, int position, int id) {
        VirtualCardsHomeFragment.openTab(fragment, position);
    }
}
