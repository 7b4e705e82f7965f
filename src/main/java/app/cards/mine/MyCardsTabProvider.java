package app.cards.mine;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.MyCardsFragment;

/**
 * Shows the card list of the tab the user clicks: 0 Unused, 1 In Use, 2 Used.
 */
public class MyCardsTabProvider implements SmartTabLayout.OnTabClickListener {
    public final MyCardsFragment fragment;

    public MyCardsTabProvider(MyCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClicked(int position) {
        fragment.showTab(position);
    }
}
