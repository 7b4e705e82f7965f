/*
 * Holds the details main fragment and its tab adapter for callbacks from the card details
 * fragment. LoadMoneyListener reaches both through this object.
 */
package app.cards.details;

import app.ui.tabs.FragmentTabAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsMainFragment;

/**
 * Callbacks from PelvaNixDetailsFragment
 */
public class CardDetailsListener implements PelvaNixDetailsFragment.PelvaNixDetailsInterface {
    public final PelvaNixDetailsMainFragment fragment;
    public final FragmentTabAdapter tabAdapter;
    // also read as mainFragment
    public final PelvaNixDetailsMainFragment mainFragment;

    public CardDetailsListener(PelvaNixDetailsMainFragment fragment,  FragmentTabAdapter tabAdapter) {
        this.fragment = fragment;
        // fragment and mainFragment always refer to the same object, so either name can be used.
        this.mainFragment = fragment;
        this.tabAdapter = tabAdapter;
    }
}
