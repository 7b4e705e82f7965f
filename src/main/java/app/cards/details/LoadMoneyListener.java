/*
 * Updates the card details screen after money has been loaded onto the card. onMoneyLoaded adds
 * the amount to the card model's balance, restores the tab pager and hides the load form. It then
 * passes the amount to the list tab that matches the card's status.
 */
package app.cards.details;

import android.view.View;

import app.ui.virtualcards.mycards.handlers.CardActionListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;

/**
 * after load money has finished call this listener
 */
public class LoadMoneyListener implements LoadMoneyToCardFragment.MoneyLoadListener {
    @Override
    public void onMoneyLoaded(String amount) {
        try {
            // Parsing happens before any view change, so a non-numeric amount skips every step and
            // is only logged. For example, a balance of 100 and "50" gives 150.
            owner.fragment.cardModel.setCurrentBalance(owner.fragment.cardModel.getCurrentBalance() +  Double.parseDouble(amount));
            // Re-attaches the adapter held by the owner before the pager and tabs are made visible
            // again.
            owner.fragment.viewPager.setAdapter(owner.tabAdapter);
            owner.fragment.innerLayoutLoad.setVisibility(View.GONE);
            owner.fragment.viewPager.setVisibility(View.VISIBLE);
            owner.fragment.slidingTabs.setVisibility(View.VISIBLE);
            owner.fragment.listener.onHideLoadMoney();
            CardActionListener handler;
            if (owner.fragment.cardStatus.equalsIgnoreCase("Unused")) {
                handler = UnUsedCardsFragment.instance;
            } else if (owner.fragment.cardStatus.equalsIgnoreCase("Inuse")) {
                handler = InUsedCardsFragment.instance;
            } else if (owner.fragment.cardStatus.equalsIgnoreCase("Used")) {
                handler = UsedCardsFragment.instance;
            } else return;
            // Receives the original amount string, not the parsed number.
            handler.loadMoney(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final CardDetailsListener owner;

    public LoadMoneyListener(CardDetailsListener owner) { this.owner = owner; }
}
