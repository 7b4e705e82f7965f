package app.cards.mine;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.MyCardsFragment;

/**
 * Keeps a reference to the fragment and adds no members of its own.
 */
public class MyCardsTabProvider implements SmartTabLayout.e_2 {
    public final MyCardsFragment fragment;

    public MyCardsTabProvider(MyCardsFragment fragment) {
        this.fragment = fragment;
    }
}
