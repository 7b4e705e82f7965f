/*
 * Called by the load-money screen with the loaded amount as text. It adds the amount to the
 * current unused card's balance and refreshes the balance and owner labels. It then switches
 * between the recall and archive actions according to the new balance, redraws the pager and tells
 * the fragment's listener.
 */
package app.ui.virtualcards.mycards.handlers;

import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

import app.ui.util.AmountFormatter;

/**
 * Updates the shown card after money was loaded to it.
 */
public class UnusedLoadMoneyListener implements LoadMoneyToCardFragment.MoneyLoadListener {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public UnusedLoadMoneyListener(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoneyLoaded(String amount) {
        try {
            // The text is parsed and added: a balance of 50 plus "25.5" gives 75.5. A non-numeric
            // amount throws here, before anything changes, and is only logged.
            fragment.currentCard.setCurrentBalance(fragment.currentCard.getCurrentBalance() + Double.parseDouble(amount));
            fragment.tvAvailableBalance.setText(fragment.userDetails.getCurrencySymbol() + " " + AmountFormatter.StringFormatter.format(fragment.currentCard.getCurrentBalance() + ""));
            if (fragment.isNumeric(fragment.currentCard.getCardOwner())) {
                fragment.tvPelvanixLinkedValue.setText("+" + fragment.currentCard.getCardOwner());
            } else {
                fragment.tvPelvanixLinkedValue.setText(fragment.currentCard.getCardOwner());
            }
            // A card with money left offers recall and hides archive. A balance of zero or below
            // offers only archive.
            if (fragment.currentCard.getCurrentBalance() > 0) {
                fragment.llRecall.setVisibility(View.VISIBLE);
                fragment.llArchive.setVisibility(View.GONE);
            } else {
                fragment.llRecall.setVisibility(View.GONE);
                fragment.llArchive.setVisibility(View.VISIBLE);
            }
            // The card object was changed in place, so the pages are redrawn before the listener
            // is told the balance changed.
            fragment.cardAdapter.notifyDataSetChanged();
            fragment.listener.onBalanceUpdated();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
